/*
 * Static provider returning provideClock's result, a new SystemClock each call.
 */
package app.dispatchers;

import time.Clock;

public final class ClockModule {
    public static Clock provide(DispatcherModule module) {
        return module.provideClock();
    }

    private ClockModule() {}
}
