/*
 * Content-free category menu row that only inflates the plus layout. Any two SpacerItems are the
 * same item with the same content, so diffing never rebinds one, and bind has nothing to set.
 */
package app.ui.divider;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

import kotlin.jvm.internal.Intrinsics;

public final class SpacerItem extends Item {

   @Override
   public int getLayout() {
      return R.layout.vh_categorymenu_plus;
   }

   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      return other instanceof SpacerItem;
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      return other instanceof SpacerItem;
   }

   @Override
   public void bind(GroupieViewHolder viewHolder, int position) {
      // Only the null check runs, because the layout takes no data.
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }
}
