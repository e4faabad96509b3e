/*
 * Adds the same horizontal space to the left and right, and the same vertical space to the top and
 * bottom, of every list item except spacer items.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.codingfeline.sincetimer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
   private final int verticalSpacing;
   private final int horizontalSpacing;

   public SpacingDecoration(int verticalSpacing, int horizontalSpacing) {
      this.verticalSpacing = verticalSpacing;
      this.horizontalSpacing = horizontalSpacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      RecyclerView.LayoutManager lm = parent.getLayoutManager();
      // the view type is the item's layout id; spacer items get no offsets
      int viewType = lm != null ? lm.getItemViewType(view) : -1;
      // With no layout manager the view type is -1, which never matches the spacer layout, so the
      // item still gets offsets.
      if (viewType == R.layout.vh_spacer) {
         return;
      }
      // Each item gets space on both of its sides, so two neighbours are separated by twice the
      // value; for example, a verticalSpacing of 8 leaves 16 pixels between rows.
      outRect.left = outRect.right = horizontalSpacing;
      outRect.bottom = outRect.top = verticalSpacing;
   }
}
