/*
 * Immutable value holding four integer edge sizes (left, top, right, bottom), used for both
 * paddings and margins. Equality, hashing and toString all use the four fields in that order.
 */
package app.layout.insets;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewDimensions {
   /**
    * The Companion has no members beyond its constructors.
    */
   public static final ViewDimensions.Companion Companion = new ViewDimensions.Companion(null);
   /**
    * Shared all-zero instance, returned when a view has no margin data. It is equal to any new
    * ViewDimensions(0, 0, 0, 0).
    */
   public static final ViewDimensions empty = new ViewDimensions(0, 0, 0, 0);
   private final int bottom;
   private final int left;
   private final int right;
   private final int top;

   public ViewDimensions(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public final int getBottom() {
      return this.bottom;
   }

   public final int getLeft() {
      return this.left;
   }

   public final int getRight() {
      return this.right;
   }

   public final int getTop() {
      return this.top;
   }

   /**
    * Compares left, top, right, then bottom, and stops at the first difference.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewDimensions)) {
         return false;
      } else {
         ViewDimensions dimensions = (ViewDimensions)other;
         if (this.left != dimensions.left) {
            return false;
         } else if (this.top != dimensions.top) {
            return false;
         } else if (this.right != dimensions.right) {
            return false;
         } else {
            return this.bottom == dimensions.bottom;
         }
      }
   }

   public int hashCode() {
      // Fold with multiplier 31, where Integer.hashCode(x) is x. For (1, 2, 3, 4): 1*31+2=33,
      // 33*31+3=1026, 1026*31+4=31810.
      return ((Integer.hashCode(this.left) * 31 + Integer.hashCode(this.top)) * 31 + Integer.hashCode(this.right)) * 31 + Integer.hashCode(this.bottom);
   }

   public String toString() {
      int left = this.left;
      int top = this.top;
      int right = this.right;
      int bottom = this.bottom;
      StringBuilder builder = new StringBuilder();
      builder.append("ViewDimensions(left=");
      builder.append(left);
      builder.append(", top=");
      builder.append(top);
      builder.append(", right=");
      builder.append(right);
      builder.append(", bottom=");
      builder.append(bottom);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Delegates to the private constructor and ignores the marker. The static Companion field is
       * built through it with null.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
