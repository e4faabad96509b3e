/*
 * Menu row that shows a plain string on the text layout, with TextItemBinder supplying the binding
 * that bindView fills. The title serves as both identity and content, so a changed title makes a
 * different item, and diffing never sees the same item with changed content.
 */
package app.ui.divider;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.Item;

import app.list.BindingItem;

import com.codingfeline.sincetimer.databinding.VhCategorymenuTextBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class TextItem extends BindingItem {
   private final String title;

   public TextItem(String title) {
      super(R.layout.vh_categorymenu_text, TextItemBinder.INSTANCE);
      Intrinsics.checkNotNullParameter(title, "title");
      this.title = title;
   }

   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof TextItem)) {
         return false;
      } else {
         // Same comparison as isSameAs, so content differs only when identity does.
         return Intrinsics.areEqual(this.title, ((TextItem)other).title);
      }
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof TextItem)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.title, ((TextItem)other).title);
      }
   }

   @Override
   public void bindViewHolder(ViewBinding holder, int position) {
      // The cast is valid because TextItemBinder, given in the constructor, builds this binding
      // type.
      this.bindView((VhCategorymenuTextBinding)holder, position);
   }

   public void bindView(VhCategorymenuTextBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      // The root of this binding is the text view, so the title goes directly onto it.
      viewBinding.getRoot().setText(this.title);
   }
}
