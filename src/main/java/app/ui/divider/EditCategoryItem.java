/*
 * Describes the category menu row that shows the edit label on the shared title layout, enabled or
 * greyed out by the constructor flag. The superclass gets the layout id and
 * EditCategoryItemBinder; that binding returns through bindViewHolder to bindView. Groupie
 * compares rows with isSameAs for identity and with hasSameContentAs for content.
 */
package app.ui.divider;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.Item;

import android.content.Context;

import app.list.BindingItem;

import com.codingfeline.sincetimer.databinding.VhCategorymenuTitleBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class EditCategoryItem extends BindingItem {
   /**
    * The only per-instance state, so it alone decides whether content differs.
    */
   private final boolean enabled;

   public EditCategoryItem(boolean enabled) {
      super(R.layout.vh_categorymenu_title, EditCategoryItemBinder.INSTANCE);
      this.enabled = enabled;
   }

   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof EditCategoryItem)) {
         return false;
      } else {
         // Switching the flag keeps the same item but reports changed content, so the row is
         // rebound where it is.
         return this.enabled == ((EditCategoryItem)other).enabled;
      }
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      // Identity is by class alone. DeleteCategoryItem uses the same layout but never matches this
      // item.
      return other instanceof EditCategoryItem;
   }

   @Override
   public void bindViewHolder(ViewBinding holder, int position) {
      // The cast relies on EditCategoryItemBinder producing a VhCategorymenuTitleBinding.
      this.bindView((VhCategorymenuTitleBinding)holder, position);
   }

   public void bindView(VhCategorymenuTitleBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      Context context = viewBinding.getRoot().getContext();
      // The root view is the text view, and the label is looked up through its context at bind
      // time.
      viewBinding.getRoot().setText(context.getString(R.string.category_menu_item_edit));
      // Applied on every bind, because a recycled view may still carry the previous row's enabled
      // state.
      viewBinding.getRoot().setEnabled(this.enabled);
   }
}
