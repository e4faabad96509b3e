/*
 * Holds an immutable snapshot of timer editing: the loading flag, the requested id, the timer as
 * loaded (cachedTimer) and as edited (currentTimer), the history draft, the category list and
 * several status flags. Factory.create gives the starting snapshot. Later snapshots come from copy
 * or copy$default, which go through the private constructor that rejects a null draft or list.
 * Equality and hashing cover all eleven fields, so snapshots built from the same values compare
 * equal.
 */
package app.category.ui;

import java.util.List;

import app.timer.domain.Category;
import app.timer.domain.HistoryDraft;
import app.timer.domain.TimerId;
import app.timer.domain.TimerWithCategory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

public final class TimerEditState {
    /**
     * Named Companion but typed Factory; its create method gives the initial state.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Timer as last loaded; in the reducer it is set by TimerLoaded and cleared by Init with a
     * null id and by Deleted.
     */
    private final TimerWithCategory cachedTimer;
    private final List<Category> categories;
    /**
     * Timer being edited; it is seeded by TimerLoaded or as a new blank timer, and replaced by
     * name and category updates.
     */
    private final TimerWithCategory currentTimer;
    private final HistoryDraft historyDraft;
    private final boolean isLoading;
    /**
     * True when the last timer change differed from the timer before it; several other actions
     * reset it to false.
     */
    private final boolean isTimerUpdated;
    /**
     * Factory.create sets it, and every copy$default mask in the reducer keeps it.
     */
    private final boolean timerAutoSaveEnabled;
    /**
     * Raw TimerId string, compared and hashed through TimerId helpers.
     */
    private final String timerId;
    private final boolean timerNameAlreadyExists;
    /**
     * True when the edited name is blank; create starts it as true because no name exists yet.
     */
    private final boolean timerNameError;
    private final boolean timestampAlreadyExists;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Starting snapshot: loading, no id or timers, an empty note stamped with the given time,
         * no categories, timerNameError true and both exists flags false.
         */
        public final TimerEditState create(ZonedDateTime timestamp, boolean timerAutoSaveEnabled) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            return new TimerEditState(true, null, null, null, false, new HistoryDraft("", timestamp), CollectionsKt.emptyList(), true, false, false, timerAutoSaveEnabled, null);
        }
    }

    public TimerEditState(boolean isLoading, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean isTimerUpdated, HistoryDraft historyDraft, List categories, boolean timerNameError, boolean timestampAlreadyExists, boolean timerNameAlreadyExists, boolean timerAutoSaveEnabled, DefaultConstructorMarker marker) {
        // The marker only distinguishes this public path to the private constructor.
        this(isLoading, timerId, cachedTimer, currentTimer, isTimerUpdated, historyDraft, categories, timerNameError, timestampAlreadyExists, timerNameAlreadyExists, timerAutoSaveEnabled);
    }

    public final boolean isTimerUpdated() {
        return this.isTimerUpdated;
    }

    /**
     * historyDraft and categories must be non-null, while the id and both timers may be null.
     */
    private TimerEditState(boolean isLoading, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean isTimerUpdated, HistoryDraft historyDraft, List<Category> categories, boolean timerNameError, boolean timestampAlreadyExists, boolean timerNameAlreadyExists, boolean timerAutoSaveEnabled) {
        Intrinsics.checkNotNullParameter(historyDraft, "historyDraft");
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.isLoading = isLoading;
        this.timerId = timerId;
        this.cachedTimer = cachedTimer;
        this.currentTimer = currentTimer;
        this.isTimerUpdated = isTimerUpdated;
        this.historyDraft = historyDraft;
        this.categories = categories;
        this.timerNameError = timerNameError;
        this.timestampAlreadyExists = timestampAlreadyExists;
        this.timerNameAlreadyExists = timerNameAlreadyExists;
        this.timerAutoSaveEnabled = timerAutoSaveEnabled;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final HistoryDraft getHistoryDraft() {
        return this.historyDraft;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final boolean isTimerNameError() {
        return this.timerNameError;
    }

    public final boolean isTimestampAlreadyExists() {
        return this.timestampAlreadyExists;
    }

    public final boolean isTimerNameAlreadyExists() {
        return this.timerNameAlreadyExists;
    }

    public final boolean isTimerAutoSaveEnabled() {
        return this.timerAutoSaveEnabled;
    }

    public final TimerWithCategory getCachedTimer() {
        return this.cachedTimer;
    }

    public final TimerWithCategory getCurrentTimer() {
        return this.currentTimer;
    }

    /**
     * Runs the same null checks as the constructor, so a bad copy fails before any object is
     * built.
     */
    public final TimerEditState copy(boolean isLoading, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean isTimerUpdated, HistoryDraft historyDraft, List<Category> categories, boolean timerNameError, boolean timestampAlreadyExists, boolean timerNameAlreadyExists, boolean timerAutoSaveEnabled) {
        Intrinsics.checkNotNullParameter(historyDraft, "historyDraft");
        Intrinsics.checkNotNullParameter(categories, "categories");
        return new TimerEditState(isLoading, timerId, cachedTimer, currentTimer, isTimerUpdated, historyDraft, categories, timerNameError, timestampAlreadyExists, timerNameAlreadyExists, timerAutoSaveEnabled, null);
    }

    // A set bit in the mask keeps the current value of the matching field.
    public static TimerEditState copy$default(TimerEditState timerEditState, boolean isLoading, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean isTimerUpdated, HistoryDraft historyDraft, List categories, boolean timerNameError, boolean timestampAlreadyExists, boolean timerNameAlreadyExists, boolean timerAutoSaveEnabled, int mask, Object unused) {
        // Bit 2^k matches the parameter at index k, from 1 for isLoading up to 1024 for
        // timerAutoSaveEnabled, so 2047 keeps everything. For example, 2044 clears bits 1 and 2
        // and so replaces only isLoading and timerId. The last argument is ignored.
        return timerEditState.copy((mask & 1) != 0 ? timerEditState.isLoading : isLoading, (mask & 2) != 0 ? timerEditState.timerId : timerId, (mask & 4) != 0 ? timerEditState.cachedTimer : cachedTimer, (mask & 8) != 0 ? timerEditState.currentTimer : currentTimer, (mask & 16) != 0 ? timerEditState.isTimerUpdated : isTimerUpdated, (mask & 32) != 0 ? timerEditState.historyDraft : historyDraft, (mask & 64) != 0 ? timerEditState.categories : categories, (mask & 128) != 0 ? timerEditState.timerNameError : timerNameError, (mask & 256) != 0 ? timerEditState.timestampAlreadyExists : timestampAlreadyExists, (mask & 512) != 0 ? timerEditState.timerNameAlreadyExists : timerNameAlreadyExists, (mask & 1024) != 0 ? timerEditState.timerAutoSaveEnabled : timerAutoSaveEnabled);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerEditState)) {
            return false;
        }
        TimerEditState timerEditState = (TimerEditState) other;
        if (this.isLoading != timerEditState.isLoading) {
            return false;
        }
        String timerId = this.timerId;
        String otherTimerId = timerEditState.timerId;
        // Null ids match only each other; two present ids are compared with TimerId.equalsValue.
        if (!(timerId == null ? otherTimerId == null : otherTimerId != null && TimerId.equalsValue(timerId, otherTimerId))) {
            return false;
        }
        // The remaining fields are compared in declaration order, with the nullable timers going
        // through Intrinsics.areEqual.
        if (Intrinsics.areEqual(this.cachedTimer, timerEditState.cachedTimer) && Intrinsics.areEqual(this.currentTimer, timerEditState.currentTimer) && this.isTimerUpdated == timerEditState.isTimerUpdated && Intrinsics.areEqual(this.historyDraft, timerEditState.historyDraft) && Intrinsics.areEqual(this.categories, timerEditState.categories) && this.timerNameError == timerEditState.timerNameError && this.timestampAlreadyExists == timerEditState.timestampAlreadyExists && this.timerNameAlreadyExists == timerEditState.timerNameAlreadyExists && this.timerAutoSaveEnabled == timerEditState.timerAutoSaveEnabled) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String timerId = this.timerId;
        // Each field folds in as hash*31 + fieldHash, with a null timerId or timer counting as 0,
        // in line with what equals compares.
        int hash = ((Boolean.hashCode(this.isLoading) * 31) + (timerId == null ? 0 : TimerId.hashCodeImpl(timerId))) * 31;
        TimerWithCategory cachedTimer = this.cachedTimer;
        int hashWithCachedTimer = (hash + (cachedTimer == null ? 0 : cachedTimer.hashCode())) * 31;
        TimerWithCategory currentTimer = this.currentTimer;
        return ((((((((((((((hashWithCachedTimer + (currentTimer != null ? currentTimer.hashCode() : 0)) * 31) + Boolean.hashCode(this.isTimerUpdated)) * 31) + this.historyDraft.hashCode()) * 31) + this.categories.hashCode()) * 31) + Boolean.hashCode(this.timerNameError)) * 31) + Boolean.hashCode(this.timestampAlreadyExists)) * 31) + Boolean.hashCode(this.timerNameAlreadyExists)) * 31) + Boolean.hashCode(this.timerAutoSaveEnabled);
    }

    public String toString() {
        String timerId = this.timerId;
        // The label is "State" rather than the class name, and the id is printed through
        // TimerId.toStringImpl.
        return "State(isLoading=" + this.isLoading + ", timerId=" + (timerId == null ? "null" : TimerId.toStringImpl(timerId)) + ", cachedTimer=" + this.cachedTimer + ", currentTimer=" + this.currentTimer + ", isTimerUpdated=" + this.isTimerUpdated + ", historyDraft=" + this.historyDraft + ", categories=" + this.categories + ", timerNameError=" + this.timerNameError + ", timestampAlreadyExists=" + this.timestampAlreadyExists + ", timerNameAlreadyExists=" + this.timerNameAlreadyExists + ", timerAutoSaveEnabled=" + this.timerAutoSaveEnabled + ")";
    }
}
