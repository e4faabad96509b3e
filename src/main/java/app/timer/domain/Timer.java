package app.timer.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable timer value holding its id, name and category id as raw strings. copy$default keeps
 * each field whose mask bit is set (1 for id, 2 for name, 4 for categoryId) and then calls copy,
 * which checks all three for null. equals, hashCode and toString handle the id strings through the
 * TimerId and CategoryId helpers, so the result matches what the wrapper types would give.
 */
public final class Timer {
   private final String categoryId;
   private final String id;
   private final String name;

   public Timer(String id, String name, String categoryId) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(categoryId, "categoryId");
      this.id = id;
      this.name = name;
      this.categoryId = categoryId;
   }

   public Timer(String id, String name, String categoryId, DefaultConstructorMarker marker) {
      this(id, name, categoryId);
   }

   /**
    * For example, mask 6 keeps the name and category id from timer and uses only the id argument.
    */
   public static Timer copy$default(Timer timer, String id, String name, String categoryId, int mask, Object unused) {
      if ((mask & 1) != 0) {
         id = timer.id;
      }

      if ((mask & 2) != 0) {
         name = timer.name;
      }

      if ((mask & 4) != 0) {
         categoryId = timer.categoryId;
      }

      return timer.copy(id, name, categoryId);
   }

   public final Timer copy(String id, String name, String categoryId) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(categoryId, "categoryId");
      return new Timer(id, name, categoryId, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Timer)) {
         return false;
      } else {
         Timer timer = (Timer)other;
         // Fields are compared in order (id, name, category id), and the first difference returns
         // false.
         if (!TimerId.equalsValue(this.id, timer.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, timer.name)) {
            return false;
         } else if (!CategoryId.equalsValue(this.categoryId, timer.categoryId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getCategoryId() {
      return this.categoryId;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public int hashCode() {
      // With hashes of 1 for the id, 2 for the name and 3 for the category, the result is
      // (1*31+2)*31+3 = 1026.
      return (TimerId.hashCodeImpl(this.id) * 31 + this.name.hashCode()) * 31 + CategoryId.hashCodeImpl(this.categoryId);
   }

   @Override
   public String toString() {
      // The ids print in their wrapper form, for example TimerId(value=...), so the output looks
      // the same as it would if wrapped ids were stored.
      return "Timer(id=" + TimerId.toStringImpl(this.id) + ", name=" + this.name + ", categoryId=" + CategoryId.toStringImpl(this.categoryId) + ")";
   }
}
