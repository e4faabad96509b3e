package app.dispatchers;

import app.timer.IdGenerator;

import time.Clock;
import time.SystemClock;

/** The module for the clock and the id generator that the repositories and use cases take. */
public final class DispatcherModule {
    public Clock provideClock() {
        return new SystemClock();
    }

    public IdGenerator provideIdGenerator() {
        return new IdGenerator();
    }
}
