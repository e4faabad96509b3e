package app.ui.divider;

import adapter.ItemViewHolder;
import adapter.ListItem;

import internal.Intrinsics;

/**
 * A stateless item. Any two DividerItems count as the same item with the same content, and bind
 * sets nothing.
 */
public final class DividerItem extends ListItem {

   @Override
   public int getLayout() {
      return 2131493005;
   }

   @Override
   public boolean hasSameContentAs(ListItem other) {
      Intrinsics.e(other, "other");
      return other instanceof DividerItem;
   }

   @Override
   public boolean isSameAs(ListItem other) {
      Intrinsics.e(other, "other");
      return other instanceof DividerItem;
   }

   @Override
   public void bind(ItemViewHolder viewHolder, int position) {
      Intrinsics.e(viewHolder, "viewHolder");
   }
}
