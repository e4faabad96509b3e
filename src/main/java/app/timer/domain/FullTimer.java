package app.timer.domain;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bundles a timer with its category and an optional history entry. The timer and category must not
 * be null, but the history may be. equals compares all three fields with null-safe checks.
 */
public final class FullTimer {
   private final Category category;
   private final History history;
   private final Timer timer;

   public FullTimer(Timer timer, Category category, History history) {
      Intrinsics.checkNotNullParameter(timer, "timer");
      Intrinsics.checkNotNullParameter(category, "category");
      this.timer = timer;
      this.category = category;
      this.history = history;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FullTimer)) {
         return false;
      } else {
         FullTimer fullTimer = (FullTimer)other;
         if (!Intrinsics.areEqual(this.timer, fullTimer.timer)) {
            return false;
         } else if (!Intrinsics.areEqual(this.category, fullTimer.category)) {
            return false;
         } else if (!Intrinsics.areEqual(this.history, fullTimer.history)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final Category getCategory() {
      return this.category;
   }

   public final History getHistory() {
      return this.history;
   }

   public final Timer getTimer() {
      return this.timer;
   }

   @Override
   public int hashCode() {
      int timerHash = this.timer.hashCode();
      int categoryHash = this.category.hashCode();
      History history = this.history;
      int historyHash;
      // A null history adds 0, so two FullTimers without history hash the same whenever their
      // timer and category match.
      if (history == null) {
         historyHash = 0;
      } else {
         historyHash = history.hashCode();
      }

      // For example, a timer hash of 1, a category hash of 2 and a null history give (1*31+2)*31+0
      // = 1023.
      return (timerHash * 31 + categoryHash) * 31 + historyHash;
   }

   @Override
   public String toString() {
      return "FullTimer(timer=" + this.timer + ", category=" + this.category + ", history=" + this.history + ")";
   }
}
