package app.category.ui;

import java.util.List;

import app.timer2.Category;
import app.timer2.HistoryDraft;
import app.timer2.TimerId;
import app.timer2.TimerWithCategory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable snapshot of the timer editor. cachedTimer holds the timer as loaded and currentTimer
 * the edited one. Either timer, and timerId, may be null.
 */
public final class TimerEditState {
    public static final Factory Companion = new Factory(null);
    private final TimerWithCategory cachedTimer;
    private final List<Category> categories;
    private final TimerWithCategory currentTimer;
    private final HistoryDraft historyDraft;
    private final boolean isLoading;
    private final boolean isTimerUpdated;
    private final boolean timerAutoSaveEnabled;
    private final String timerId;
    private final boolean timerNameAlreadyExists;
    private final boolean timerNameError;
    private final boolean timestampAlreadyExists;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Starting state: loading, with no id or timers and an empty-note draft at the given
         * timestamp. timerNameError is set and autosave is taken as passed.
         */
        public final TimerEditState create(ZonedDateTime timestamp, boolean timerAutoSaveEnabled) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            return new TimerEditState(true, null, null, null, false, new HistoryDraft("", timestamp), CollectionsKt.emptyList(), true, false, false, timerAutoSaveEnabled, null);
        }
    }

    /**
     * The marker argument is ignored.
     */
    public TimerEditState(boolean z, String str, TimerWithCategory timerWithCategory, TimerWithCategory timerWithCategory2, boolean z2, HistoryDraft historyDraft, List list, boolean z3, boolean z4, boolean z5, boolean z6, DefaultConstructorMarker marker) {
        this(z, str, timerWithCategory, timerWithCategory2, z2, historyDraft, list, z3, z4, z5, z6);
    }

    public final boolean isTimerUpdated() {
        return this.isTimerUpdated;
    }

    /**
     * Parameters follow field order, and copy and copy$default use that same order. Reordering one
     * means reordering all three, plus the copy$default bit values.
     */
    private TimerEditState(boolean z, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean z2, HistoryDraft historyDraft, List<Category> categories, boolean z3, boolean z4, boolean z5, boolean z6) {
        Intrinsics.checkNotNullParameter(historyDraft, "historyDraft");
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.isLoading = z;
        this.timerId = timerId;
        this.cachedTimer = cachedTimer;
        this.currentTimer = currentTimer;
        this.isTimerUpdated = z2;
        this.historyDraft = historyDraft;
        this.categories = categories;
        this.timerNameError = z3;
        this.timestampAlreadyExists = z4;
        this.timerNameAlreadyExists = z5;
        this.timerAutoSaveEnabled = z6;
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

    public final TimerEditState copy(boolean isLoading, String timerId, TimerWithCategory cachedTimer, TimerWithCategory currentTimer, boolean isTimerUpdated, HistoryDraft historyDraft, List<Category> categories, boolean timerNameError, boolean timestampAlreadyExists, boolean timerNameAlreadyExists, boolean timerAutoSaveEnabled) {
        Intrinsics.checkNotNullParameter(historyDraft, "historyDraft");
        Intrinsics.checkNotNullParameter(categories, "categories");
        return new TimerEditState(isLoading, timerId, cachedTimer, currentTimer, isTimerUpdated, historyDraft, categories, timerNameError, timestampAlreadyExists, timerNameAlreadyExists, timerAutoSaveEnabled, null);
    }

    // A set bit in the mask keeps the current value of the matching field.
    public static TimerEditState copy$default(TimerEditState timerEditState, boolean z, String str, TimerWithCategory timerWithCategory, TimerWithCategory timerWithCategory2, boolean z2, HistoryDraft historyDraft, List list, boolean z3, boolean z4, boolean z5, boolean z6, int i, Object obj) {
        // Bits run 1 = isLoading, 2 = timerId, 4 = cachedTimer, 8 = currentTimer, 16 =
        // isTimerUpdated, 32 = historyDraft, 64 = categories, 128 = timerNameError, 256 =
        // timestampAlreadyExists, 512 = timerNameAlreadyExists, 1024 = timerAutoSaveEnabled. For
        // example, 1999 clears only 16 and 32, so only isTimerUpdated and historyDraft take the
        // arguments.
        return timerEditState.copy((i & 1) != 0 ? timerEditState.isLoading : z, (i & 2) != 0 ? timerEditState.timerId : str, (i & 4) != 0 ? timerEditState.cachedTimer : timerWithCategory, (i & 8) != 0 ? timerEditState.currentTimer : timerWithCategory2, (i & 16) != 0 ? timerEditState.isTimerUpdated : z2, (i & 32) != 0 ? timerEditState.historyDraft : historyDraft, (i & 64) != 0 ? timerEditState.categories : list, (i & 128) != 0 ? timerEditState.timerNameError : z3, (i & 256) != 0 ? timerEditState.timestampAlreadyExists : z4, (i & 512) != 0 ? timerEditState.timerNameAlreadyExists : z5, (i & 1024) != 0 ? timerEditState.timerAutoSaveEnabled : z6);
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
        String str = this.timerId;
        String str2 = timerEditState.timerId;
        // timerId compares through TimerId.equalsValue. Two null ids match, but a null and a
        // non-null id never do.
        if (!(str == null ? str2 == null : str2 != null && TimerId.equalsValue(str, str2))) {
            return false;
        }
        if (Intrinsics.areEqual(this.cachedTimer, timerEditState.cachedTimer) && Intrinsics.areEqual(this.currentTimer, timerEditState.currentTimer) && this.isTimerUpdated == timerEditState.isTimerUpdated && Intrinsics.areEqual(this.historyDraft, timerEditState.historyDraft) && Intrinsics.areEqual(this.categories, timerEditState.categories) && this.timerNameError == timerEditState.timerNameError && this.timestampAlreadyExists == timerEditState.timestampAlreadyExists && this.timerNameAlreadyExists == timerEditState.timerNameAlreadyExists && this.timerAutoSaveEnabled == timerEditState.timerAutoSaveEnabled) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String str = this.timerId;
        // Folds every field with factor 31 in declaration order, with null references counting 0.
        // Keep it in step with equals when fields change.
        int hash = ((Boolean.hashCode(this.isLoading) * 31) + (str == null ? 0 : TimerId.hashCodeImpl(str))) * 31;
        TimerWithCategory timerWithCategory = this.cachedTimer;
        int hashCode = (hash + (timerWithCategory == null ? 0 : timerWithCategory.hashCode())) * 31;
        TimerWithCategory timerWithCategory2 = this.currentTimer;
        return ((((((((((((((hashCode + (timerWithCategory2 != null ? timerWithCategory2.hashCode() : 0)) * 31) + Boolean.hashCode(this.isTimerUpdated)) * 31) + this.historyDraft.hashCode()) * 31) + this.categories.hashCode()) * 31) + Boolean.hashCode(this.timerNameError)) * 31) + Boolean.hashCode(this.timestampAlreadyExists)) * 31) + Boolean.hashCode(this.timerNameAlreadyExists)) * 31) + Boolean.hashCode(this.timerAutoSaveEnabled);
    }

    public String toString() {
        String str = this.timerId;
        return "State(isLoading=" + this.isLoading + ", timerId=" + (str == null ? "null" : TimerId.toStringImpl(str)) + ", cachedTimer=" + this.cachedTimer + ", currentTimer=" + this.currentTimer + ", isTimerUpdated=" + this.isTimerUpdated + ", historyDraft=" + this.historyDraft + ", categories=" + this.categories + ", timerNameError=" + this.timerNameError + ", timestampAlreadyExists=" + this.timestampAlreadyExists + ", timerNameAlreadyExists=" + this.timerNameAlreadyExists + ", timerAutoSaveEnabled=" + this.timerAutoSaveEnabled + ")";
    }
}
