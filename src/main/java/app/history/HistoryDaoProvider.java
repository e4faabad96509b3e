/*
 * Static factory that obtains the HistoryDao from DatabaseModule; checkNotNullFromProvides throws
 * if the module returns null instead of passing null on.
 */
package app.history;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoryDaoProvider implements Factory {
    public static HistoryDao provideHistoryDao(SinceTimerDatabase sinceTimerDatabase) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDao(sinceTimerDatabase));
    }
}
