/*
 * Static helper that writes an AnalyticsLogger into TimerDetailFragment's tracker field; the
 * private constructor leaves no instance to make.
 */
package app.timerdetail;

import app.analytics.AnalyticsLogger;
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailFragment;

/** Hilt's members injector for TimerDetailFragment. */
public final class TimerDetailFragmentInjector {
    private TimerDetailFragmentInjector() {
    }

    public static void setAnalyticsLogger(TimerDetailFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
