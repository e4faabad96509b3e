package app.ui.divider;

import adapter.ListItem;

import bindable.ViewBindingItem;

import databinding.VhCategorymenuTextBinding;

import internal.Intrinsics;

import viewbinding.ViewBinding;

/**
 * A plain text row showing only its title.
 */
public final class TextItem extends ViewBindingItem {
   private final String title;

   public TextItem(String title) {
      super(2131493009, TextItemBinder.INSTANCE);
      Intrinsics.e(title, "title");
      this.title = title;
   }

   @Override
   public boolean hasSameContentAs(ListItem other) {
      Intrinsics.e(other, "other");
      if (!(other instanceof TextItem)) {
         return false;
      } else {
         // Content and identity are both the title alone.
         return Intrinsics.areEqual(this.title, ((TextItem)other).title);
      }
   }

   @Override
   public boolean isSameAs(ListItem other) {
      Intrinsics.e(other, "other");
      if (!(other instanceof TextItem)) {
         return false;
      } else {
         // Because this test equals the content test, any two items judged the same also always
         // have the same content.
         return Intrinsics.areEqual(this.title, ((TextItem)other).title);
      }
   }

   @Override
   public void bindViewBinding(ViewBinding holder, int position) {
      // The cast relies on TextItemBinder producing a VhCategorymenuTextBinding.
      this.bindView((VhCategorymenuTextBinding)holder, position);
   }

   public void bindView(VhCategorymenuTextBinding viewBinding, int position) {
      Intrinsics.e(viewBinding, "viewBinding");
      viewBinding.getRoot().setText(this.title);
   }
}
