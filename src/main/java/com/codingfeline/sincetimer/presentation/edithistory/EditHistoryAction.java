/*
 * Defines the closed set of actions fed to EditHistoryReducer: setup from a history id or a timer
 * id, a loaded history, note and timestamp edits, save and delete requests with their completions,
 * and a duplicate-timestamp signal. The base constructor is private, so the nested classes here
 * are its only subclasses, which lets the reducer's chain of checks cover every case. Actions
 * without arguments are singletons reached through instance. The rest are value types whose
 * equals, hashCode and toString all come from their one field.
 */
package com.codingfeline.sincetimer.presentation.edithistory;

import app.timer.domain.History;
import app.timer.domain.HistoryId;
import app.timer.domain.TimerId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

abstract public class EditHistoryAction
{
  private EditHistoryAction()
  {
  }

  public static final class DeleteAction extends EditHistoryAction
  {
    /**
     * Shared instance. The private constructor means no other exists, yet equals still accepts any
     * DeleteAction by type.
     */
    public static final DeleteAction instance = new DeleteAction();

    private DeleteAction()
    {
      super();
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof DeleteAction))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      // Fixed value, so every DeleteAction hashes alike, as equals requires.
      return 674299567;
    }

    @Override
    public String toString()
    {
      return "Delete";
    }
  }

  public static final class DeletedAction extends EditHistoryAction
  {
    /**
     * Counterpart of DeleteAction. The reducer sends HistoryDeletedEffect and clears both
     * histories only on this one.
     */
    public static final DeletedAction instance = new DeletedAction();

    private DeletedAction()
    {
      super();
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof DeletedAction))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return -571549803;
    }

    @Override
    public String toString()
    {
      return "Deleted";
    }
  }

  public static final class HistoryUpdatedAction extends EditHistoryAction
  {
    /**
     * May be null, since the constructor does not check it; the reducer then stores null for both
     * histories.
     */
    private final History history;

    public HistoryUpdatedAction(History history)
    {
      super();
      // Stored as given, so the action shares the History object with its caller.
      this.history = history;
    }

    public final History getHistory()
    {
      return this.history;
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof HistoryUpdatedAction))
      {
          return false;
      }
      HistoryUpdatedAction that = (HistoryUpdatedAction)other;
      // Intrinsics.areEqual accepts nulls, so two actions carrying a null history are equal.
      if(!Intrinsics.areEqual(this.history, that.history))
      {
          return false;
      }
      return true;
    }

    public int hashCode()
    {
      // A null history hashes to 0.
      return this.history != null ? this.history.hashCode() : 0;
    }

    @Override
    public String toString()
    {
      return "HistoryUpdated(history=" + this.history + ")";
    }
  }

  public static final class InitWithHistoryIdAction extends EditHistoryAction
  {
    /**
     * Kept as a raw String. Equality, hashing and text go through HistoryId's static helpers
     * rather than String's own.
     */
    private final String historyId;

    /**
     * The marker argument is ignored. This only forwards to the one-argument constructor, which
     * still rejects a null id.
     */
    public InitWithHistoryIdAction(String historyId, DefaultConstructorMarker marker)
    {
      this(historyId);
    }

    /**
     * Returns the raw String that the HistoryId helpers operate on.
     */
    public final String getHistoryId()
    {
      return this.historyId;
    }

    public InitWithHistoryIdAction(String historyId)
    {
      super();
      Intrinsics.checkNotNullParameter(historyId, "historyId");
      this.historyId = historyId;
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof InitWithHistoryIdAction))
      {
          return false;
      }
      InitWithHistoryIdAction that = (InitWithHistoryIdAction)other;
      if(!HistoryId.equalsValue(this.historyId, that.historyId))
      {
          return false;
      }
      return true;
    }

    public int hashCode()
    {
      // Delegates to HistoryId.hashCodeImpl so it agrees with the HistoryId.equalsValue test in
      // equals.
      return HistoryId.hashCodeImpl(this.historyId);
    }

    @Override
    public String toString()
    {
      return "InitWithHistoryId(historyId=" + HistoryId.toStringImpl(this.historyId) + ")";
    }
  }

  public static final class InitWithTimerIdAction extends EditHistoryAction
  {
    /**
     * Same scheme as InitWithHistoryIdAction, with TimerId's helpers in place of HistoryId's.
     */
    private final String timerId;

    public InitWithTimerIdAction(String timerId, DefaultConstructorMarker marker)
    {
      this(timerId);
    }

    public final String getTimerId()
    {
      return this.timerId;
    }

    public InitWithTimerIdAction(String timerId)
    {
      super();
      // A null timer id fails here, before the field is set, so getTimerId() never returns null.
      Intrinsics.checkNotNullParameter(timerId, "timerId");
      this.timerId = timerId;
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof InitWithTimerIdAction))
      {
          return false;
      }
      InitWithTimerIdAction that = (InitWithTimerIdAction)other;
      if(!TimerId.equalsValue(this.timerId, that.timerId))
      {
          return false;
      }
      return true;
    }

    public int hashCode()
    {
      return TimerId.hashCodeImpl(this.timerId);
    }

    @Override
    public String toString()
    {
      return "InitWithTimerId(timerId=" + TimerId.toStringImpl(this.timerId) + ")";
    }
  }

  public static final class SaveAction extends EditHistoryAction
  {
    /**
     * Save and Saved are separate singletons. The reducer leaves state alone for Save and sends
     * HistorySavedEffect only on Saved.
     */
    public static final SaveAction instance = new SaveAction();

    private SaveAction()
    {
      super();
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof SaveAction))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return -611144831;
    }

    @Override
    public String toString()
    {
      return "Save";
    }
  }

  public static final class SavedAction extends EditHistoryAction
  {
    public static final SavedAction instance = new SavedAction();

    private SavedAction()
    {
      super();
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof SavedAction))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return -1765620477;
    }

    @Override
    public String toString()
    {
      return "Saved";
    }
  }

  public static final class TimestampAlreadyExistsAction extends EditHistoryAction
  {
    /**
     * Signals a timestamp clash; on this action the reducer sets the fourth copyDefault argument
     * to true.
     */
    public static final TimestampAlreadyExistsAction instance = new TimestampAlreadyExistsAction();

    private TimestampAlreadyExistsAction()
    {
      super();
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof TimestampAlreadyExistsAction))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return -247681969;
    }

    @Override
    public String toString()
    {
      return "TimestampAlreadyExits";
    }
  }

  public static final class UpdateNoteAction extends EditHistoryAction
  {
    /**
     * Never null because the constructor checks it, which is why hashCode can call note.hashCode()
     * with no guard.
     */
    private final String note;

    public final String getNote()
    {
      return this.note;
    }

    public UpdateNoteAction(String note)
    {
      super();
      Intrinsics.checkNotNullParameter(note, "note");
      this.note = note;
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof UpdateNoteAction))
      {
          return false;
      }
      UpdateNoteAction that = (UpdateNoteAction)other;
      if(!Intrinsics.areEqual(this.note, that.note))
      {
          return false;
      }
      return true;
    }

    public int hashCode()
    {
      return this.note.hashCode();
    }

    @Override
    public String toString()
    {
      return "UpdateNote(note=" + this.note + ")";
    }
  }

  public static final class UpdateTimestampAction extends EditHistoryAction
  {
    /**
     * Stored at full precision. EditHistoryReducer truncates it to minutes only when copying it
     * into the edited History, so two actions whose times are seconds apart stay unequal.
     */
    private final ZonedDateTime timestamp;

    public final ZonedDateTime getTimestamp()
    {
      return this.timestamp;
    }

    public UpdateTimestampAction(ZonedDateTime timestamp)
    {
      super();
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      // Rejects null, so hashCode can call timestamp.hashCode() without a guard.
      this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other)
    {
      if(this == other)
      {
          return true;
      }
      else if (!(other instanceof UpdateTimestampAction))
      {
          return false;
      }
      UpdateTimestampAction that = (UpdateTimestampAction)other;
      if(!Intrinsics.areEqual(this.timestamp, that.timestamp))
      {
          return false;
      }
      return true;
    }

    public int hashCode()
    {
      return this.timestamp.hashCode();
    }

    @Override
    public String toString()
    {
      return "UpdateTimestamp(timestamp=" + this.timestamp + ")";
    }
  }
}
