/*
 * Builds the navigation actions that open the date and time pickers, each carrying one start
 * value. Each action stores its argument in a private map, filled only by its private constructor,
 * so the static factory methods are the only way to create one. getArguments copies the stored
 * value into a Bundle under the same key, and getActionId names the target destination. equals and
 * hashCode combine the stored value with the action id, so two actions built from the same value
 * compare equal.
 */
package com.codingfeline.sincetimer.presentation.addtimer;

import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class AddTimerFragmentDirections {
    /**
     * The value is passed on unchanged; the date picker dialog reads initialDate and treats it as
     * an epoch day, for example 0 for 1970-01-01.
     */
    public static DatePickerAction actionDatePicker(long initialDate) {
        return new DatePickerAction(initialDate);
    }

    /**
     * The time picker reads initialTime as seconds since midnight, so 09:30 is passed as 9*3600 +
     * 30*60 = 34200.
     */
    public static TimePickerAction actionTimePicker(final int initialTime) {
        return new TimePickerAction(initialTime);
    }

    public static class DatePickerAction implements NavDirections {
        /**
         * Raw map with a single entry; its key must match the key used in getArguments and in the
         * getter, or the value is silently left out of the Bundle.
         */
        private final HashMap _args = new HashMap();

        private DatePickerAction(long initialDate) {
            this._args.put("initialDate", initialDate);
        }

        @Override
        public Bundle getArguments() {
            final Bundle bundle = new Bundle();
            if (this._args.containsKey("initialDate")) {
                // The long was boxed to a Long when stored, so it is cast back and unboxed; any
                // other type stored under this key would throw ClassCastException here.
                long _initialDate = (Long) this._args.get("initialDate");
                bundle.putLong("initialDate", _initialDate);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.datePicker;
        }

        public long getInitialDate() {
            // Unboxing would throw NullPointerException if the key were missing, but the
            // constructor always puts it.
            return (Long) this._args.get("initialDate");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DatePickerAction that = (DatePickerAction) o;
            // Key presence is compared first, so the getter comparison below only runs on values
            // both sides hold.
            if (_args.containsKey("initialDate") != that._args.containsKey("initialDate")) {
                return false;
            }
            if (getInitialDate() != that.getInitialDate()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int _result = 1;
            // Folds the 64-bit value into an int by XORing its high and low halves, as
            // Long.hashCode does; for initialDate 1 the running result becomes 31*1 + 1 = 32
            // before the action id is mixed in.
            _result = 31 * _result + (int) (getInitialDate() ^ (getInitialDate() >>> 32));
            _result = 31 * _result + getActionId();
            return _result;
        }

        @Override
        public String toString() {
            return "DatePicker(actionId=" + getActionId() + "){"
                    + "initialDate=" + getInitialDate()
                    + "}";
        }
    }

    public static class TimePickerAction implements NavDirections {
        /**
         * Same single-entry layout as the date action, with the int boxed as an Integer under
         * "initialTime".
         */
        private final HashMap _args = new HashMap();

        private TimePickerAction(final int initialTime) {
            this._args.put("initialTime", initialTime);
        }

        @Override
        public Bundle getArguments() {
            final Bundle bundle = new Bundle();
            if (this._args.containsKey("initialTime")) {
                int _initialTime = (Integer) this._args.get("initialTime");
                bundle.putInt("initialTime", _initialTime);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.timePicker;
        }

        public int getInitialTime() {
            return (Integer) this._args.get("initialTime");
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            TimePickerAction that = (TimePickerAction) o;
            if (_args.containsKey("initialTime") != that._args.containsKey("initialTime")) {
                return false;
            }
            if (getInitialTime() != that.getInitialTime()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int _result = 1;
            // An int argument needs no folding and is mixed in directly.
            _result = 31 * _result + getInitialTime();
            _result = 31 * _result + getActionId();
            return _result;
        }

        @Override
        public String toString() {
            return "TimePicker(actionId=" + getActionId() + "){"
                    + "initialTime=" + getInitialTime()
                    + "}";
        }
    }
}
