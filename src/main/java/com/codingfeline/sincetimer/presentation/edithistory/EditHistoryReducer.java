/*
 * Turns each edit-history action into a new EditHistoryState, and sends an effect through
 * dispatchEffect when a save or delete completes. Every change is a copyDefault of the previous
 * state, so untouched fields carry over. A new History takes its time from the injected Clock. The
 * History from HistoryUpdatedAction goes in the second argument and its edited copy in the third;
 * only the copy changes with note and timestamp edits.
 */
package com.codingfeline.sincetimer.presentation.edithistory;

import app.timer.domain.History;
import app.timer.domain.HistoryId;

import app.notes.EditHistoryState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.temporal.ChronoUnit;

import store.Reducer;

import time.Clock;

public final class EditHistoryReducer implements Reducer
{
  private final Clock clock;

  public EditHistoryReducer(Clock clock)
  {
    Intrinsics.checkNotNullParameter(clock, "clock");
    this.clock = clock;
  }

  @Override
  public Object reduce(Object state, Object action, Function1 dispatchEffect)
  {
    // Bridge for the untyped Reducer interface. A state or action of another type fails the cast
    // with ClassCastException.
    return reduce((EditHistoryState) state, (EditHistoryAction) action, dispatchEffect);
  }

  // The int argument of copyDefault is a bit mask of the arguments that keep their current value.
  public EditHistoryState reduce(
      EditHistoryState state,
      EditHistoryAction action,
      Function1 dispatchEffect
                                                               )
  {
    Intrinsics.checkNotNullParameter(state, "state");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(dispatchEffect, "dispatchEffect");
    if(action instanceof EditHistoryAction.InitWithHistoryIdAction)
    {
      // Mask 14 keeps arguments two to four and sets only the first flag to true; the id in the
      // action is not read here.
      return EditHistoryState.copyDefault(state, true, null, null, false, 14, null);
    }
    else if(action instanceof EditHistoryAction.InitWithTimerIdAction)
    {
      // Mask 8 replaces the first three arguments: the flag becomes false, the second argument
      // null, and the third a fresh History for the timer. That History is timestamped by
      // clock.now() and has 0 in its fifth field.
      return EditHistoryState.copyDefault(
          state,
          false,
          null,
          new History(
              HistoryId.Companion.getNewHistory(),
              ((EditHistoryAction.InitWithTimerIdAction)action).getTimerId(),
              this.clock.now(),
              "", 0L, null
          ),
          false,
          8,
          null
                   );
    }
    else if(action instanceof EditHistoryAction.HistoryUpdatedAction)
    {
      EditHistoryAction.HistoryUpdatedAction historyUpdated = (EditHistoryAction.HistoryUpdatedAction)action;
      // History mask 31 keeps all five fields, so the third argument gets a separate copy equal to
      // the second; a null history puts null in both.
      return EditHistoryState.copyDefault(
          state,
          false,
          historyUpdated.getHistory(),
          historyUpdated.getHistory() != null ? History.copy$default(historyUpdated.getHistory(), null, null, null, null, 0L, 31, null) : null,
          false,
          8,
          null
                   );
    }
    else if(action instanceof EditHistoryAction.UpdateNoteAction)
    {
      History history = state.getEditingHistory();
      // Mask 11 replaces only the third argument, and History mask 23 only the fourth field, the
      // note. Unlike a timestamp edit, this leaves the fourth state flag as it was.
      return history != null ? EditHistoryState.copyDefault(state, false, null, History.copy$default(history, null, null, null, ((EditHistoryAction.UpdateNoteAction)action).getNote(), 0L, 23, null), false, 11, null) : state;
    }
    else if(action instanceof EditHistoryAction.UpdateTimestampAction)
    {
      History history = state.getEditingHistory();
      // Mask 3 replaces the edited History and sets the fourth argument to false. History mask 27
      // replaces only its third field, using the timestamp truncated to minutes. With nothing being
      // edited, state is returned as is.
      return history != null ? EditHistoryState.copyDefault(
          state,
          false,
          null,
          History.copy$default(history, null, null, ((EditHistoryAction.UpdateTimestampAction)action).getTimestamp().truncatedTo(ChronoUnit.MINUTES), null, 0L, 27, null),
          false,
          3,
          null
                                    ) : state;
    }
    else if(Intrinsics.areEqual(action, EditHistoryAction.TimestampAlreadyExistsAction.instance))
    {
      // Mask 7 keeps the first three arguments and sets the fourth flag to true; the next
      // timestamp edit clears it.
      return EditHistoryState.copyDefault(state, false, null, null, true, 7, null);
    }
    else if(!Intrinsics.areEqual(action, EditHistoryAction.SaveAction.instance))
    {
      // SaveAction and DeleteAction both end at the final return, with state unchanged and no
      // effect sent.
      if(Intrinsics.areEqual(action, EditHistoryAction.SavedAction.instance))
      {
        dispatchEffect.invoke(EditHistoryEffect.HistorySavedEffect.instance);
        return state;
      }
      else if(!Intrinsics.areEqual(action, EditHistoryAction.DeleteAction.instance))
      {
        if(!Intrinsics.areEqual(action, EditHistoryAction.DeletedAction.instance))
        {
          throw new NoWhenBranchMatchedException();
        }
        dispatchEffect.invoke(EditHistoryEffect.HistoryDeletedEffect.instance);
        // Mask 9 keeps the first and fourth arguments and sets the second and third to null.
        return EditHistoryState.copyDefault(state, false, null, null, false, 9, null);
      }
    }
    return state;
  }
}
