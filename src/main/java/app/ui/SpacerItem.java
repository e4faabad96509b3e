/*
 * A list item that shows the spacer layout and binds nothing; SpacingDecoration gives it no
 * offsets.
 */
package app.ui;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

import kotlin.jvm.internal.Intrinsics;

public final class SpacerItem extends Item {
   @Override
   public int getLayout() {
      return R.layout.vh_spacer;
   }

   @Override
   public void bind(GroupieViewHolder viewHolder, int index) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
   }
}
