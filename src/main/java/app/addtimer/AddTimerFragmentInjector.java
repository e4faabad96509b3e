/*
 * Writes the analytics logger straight into the new-timer sheet's tracker field, so that field
 * must be visible from this package.
 */
package app.addtimer;

import app.analytics.AnalyticsLogger;
import com.codingfeline.sincetimer.presentation.addtimer.AddTimerDialogFragment;

/** Hilt's members injector for AddTimerDialogFragment. */
public final class AddTimerFragmentInjector {
    private AddTimerFragmentInjector() {
    }

    public static void setAnalyticsLogger(AddTimerDialogFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
