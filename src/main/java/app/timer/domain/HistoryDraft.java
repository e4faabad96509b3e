package app.timer.domain;

import org.threeten.bp.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unsaved history entry made of a note and a ZonedDateTime, neither of which may be null.
 * HistoryDraftKt.toHistory turns it into a History. equals and hashCode use both fields.
 */
public final class HistoryDraft {
   private final String note;
   private final ZonedDateTime timestamp;

   public HistoryDraft(String note, ZonedDateTime timestamp) {
      Intrinsics.checkNotNullParameter(note, "note");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      this.note = note;
      this.timestamp = timestamp;
   }

   /**
    * Mask 3 keeps both fields and returns a copy equal to draft, while mask 0 uses both arguments.
    */
   public static HistoryDraft copy$default(HistoryDraft draft, String note, ZonedDateTime timestamp, int mask, Object unused) {
      if ((mask & 1) != 0) {
         note = draft.note;
      }

      if ((mask & 2) != 0) {
         timestamp = draft.timestamp;
      }

      return draft.copy(note, timestamp);
   }

   public final HistoryDraft copy(String note, ZonedDateTime timestamp) {
      Intrinsics.checkNotNullParameter(note, "note");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      return new HistoryDraft(note, timestamp);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HistoryDraft)) {
         return false;
      } else {
         HistoryDraft draft = (HistoryDraft)other;
         if (!Intrinsics.areEqual(this.note, draft.note)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timestamp, draft.timestamp)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getNote() {
      return this.note;
   }

   public final ZonedDateTime getTimestamp() {
      return this.timestamp;
   }

   @Override
   public int hashCode() {
      return this.note.hashCode() * 31 + this.timestamp.hashCode();
   }

   @Override
   public String toString() {
      return "HistoryDraft(note=" + this.note + ", timestamp=" + this.timestamp + ")";
   }
}
