/*
 * Immutable pair of a timer and its category, with data-class style copy, equals, hashCode and
 * toString.
 */
package app.timer.domain;

import kotlin.jvm.internal.Intrinsics;

/**
 * A timer with its category. A timer always has a category; a new one gets
 * CategoryConstants.getNoCategory().
 */
public final class TimerWithCategory {
   private final Timer timer;
   private final Category category;

   public TimerWithCategory(Timer timer, Category category) {
      // Both parts are null-checked, so neither getter returns null.
      Intrinsics.checkNotNullParameter(timer, "timer");
      Intrinsics.checkNotNullParameter(category, "category");
      this.timer = timer;
      this.category = category;
   }

   /**
    * Each set mask bit keeps the field from timerWithCategory: 1 timer, 2 category.
    */
   public static TimerWithCategory copy$default(TimerWithCategory timerWithCategory, Timer timer, Category category, int mask, Object unused) {
      // Example: mask 1 keeps the old timer and takes the given category; mask 3 keeps both,
      // giving an equal copy.
      if ((mask & 1) != 0) {
         timer = timerWithCategory.timer;
      }

      if ((mask & 2) != 0) {
         category = timerWithCategory.category;
      }

      // The copy goes through the constructor, so a null passed for a field whose bit is clear is
      // rejected there.
      return timerWithCategory.copy(timer, category);
   }

   public final TimerWithCategory copy(Timer timer, Category category) {
      return new TimerWithCategory(timer, category);
   }

   public final Timer getTimer() {
      return this.timer;
   }

   public final Category getCategory() {
      return this.category;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimerWithCategory)) {
         return false;
      } else {
         TimerWithCategory that = (TimerWithCategory)other;
         // Timers compare through Timer.equals, which matches ids and category ids through TimerId
         // and CategoryId.
         return Intrinsics.areEqual(this.timer, that.timer) && Intrinsics.areEqual(this.category, that.category);
      }
   }

   @Override
   public int hashCode() {
      // Uses the same two fields as equals, folded with 31, so equal objects hash alike.
      return this.timer.hashCode() * 31 + this.category.hashCode();
   }

   @Override
   public String toString() {
      return "TimerWithCategory(timer=" + this.timer + ", category=" + this.category + ")";
   }
}
