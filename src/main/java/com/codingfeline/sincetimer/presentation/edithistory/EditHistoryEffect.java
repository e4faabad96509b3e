/*
 * Defines the two one-shot effects that EditHistoryReducer sends through dispatchEffect:
 * HistorySavedEffect when a SavedAction arrives and HistoryDeletedEffect when a DeletedAction
 * does. Both are singletons under a private base constructor, so the set is closed.
 */
package com.codingfeline.sincetimer.presentation.edithistory;

abstract public class EditHistoryEffect
{
  private EditHistoryEffect()
  {
  }

  public static final class HistoryDeletedEffect extends EditHistoryEffect
  {
    /**
     * The one instance. equals still accepts any HistoryDeletedEffect, and the fixed hashCode
     * keeps equal objects hashing alike.
     */
    public static final HistoryDeletedEffect instance = new HistoryDeletedEffect();

    private HistoryDeletedEffect()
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
      else if (!(other instanceof HistoryDeletedEffect))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return 505466158;
    }

    @Override
    public String toString()
    {
      return "HistoryDeleted";
    }
  }

  public static final class HistorySavedEffect extends EditHistoryEffect
  {
    /**
     * Sent on SavedAction, with the state left unchanged.
     */
    public static final HistorySavedEffect instance = new HistorySavedEffect();

    private HistorySavedEffect()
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
      else if (!(other instanceof HistorySavedEffect))
      {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode()
    {
      return -772322084;
    }

    @Override
    public String toString()
    {
      return "HistorySaved";
    }
  }
}
