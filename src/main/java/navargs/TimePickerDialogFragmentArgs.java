/*
 * Reads the time picker's required second-of-day argument out of a navigation Bundle. The
 * constructor is private, so fromBundle is the only way to build one, and the value is fixed after
 * that.
 */
package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The time picker's arguments: initialTime, a second of the day (nav graph argument "initialTime"). */
public final class TimePickerDialogFragmentArgs implements NavArgs {
    private final int initialTime;

    private TimePickerDialogFragmentArgs(int initialTime) {
        this.initialTime = initialTime;
    }

    public static TimePickerDialogFragmentArgs fromBundle(Bundle bundle) {
        // The presence check is needed because Bundle.getInt returns 0 for a missing key, which
        // would pass silently as midnight.
        if (!bundle.containsKey("initialTime")) {
            throw new IllegalArgumentException("Required argument \"initialTime\" is missing and does not have an android:defaultValue");
        }
        return new TimePickerDialogFragmentArgs(bundle.getInt("initialTime"));
    }

    public int getInitialTime() {
        return initialTime;
    }
}
