/*
 * Assigns the given Clock to a HistoryFragment's clock field through one static setter; the
 * private constructor keeps the class uninstantiable.
 */
package app.history.di;

import com.codingfeline.sincetimer.presentation.history.HistoryFragment;
import time.Clock;

/** Hilt's members injector for HistoryFragment. */
public final class HistoryFragmentInjector {
    private HistoryFragmentInjector() {
    }

    public static void setClock(HistoryFragment fragment, Clock clock) {
        fragment.clock = clock;
    }
}
