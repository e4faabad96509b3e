/*
 * A list item that shows a fixed placeholder layout and has no data to bind.
 */
package app.ui;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderItem extends Item {
   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      // Any two placeholders count as the same item with the same content, so list diffing never
      // swaps or rebinds one for another.
      return other instanceof PlaceholderItem;
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      return other instanceof PlaceholderItem;
   }

   @Override
   public int getLayout() {
      return R.layout.vh_placeholder;
   }

   @Override
   public void bind(GroupieViewHolder viewHolder, int index) {
      // Only checks that the holder is non-null; the layout has nothing to fill in.
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }
}
