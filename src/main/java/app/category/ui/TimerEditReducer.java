/*
 * Computes the next timer edit state for each action as a copy of the old one, calling the
 * supplied dispatchEffect to emit the one-off effects NoTimer, TimerDeleted and TimerSaved. Every
 * branch that builds a new state uses TimerEditState.copy$default, whose mask names the fields to
 * keep. Save and Delete leave the state as it is. The injected Clock is read only to stamp a fresh
 * history draft after a save or a delete.
 */
package app.category.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import store.Reducer;
import time.Clock;
import app.timer.domain.CategoryConstants;
import app.timer.domain.HistoryDraft;
import app.timer.domain.Timer;
import app.timer.domain.TimerId;
import app.timer.domain.TimerWithCategory;

public final class TimerEditReducer implements Reducer<TimerEditState, TimerEditAction, TimerEditEffect> {
    /**
     * Read only by the Deleted and Saved branches, to stamp the new empty draft.
     */
    private final Clock clock;

    public TimerEditReducer(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.clock = clock;
    }

    /**
     * Branches on the action type; dispatchEffect is called at most once per action and always
     * before the new state is returned.
     */
    public TimerEditState reduce(TimerEditState state, TimerEditAction action, Function1 dispatchEffect) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(dispatchEffect, "dispatchEffect");
        if (action instanceof TimerEditAction.Init) {
            TimerEditAction.Init init = (TimerEditAction.Init) action;
            // A null id starts a new timer. Mask 1890 keeps timerId, the draft, the categories,
            // both exists flags and auto-save. It stops loading, clears cachedTimer and makes a
            // blank timer with no category current, with isTimerUpdated true and timerNameError
            // true because the name starts empty.
            if (init.getId() == null) {
                return TimerEditState.copy$default(state, false, null, null, new TimerWithCategory(new Timer(TimerId.Companion.getNewTimer(), "", CategoryConstants.getNoCategory().getId()), CategoryConstants.getNoCategory()), true, null, null, true, false, false, false, 1890, null);
            }
            // Mask 2044 replaces only isLoading (true) and timerId; the timers themselves are
            // filled in only by a later TimerLoaded.
            return TimerEditState.copy$default(state, true, init.getId(), null, null, false, null, null, false, false, false, false, 2044, null);
        } else if (!Intrinsics.areEqual(action, TimerEditAction.Delete.INSTANCE) && !Intrinsics.areEqual(action, TimerEditAction.Save.INSTANCE)) {
            if (action instanceof TimerEditAction.UpdateCategory) {
                // Without a current timer, for example after create or Deleted, the action is
                // ignored.
                if (state.getCurrentTimer() != null) {
                    TimerEditAction.UpdateCategory updateCategory = (TimerEditAction.UpdateCategory) action;
                    // Timer mask 3 keeps the first two fields and replaces only the category id;
                    // the wrapper's category object is swapped too.
                    TimerWithCategory updatedTimer = state.getCurrentTimer().copy(Timer.copy$default(state.getCurrentTimer().getTimer(), null, null, updateCategory.getCategory().getId(), 3, null), updateCategory.getCategory());
                    // Mask 2023 rewrites currentTimer and isTimerUpdated. The flag compares with
                    // the timer just before this action, not with cachedTimer, so choosing the
                    // category already set gives false.
                    return TimerEditState.copy$default(state, false, null, null, updatedTimer, !Intrinsics.areEqual(state.getCurrentTimer(), updatedTimer), null, null, false, false, false, false, 2023, null);
                }
                return state;
            } else if (action instanceof TimerEditAction.UpdateName) {
                if (state.getCurrentTimer() != null) {
                    // Timer mask 5 keeps the first and third fields and replaces the name; wrapper
                    // mask 2 keeps the category.
                    TimerWithCategory updatedTimer = TimerWithCategory.copy$default(state.getCurrentTimer(), Timer.copy$default(state.getCurrentTimer().getTimer(), null, ((TimerEditAction.UpdateName) action).getName(), null, 5, null), null, 2, null);
                    // Mask 1383 rewrites currentTimer, isTimerUpdated and timerNameError and
                    // clears timerNameAlreadyExists; a name of "  " is blank, so timerNameError
                    // becomes true.
                    return TimerEditState.copy$default(state, false, null, null, updatedTimer, !Intrinsics.areEqual(state.getCurrentTimer(), updatedTimer), null, null, StringsKt.isBlank(((TimerEditAction.UpdateName) action).getName()), false, false, false, 1383, null);
                }
                return state;
            } else if (action instanceof TimerEditAction.UpdateNote) {
                // Mask 1999 replaces the draft (draft mask 2 keeps the timestamp and swaps the
                // note) and sets isTimerUpdated to false.
                return TimerEditState.copy$default(state, false, null, null, null, false, HistoryDraft.copy$default(state.getHistoryDraft(), ((TimerEditAction.UpdateNote) action).getNote(), null, 2, null), null, false, false, false, false, 1999, null);
            } else if (action instanceof TimerEditAction.UpdateTimestamp) {
                // Mask 1743 replaces the draft timestamp (draft mask 1 keeps the note), clears
                // timestampAlreadyExists and sets isTimerUpdated to false.
                return TimerEditState.copy$default(state, false, null, null, null, false, HistoryDraft.copy$default(state.getHistoryDraft(), null, ((TimerEditAction.UpdateTimestamp) action).getTimestamp(), 1, null), null, false, false, false, false, 1743, null);
            } else if (action instanceof TimerEditAction.CategoriesUpdated) {
                // Mask 1967 swaps in the new category list and sets isTimerUpdated to false.
                return TimerEditState.copy$default(state, false, null, null, null, false, null, ((TimerEditAction.CategoriesUpdated) action).getCategories(), false, false, false, false, 1967, null);
            } else if (action instanceof TimerEditAction.TimerLoaded) {
                TimerEditAction.TimerLoaded timerLoaded = (TimerEditAction.TimerLoaded) action;
                // A missing timer emits NoTimer and keeps the state, isLoading included.
                if (timerLoaded.getTimer() == null) {
                    dispatchEffect.invoke(TimerEditEffect.NoTimer.INSTANCE);
                    return state;
                }
                // Copy mask 3 keeps both fields, so the edited timer starts equal to the loaded
                // one.
                TimerWithCategory currentTimer = TimerWithCategory.copy$default(timerLoaded.getTimer(), null, null, 3, null);
                // Mask 1378 ends loading, stores the loaded timer as cachedTimer, recomputes
                // timerNameError from its name and clears timerNameAlreadyExists. isTimerUpdated
                // is true only when the loaded timer differs from the previous current one; on a
                // first load, where currentTimer was null, it is true.
                return TimerEditState.copy$default(state, false, null, timerLoaded.getTimer(), currentTimer, !Intrinsics.areEqual(state.getCurrentTimer(), timerLoaded.getTimer()), null, null, StringsKt.isBlank(currentTimer.getTimer().getName()), false, false, false, 1378, null);
            } else if (Intrinsics.areEqual(action, TimerEditAction.HistoryTimestampAlreadyExists.INSTANCE)) {
                // Mask 1775 sets timestampAlreadyExists and sets isTimerUpdated to false.
                return TimerEditState.copy$default(state, false, null, null, null, false, null, null, false, true, false, false, 1775, null);
            } else {
                if (Intrinsics.areEqual(action, TimerEditAction.TimerNameAlreadyExists.INSTANCE)) {
                    // Mask 1519 sets timerNameAlreadyExists and sets isTimerUpdated to false.
                    return TimerEditState.copy$default(state, false, null, null, null, false, null, null, false, false, true, false, 1519, null);
                }
                if (Intrinsics.areEqual(action, TimerEditAction.Deleted.INSTANCE)) {
                    // The effect goes out first. Mask 1987 then clears both timers and
                    // isTimerUpdated and starts an empty draft stamped with clock.now().
                    dispatchEffect.invoke(TimerEditEffect.TimerDeleted.INSTANCE);
                    return TimerEditState.copy$default(state, false, null, null, null, false, new HistoryDraft("", this.clock.now()), null, false, false, false, false, 1987, null);
                } else if (Intrinsics.areEqual(action, TimerEditAction.Saved.INSTANCE)) {
                    // Works like Deleted, but mask 1999 keeps both timers and resets only
                    // isTimerUpdated and the draft.
                    dispatchEffect.invoke(TimerEditEffect.TimerSaved.INSTANCE);
                    return TimerEditState.copy$default(state, false, null, null, null, false, new HistoryDraft("", this.clock.now()), null, false, false, false, false, 1999, null);
                } else {
                    // Every current subclass has a branch above, so only an action type added
                    // without a branch reaches this.
                    throw new NoWhenBranchMatchedException();
                }
            }
        } else {
            // For Delete and Save the state is returned as is and no effect is dispatched here.
            return state;
        }
    }
}
