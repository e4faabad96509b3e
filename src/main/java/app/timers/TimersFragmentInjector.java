/*
 * Static helpers that write a Clock and an AnalyticsLogger into TimersFragment's clock and tracker
 * fields. Each setter touches only its own field, so they work in any order.
 */
package app.timers;

import app.analytics.AnalyticsLogger;
import com.codingfeline.sincetimer.presentation.timers.TimersFragment;
import time.Clock;

/** Hilt's members injector for TimersFragment. */
public final class TimersFragmentInjector {
    private TimersFragmentInjector() {
    }

    public static void setClock(TimersFragment fragment, Clock clock) {
        fragment.clock = clock;
    }

    public static void setAnalyticsLogger(TimersFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
