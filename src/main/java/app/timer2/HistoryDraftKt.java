package app.timer2;

import Z5.j_2;
import d6.b_2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryDraftKt {
   public static final History toHistory(HistoryDraft draft, String historyId, String timerId) {
      Intrinsics.checkNotNullParameter(draft, "$this$toHistory");
      Intrinsics.checkNotNullParameter(historyId, "historyId");
      Intrinsics.checkNotNullParameter(timerId, "timerId");
      // The timestamp is truncated to whole minutes, so seconds and smaller units are dropped.
      // updatedAt always starts at 0.
      j_2 timestamp = draft.getTimestamp().I(b_2.MINUTES);
      Intrinsics.checkNotNullExpressionValue(timestamp, "truncatedTo(...)");
      String note = draft.getNote();
      return new History(historyId, timerId, timestamp, note, 0L, (DefaultConstructorMarker)null);
   }
}
