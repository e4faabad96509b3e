package app.timer.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a category id string, but callers mostly keep the raw string and use the static helpers,
 * so ids compare, hash and print the same way whether or not they are wrapped. The instance
 * equals, hashCode and toString just call equalsImpl, hashCodeImpl and toStringImpl. checkValue
 * only rejects null and returns its input. The fixed NEW_CATEGORY id is built through checkValue
 * and can also be reached through Companion.
 */
public final class CategoryId {
   public static final CategoryId.Companion Companion = new CategoryId.Companion(null);
   private static final String newCategory = checkValue("NEW_CATEGORY");
   private final String value;

   /**
    * Neither this constructor nor of calls checkValue, so the value is stored without a null
    * check.
    */
   public CategoryId(String value) {
      this.value = value;
   }

   public static final String getNewCategory() {
      return newCategory;
   }

   public static final CategoryId of(String value) {
      return new CategoryId(value);
   }

   public static String checkValue(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return value;
   }

   public static boolean equalsImpl(String value, Object other) {
      // Only another CategoryId with an equal value matches. A plain String holding the same text
      // gives false.
      if (other instanceof CategoryId) {
         if (Intrinsics.areEqual(value, ((CategoryId)other).getValue())) {
            return true;
         }
      }

      return false;
   }

   public static final boolean equalsValue(String first, String second) {
      return Intrinsics.areEqual(first, second);
   }

   /**
    * This returns the string's own hash, so a wrapped id and its raw string hash to the same
    * number.
    */
   public static int hashCodeImpl(String value) {
      return value.hashCode();
   }

   public static String toStringImpl(String value) {
      return "CategoryId(value=" + value + ")";
   }

   @Override
   public boolean equals(Object other) {
      return equalsImpl(this.value, other);
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      return hashCodeImpl(this.value);
   }

   @Override
   public String toString() {
      return toStringImpl(this.value);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getNewCategory() {
         return CategoryId.getNewCategory();
      }
   }
}
