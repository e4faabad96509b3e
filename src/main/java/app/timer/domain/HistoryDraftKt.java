package app.timer.domain;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a HistoryDraft into a History for a given history id and timer id, keeping the note and
 * passing the timestamp truncated to whole minutes.
 */
public abstract class HistoryDraftKt {
   public static final History toHistory(HistoryDraft draft, String historyId, String timerId) {
      Intrinsics.checkNotNullParameter(draft, "$this$toHistory");
      Intrinsics.checkNotNullParameter(historyId, "historyId");
      Intrinsics.checkNotNullParameter(timerId, "timerId");
      // Seconds and smaller units are dropped, so 10:15:42.5 becomes 10:15:00 before it goes into
      // the History.
      ZonedDateTime timestamp = draft.getTimestamp().truncatedTo(ChronoUnit.MINUTES);
      Intrinsics.checkNotNullExpressionValue(timestamp, "truncatedTo(...)");
      String note = draft.getNote();
      return new History(historyId, timerId, timestamp, note, 0L, null);
   }
}
