package app.timer.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a timer id string. Its static helpers let raw strings stored in Timer compare, hash and
 * print like wrapped ids. checkValue rejects only null. The fixed NEW_TIMER id is built through it
 * and can also be read through Companion.
 */
public final class TimerId {
   public static final TimerId.Companion Companion = new TimerId.Companion(null);
   private static final String newTimer = checkValue("NEW_TIMER");
   private final String value;

   /**
    * Neither this constructor nor of calls checkValue, so the value is stored without a null
    * check.
    */
   public TimerId(String value) {
      this.value = value;
   }

   public static final String getNewTimer() {
      return newTimer;
   }

   public static final TimerId of(String value) {
      return new TimerId(value);
   }

   public static String checkValue(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return value;
   }

   public static boolean equalsImpl(String value, Object other) {
      // Only another TimerId with an equal value matches. A plain String never does.
      if (other instanceof TimerId) {
         if (Intrinsics.areEqual(value, ((TimerId)other).getValue())) {
            return true;
         }
      }

      return false;
   }

   public static final boolean equalsValue(String first, String second) {
      return Intrinsics.areEqual(first, second);
   }

   /**
    * This returns the string's own hash, so wrapped and raw timer ids hash the same.
    */
   public static int hashCodeImpl(String value) {
      return value.hashCode();
   }

   public static String toStringImpl(String value) {
      return "TimerId(value=" + value + ")";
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

      public final String getNewTimer() {
         return TimerId.getNewTimer();
      }
   }
}
