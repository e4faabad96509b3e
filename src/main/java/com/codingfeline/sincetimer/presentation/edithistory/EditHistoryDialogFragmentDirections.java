/*
 * Builds the navigation directions from the edit-history dialog to the date and time pickers. Each
 * factory stores its one argument in a HashMap under a fixed key. getArguments copies it into a
 * Bundle under the same key, and getActionId names the target by a resource id. equals, hashCode
 * and toString read the value back through the typed getter.
 */
package com.codingfeline.sincetimer.presentation.edithistory;

import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

abstract public class EditHistoryDialogFragmentDirections
{
  public static DatePickerAction actionToDatePicker(long initialDate)
  {
    return new DatePickerAction(initialDate);
  }

  public static TimePickerAction actionToTimePicker(int initialTime)
  {
    return new TimePickerAction(initialTime);
  }

  /**
   * Not final, but equals compares getClass(), so a subclass instance never equals a
   * TimePickerAction.
   */
  public static class TimePickerAction implements NavDirections
  {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionToTimePicker, which is why the key is always
     * present.
     */
    private TimePickerAction(int initialTime)
    {
      // The int is boxed to Integer, which the (Integer) cast in getArguments and the getter rely
      // on.
      this.arguments.put("initialTime", initialTime);
    }

    @Override
    public Bundle getArguments()
    {
      Bundle __result = new Bundle();
      // This key must match the one used in the constructor, or getArguments() returns an empty Bundle.
      if(arguments.containsKey("initialTime"))
      {
        int initialTime = (Integer)arguments.get("initialTime");
        __result.putInt("initialTime", initialTime);
      }
      return __result;
    }

    @Override
    public int getActionId()
    {
      return R.id.TimePicker;
    }

    public int getInitialTime()
    {
      // Unboxes the stored Integer. It would throw on a missing key, which the constructor rules
      // out.
      return (int)this.arguments.get("initialTime");
    }

    @Override
    public boolean equals(Object object)
    {
      if (this == object)
      {
          return true;
      }
      if (object == null || getClass() != object.getClass())
      {
          return false;
      }
      TimePickerAction that = (TimePickerAction) object;
      // Key presence is compared before the value, so the getters are called only when both maps
      // agree.
      if (this.arguments.containsKey("initialTime") != that.arguments.containsKey("initialTime"))
      {
        return false;
      }
      if (getInitialTime() != that.getInitialTime())
      {
        return false;
      }
      // getActionId() is a fixed id per class, so this never fails once the classes match.
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode()
    {
      int result = 1;
      // For initialTime 5: 31 * (31 + 5) + getActionId() = 1116 + getActionId().
      result = 31 * result + getInitialTime();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString()
    {
      return "TimePicker(actionId=" + getActionId() + "){"
          + "initialTime=" + getInitialTime()
          + "}";
    }
  }

  public static class DatePickerAction implements NavDirections
  {
    /**
     * The value is stored as a boxed Long. Storing any other number type would break the (Long)
     * cast in getArguments() and the getter.
     */
    private final HashMap arguments = new HashMap();

    private DatePickerAction(long initialDate)
    {
      this.arguments.put("initialDate", initialDate);
    }

    @Override
    public Bundle getArguments()
    {
      Bundle __result = new Bundle();
      if(arguments.containsKey("initialDate"))
      {
        long initialDate = (Long)arguments.get("initialDate");
        __result.putLong("initialDate", initialDate);
      }
      return __result;
    }

    @Override
    public int getActionId()
    {
      // Fixed per class, so two DatePickerActions differ only by initialDate.
      return R.id.DatePicker;
    }

    public long getInitialDate()
    {
      // Unboxes the Long; the constructor always stores it, so the key is never missing.
      return (long)this.arguments.get("initialDate");
    }

    @Override
    public boolean equals(Object object)
    {
      if (this == object)
      {
          return true;
      }
      if (object == null || getClass() != object.getClass())
      {
          return false;
      }
      DatePickerAction that = (DatePickerAction) object;
      if (this.arguments.containsKey("initialDate") != that.arguments.containsKey("initialDate"))
      {
        return false;
      }
      if (getInitialDate() != that.getInitialDate())
      {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode()
    {
      int result = 1;
      // Folds the 64-bit date into 32 bits by XOR of its high and low halves. For 4294967297 (2^32
      // + 1) that gives 4294967296, whose low 32 bits are 0, so the result is 961 + getActionId().
      result = 31 * result + (int) (getInitialDate() ^ (getInitialDate() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString()
    {
      return "DatePicker(actionId=" + getActionId() + "){"
          + "initialDate=" + getInitialDate()
          + "}";
    }
  }
}
