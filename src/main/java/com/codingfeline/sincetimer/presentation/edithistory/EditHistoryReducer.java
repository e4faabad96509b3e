package com.codingfeline.sincetimer.presentation.edithistory;

import app.timer2.History;
import app.timer2.HistoryId;

import time.Clock;

import ui.EditHistoryState;

import v5.l_2;

import w5.s_2;

/**
 * Besides calling dispatchEffect, the only outside read is clock, used for a new History's time.
 */
public final class EditHistoryReducer implements e1.g_2
{
  private final Clock clock;

  public EditHistoryReducer(Clock clock)
  {
    s_2.e(clock, "clock");
    this.clock = clock;
  }

  @Override
  public Object a(Object state, Object action, l_2 dispatchEffect)
  {
    // Casts both arguments, so a state or action of another type throws ClassCastException.
    return reduce((EditHistoryState) state, (EditHistoryAction) action, dispatchEffect);
  }

  // The int argument of copyDefault is a bit mask of the arguments that keep their current value.
  public EditHistoryState reduce(
      EditHistoryState state,
      EditHistoryAction action,
      l_2 dispatchEffect
                                                               )
  {
    s_2.e(state, "state");
    s_2.e(action, "action");
    s_2.e(dispatchEffect, "dispatchEffect");
    if(action instanceof EditHistoryAction.InitWithHistoryIdAction)
    {
      // Mask 14 (0b1110) keeps arguments two to four, so only the first is set, to true.
      return EditHistoryState.copyDefault(state, true, null, null, false, 14, null);
    }
    else if(action instanceof EditHistoryAction.InitWithTimerIdAction)
    {
      // Mask 8 keeps only the fourth argument. The new History gets a fresh id, the timer's id,
      // the current time, an empty note and 0L.
      return EditHistoryState.copyDefault(
          state,
          false,
          null,
          new History(
              HistoryId.companion.getNewHistory(),
              ((EditHistoryAction.InitWithTimerIdAction)action).getTimerId(),
              Clock.DefaultImpls.now(this.clock, null, 1, null),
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
      // Mask 8 keeps the fourth argument. The second gets the loaded history and the third a copy
      // of it (History mask 31 keeps all five fields). Both are null when history is null.
      return EditHistoryState.copyDefault(
          state,
          false,
          historyUpdated.getHistory(),
          historyUpdated.getHistory() != null ? History.copyDefault(historyUpdated.getHistory(), null, null, null, null, 0L, 31, null) : null,
          false,
          8,
          null
                   );
    }
    else if(action instanceof EditHistoryAction.UpdateNoteAction)
    {
      History history = state.getEditingHistory();
      // Mask 11 keeps arguments one, two and four. History mask 23 replaces only its fourth field
      // with the note. With nothing being edited, the action is ignored.
      return history != null ? EditHistoryState.copyDefault(state, false, null, History.copyDefault(history, null, null, null, ((EditHistoryAction.UpdateNoteAction)action).getNote(), 0L, 23, null), false, 11, null) : state;
    }
    else if(action instanceof EditHistoryAction.UpdateTimestampAction)
    {
      History history = state.getEditingHistory();
      // Mask 3 replaces the edited History and sets the fourth argument to false. History mask 27
      // replaces only its third field, using the timestamp after I(MINUTES). With nothing being
      // edited, state is returned as is.
      return history != null ? EditHistoryState.copyDefault(
          state,
          false,
          null,
          History.copyDefault(history, null, null, ((EditHistoryAction.UpdateTimestampAction)action).getTimestamp().I(d6.b_2.MINUTES), null, 0L, 27, null),
          false,
          3,
          null
                                    ) : state;
    }
    else if(s_2.a(action, EditHistoryAction.TimestampAlreadyExistsAction.instance))
    {
      // Mask 7 keeps the first three arguments and sets the fourth to true.
      return EditHistoryState.copyDefault(state, false, null, null, true, 7, null);
    }
    else if(!s_2.a(action, EditHistoryAction.SaveAction.instance))
    {
      // SaveAction skips this block and DeleteAction falls out of it, so both reach the final
      // return with state unchanged.
      if(s_2.a(action, EditHistoryAction.SavedAction.instance))
      {
        // State stays as is, and only the effect is sent.
        dispatchEffect.j(EditHistoryEffect.HistorySavedEffect.instance);
        return state;
      }
      else if(!s_2.a(action, EditHistoryAction.DeleteAction.instance))
      {
        if(!s_2.a(action, EditHistoryAction.DeletedAction.instance))
        {
          // Any action without a branch above throws, so a new EditHistoryAction subclass needs
          // one here.
          throw new h5.l_2();
        }
        dispatchEffect.j(EditHistoryEffect.HistoryDeletedEffect.instance);
        // The effect goes out before the new state is returned. Mask 9 keeps arguments one and
        // four and sets two and three to null.
        return EditHistoryState.copyDefault(state, false, null, null, false, 9, null);
      }
    }
    return state;
  }
}
