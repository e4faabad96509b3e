package app.timer.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the timer list orderings, each tied to a lowercase string value. Companion.fromValue maps
 * a stored string back to its constant and falls back to a default when nothing matches.
 */
public enum TimerSort {
   UPDATED_AT_ASC("updated_at_asc"),
   UPDATED_AT_DESC("updated_at_desc"),
   TIMER_NAME_ASC("timer_name_asc"),
   TIMER_NAME_DESC("timer_name_desc");

   public static final TimerSort.Companion Companion = new TimerSort.Companion(null);
   private static final EnumEntries _entries = EnumEntriesKt.enumEntries(values());
   private final String value;

   private TimerSort(final String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Falls back to UPDATED_AT_DESC for an unknown value.
      public final TimerSort fromValue(String name) {
         Intrinsics.checkNotNullParameter(name, "name");
         TimerSort[] sorts = TimerSort.values();
         int length = sorts.length;

         TimerSort found = null;
         for(int index = 0; index < length; ++index) {
            TimerSort sort = sorts[index];
            // Matching is exact and case-sensitive, so "Timer_Name_Asc" matches nothing and falls
            // back to the default.
            if (Intrinsics.areEqual(sort.getValue(), name)) {
               found = sort;
               // The loop stops at the first constant whose value matches.
               break;
            }
         }

         if (found == null) {
            return TimerSort.UPDATED_AT_DESC;
         }

         return found;
      }
   }
}
