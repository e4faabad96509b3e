/*
 * Pairs a view's padding and margin snapshots into one value, passed in directly or read from a
 * View. Two states are equal exactly when all eight edge values match.
 */
package app.layout.insets;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState {
   private final ViewDimensions margins;
   private final ViewDimensions paddings;

   public ViewState(ViewDimensions paddings, ViewDimensions margins) {
      // Both checks throw before any field is set, so neither getter can return null.
      Intrinsics.checkNotNullParameter(paddings, "paddings");
      Intrinsics.checkNotNullParameter(margins, "margins");
      this.paddings = paddings;
      this.margins = margins;
   }

   public ViewState(View view) {
      // Reads the view once. Later changes to its padding or layout params do not update this
      // state.
      this(ViewDimensionsReader.getPaddings(view), ViewDimensionsReader.getMargins(view));
   }

   public final ViewDimensions getMargins() {
      return this.margins;
   }

   public final ViewDimensions getPaddings() {
      return this.paddings;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewState)) {
         return false;
      } else {
         ViewState state = (ViewState)other;
         if (!Intrinsics.areEqual(this.paddings, state.paddings)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.margins, state.margins);
         }
      }
   }

   public int hashCode() {
      // The paddings hash times 31, plus the margins hash. For example, zero paddings (hash 0) and
      // a margins hash of 5 give 5.
      return this.paddings.hashCode() * 31 + this.margins.hashCode();
   }

   public String toString() {
      ViewDimensions paddings = this.paddings;
      ViewDimensions margins = this.margins;
      StringBuilder builder = new StringBuilder();
      builder.append("ViewState(paddings=");
      builder.append(paddings);
      builder.append(", margins=");
      builder.append(margins);
      builder.append(")");
      return builder.toString();
   }
}
