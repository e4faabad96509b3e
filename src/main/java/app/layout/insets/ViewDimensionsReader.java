/*
 * Takes a snapshot of a View's current paddings and margins as ViewDimensions values. Margins are
 * read from the layout params only when those params are MarginLayoutParams.
 */
package app.layout.insets;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDimensionsReader {
   public static final ViewDimensions getMargins(View view) {
      return readMargins(view);
   }

   public static final ViewDimensions getPaddings(View view) {
      return readPaddings(view);
   }

   private static final ViewDimensions readMargins(View view) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Params without margins, or a view with no params yet (null fails instanceof), yield the
      // shared zero instance.
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         return new ViewDimensions(((ViewGroup.MarginLayoutParams)layoutParams).leftMargin, ((ViewGroup.MarginLayoutParams)layoutParams).topMargin, ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin, ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin);
      } else {
         return ViewDimensions.empty;
      }
   }

   private static final ViewDimensions readPaddings(View view) {
      // Uses raw left and right paddings, not the start and end values that depend on layout
      // direction.
      return new ViewDimensions(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
   }
}
