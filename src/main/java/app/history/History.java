/*
 * Immutable history record holding an id, the timer it belongs to, a zoned timestamp, a note and
 * an updatedAt number. copy and copyDefault build modified instances instead of mutating, and
 * equals, hashCode and toString all cover the same five fields, so two records with equal values
 * behave as the same key in maps and sets.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.ZonedDateTime;

public final class History {
    private final String id;
    private final String note;
    private final String timerId;
    private final ZonedDateTime timestamp;
    private final long updatedAt;


    /**
     * Each reference argument is checked for null, so every instance has a non-null id, timerId,
     * timestamp and note; updatedAt is a primitive with no range check.
     */
    public History(String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt) {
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
     * Each mask bit that is set keeps that field from history instead of the argument: bit 1 id, 2
     * timerId, 4 timestamp, 8 note, 16 updatedAt. For example mask 22 (16+4+2) keeps timerId,
     * timestamp and updatedAt and takes id and note from the arguments.
     */
    public static History copyDefault(History history, String id, String timerId, ZonedDateTime timestamp,
                                      String note, long updatedAt, int mask, Object marker) {
        return history.copy(
                (mask & 1) != 0 ? history.id : id,
                (mask & 2) != 0 ? history.timerId : timerId,
                (mask & 4) != 0 ? history.timestamp : timestamp,
                (mask & 8) != 0 ? history.note : note,
                (mask & 16) != 0 ? history.updatedAt : updatedAt);
    }

    /**
     * Runs the same null checks as the constructor, so a null argument fails before any new
     * instance is built.
     */
    public final History copy(String id, String timerId, ZonedDateTime timestamp, String note, long updatedAt) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(timerId, "timerId");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(note, "note");
        return new History(id, timerId, timestamp, note, updatedAt);
    }

    public final String getId() {
        return this.id;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getTimerId() {
        return this.timerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof History)) {
            return false;
        }
        History history = (History) obj;
        if (!Intrinsics.areEqual(this.id, history.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timerId, history.timerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, history.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, history.note)) {
            return false;
        }
        return this.updatedAt == history.updatedAt;
    }

    public final ZonedDateTime getTimestamp() {
        return this.timestamp;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Standard 31-multiplier chain over the same five fields that equals compares, so equal
     * records always hash alike.
     */
    public int hashCode() {
        return (((((((this.id.hashCode() * 31) + this.timerId.hashCode()) * 31) + this.timestamp.hashCode()) * 31) + this.note.hashCode()) * 31) + Long.hashCode(this.updatedAt);
    }

    public String toString() {
        return "History(id=" + this.id + ", timerId=" + this.timerId + ", timestamp=" + this.timestamp + ", note=" + this.note + ", updatedAt=" + this.updatedAt + ")";
    }

}
