/*
 * Reads the date picker's required epoch-day argument out of a navigation Bundle. The constructor
 * is private, so fromBundle is the only way to build one, and the value is fixed after that.
 */
package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The date picker's arguments: initialDate, an epoch day (nav graph argument "initialDate"). */
public final class DatePickerDialogFragmentArgs implements NavArgs {
    private final long initialDate;

    private DatePickerDialogFragmentArgs(long initialDate) {
        this.initialDate = initialDate;
    }

    public static DatePickerDialogFragmentArgs fromBundle(Bundle bundle) {
        // The presence check is needed because Bundle.getLong returns 0 for a missing key, which
        // would pass silently as a real day.
        if (!bundle.containsKey("initialDate")) {
            throw new IllegalArgumentException("Required argument \"initialDate\" is missing and does not have an android:defaultValue");
        }
        return new DatePickerDialogFragmentArgs(bundle.getLong("initialDate"));
    }

    public long getInitialDate() {
        return initialDate;
    }
}
