/*
 * Holds one recorded entry for a timer: its id, the owning timer's id, a timestamp, a note and an
 * updatedAt value. Instances are built directly, through HistoryDraftKt.toHistory, or by copy and
 * copy$default, which all end in the two-argument-marker constructor. Ids stay raw strings, and
 * the helper methods in HistoryId and TimerId decide how they compare, hash and print.
 */
package app.timer.domain;

import org.threeten.bp.ZonedDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An immutable record. id and timerId are raw strings, compared through HistoryId and TimerId.
 */
public final class History {
   private final String id;
   private final String note;
   private final ZonedDateTime timestamp;
   private final String timerId;
   /**
    * updatedAt takes part in equals and hashCode, so two entries that differ only here are
    * unequal.
    */
   private final long updatedAt;

   /**
    * updatedAt is not checked and may be any long. toHistory passes 0.
    */
   public History(String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt) {
      // Each null check throws before any field is assigned. updatedAt is a primitive and needs no
      // check.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(timerId, "timerId");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(note, "note");
      this.id = id;
      this.timerId = timerId;
      this.timestamp = timestamp;
      this.note = note;
      this.updatedAt = updatedAt;
   }

   /**
    * The marker only tells this constructor apart from the five-argument one. copy passes null.
    */
   public History(String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt, DefaultConstructorMarker marker) {
      this(id, timerId, timestamp, note, updatedAt);
   }

   /**
    * Each set mask bit keeps the field from history: 1 id, 2 timerId, 4 timestamp, 8 note, 16
    * updatedAt. Mask 27 (1+2+8+16) replaces only the timestamp.
    */
   public static History copy$default(History history, String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt, int mask, Object unused) {
      if ((mask & 1) != 0) {
         id = history.id;
      }

      if ((mask & 2) != 0) {
         timerId = history.timerId;
      }

      if ((mask & 4) != 0) {
         timestamp = history.timestamp;
      }

      if ((mask & 8) != 0) {
         note = history.note;
      }

      if ((mask & 16) != 0) {
         updatedAt = history.updatedAt;
      }

      // copy checks the values again, so passing null for a field whose mask bit is clear still
      // throws.
      return history.copy(id, timerId, timestamp, note, updatedAt);
   }

   public final History copy(String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(timerId, "timerId");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(note, "note");
      // A new instance is returned and the receiver is left as it was.
      return new History(id, timerId, timestamp, note, updatedAt, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof History)) {
         return false;
      } else {
         History history = (History)other;
         // Checks run in field order and stop at the first mismatch. Timestamps use
         // ZonedDateTime.equals, which also compares offset and zone, so the same instant in two
         // zones is unequal.
         if (!HistoryId.equalsValue(this.id, history.id)) {
            return false;
         } else if (!TimerId.equalsValue(this.timerId, history.timerId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timestamp, history.timestamp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.note, history.note)) {
            return false;
         } else if (this.updatedAt != history.updatedAt) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getId() {
      return this.id;
   }

   public final String getNote() {
      return this.note;
   }

   public final ZonedDateTime getTimestamp() {
      return this.timestamp;
   }

   public final String getTimerId() {
      return this.timerId;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   @Override
   public int hashCode() {
      // Same field order as equals. Long.hashCode folds the high and low 32 bits of updatedAt.
      return (((HistoryId.hashCodeImpl(this.id) * 31 + TimerId.hashCodeImpl(this.timerId)) * 31 + this.timestamp.hashCode()) * 31 + this.note.hashCode()) * 31 + Long.hashCode(this.updatedAt);
   }

   @Override
   public String toString() {
      // Ids print in wrapped form, such as HistoryId(value=a), not as bare strings.
      return "History(id=" + HistoryId.toStringImpl(this.id) + ", timerId=" + TimerId.toStringImpl(this.timerId) + ", timestamp=" + this.timestamp + ", note=" + this.note + ", updatedAt=" + this.updatedAt + ")";
   }
}
