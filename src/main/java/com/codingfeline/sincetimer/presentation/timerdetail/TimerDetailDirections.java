/*
 * Builds navigation directions out of the timer detail screen. editHistory and newHistory each
 * wrap one required id in an action that reports a fixed action id and an argument Bundle.
 * defaultAction defers to the global action. Each action keeps its arguments in a map keyed by
 * name, and getArguments writes both historyId and timerId, putting null for the one that was
 * never set. Equality compares which keys are present, their values and the action id.
 */
package com.codingfeline.sincetimer.presentation.timerdetail;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.codingfeline.sincetimer.R;
import navigation.GlobalDirections;

import java.util.HashMap;

public abstract class TimerDetailDirections {
    public static EditHistoryAction editHistory(String historyId) {
        return new EditHistoryAction(historyId);
    }

    public static NewHistoryAction newHistory(String timerId) {
        return new NewHistoryAction(timerId);
    }

    public static NavDirections defaultAction() {
        return GlobalDirections.globalAction();
    }

    public static class EditHistoryAction implements NavDirections {
        /**
         * After construction this map holds only historyId; nothing in this class adds timerId, so
         * getTimerId returns null.
         */
        private final HashMap arguments = new HashMap();

        private EditHistoryAction(String historyId) {
            // A null id fails here with IllegalArgumentException, before any action object exists.
            if (historyId == null) {
                throw new IllegalArgumentException("Argument \"historyId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("historyId", historyId);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("historyId")) {
                __result.putString("historyId", (String) this.arguments.get("historyId"));
            }
            if (this.arguments.containsKey("timerId")) {
                __result.putString("timerId", (String) this.arguments.get("timerId"));
            } else {
                // The unset timerId is still written as an explicit null string, so the
                // destination always finds the key.
                __result.putString("timerId", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.editHistory;
        }

        public String getHistoryId() {
            return (String) this.arguments.get("historyId");
        }

        public String getTimerId() {
            return (String) this.arguments.get("timerId");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            EditHistoryAction that = (EditHistoryAction) object;
            // Key presence is compared before the values, so a stored null and a missing key count
            // as different.
            if (this.arguments.containsKey("historyId") != that.arguments.containsKey("historyId")) {
                return false;
            }
            if (getHistoryId() != null ? !getHistoryId().equals(that.getHistoryId()) : that.getHistoryId() != null) {
                return false;
            }
            if (this.arguments.containsKey("timerId") != that.arguments.containsKey("timerId")) {
                return false;
            }
            if (getTimerId() != null ? !getTimerId().equals(that.getTimerId()) : that.getTimerId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Example: with historyId hash h, no timerId and action id a, the result is ((h + 31)
            // * 31 + 0) * 31 + a. The 31 is added to the first hash, not multiplied by it.
            return (((((getHistoryId() != null ? getHistoryId().hashCode() : 0) + 31) * 31) + (getTimerId() != null ? getTimerId().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "EditHistory(actionId=" + getActionId() + "){historyId=" + getHistoryId() + ", timerId=" + getTimerId() + "}";
        }
    }

    public static class NewHistoryAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private NewHistoryAction(String timerId) {
            // Same null check as EditHistoryAction, applied here to timerId.
            if (timerId == null) {
                throw new IllegalArgumentException("Argument \"timerId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("timerId", timerId);
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("timerId")) {
                __result.putString("timerId", (String) this.arguments.get("timerId"));
            }
            if (this.arguments.containsKey("historyId")) {
                __result.putString("historyId", (String) this.arguments.get("historyId"));
            } else {
                // The unset historyId is written as null, mirroring how EditHistoryAction handles
                // timerId.
                __result.putString("historyId", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.newHistory;
        }

        public String getTimerId() {
            return (String) this.arguments.get("timerId");
        }

        public String getHistoryId() {
            return (String) this.arguments.get("historyId");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NewHistoryAction that = (NewHistoryAction) object;
            // Same order of checks as EditHistoryAction: key presence, then value, for timerId and
            // then historyId, then the action id.
            if (this.arguments.containsKey("timerId") != that.arguments.containsKey("timerId")) {
                return false;
            }
            if (getTimerId() != null ? !getTimerId().equals(that.getTimerId()) : that.getTimerId() != null) {
                return false;
            }
            if (this.arguments.containsKey("historyId") != that.arguments.containsKey("historyId")) {
                return false;
            }
            if (getHistoryId() != null ? !getHistoryId().equals(that.getHistoryId()) : that.getHistoryId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Same layout as EditHistoryAction.hashCode, with timerId first. For timer hash t, no
            // historyId and action id a, the result is ((t + 31) * 31) * 31 + a.
            return (((((getTimerId() != null ? getTimerId().hashCode() : 0) + 31) * 31) + (getHistoryId() != null ? getHistoryId().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "NewHistory(actionId=" + getActionId() + "){timerId=" + getTimerId() + ", historyId=" + getHistoryId() + "}";
        }
    }
}
