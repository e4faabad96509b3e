package app.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoryRepositoryProvider implements Factory {
    public static HistoryRepository provideHistoryRepository(TimerRepository timerRepository) {
        // The same TimerRepository instance is handed out as the HistoryRepository.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRepository(timerRepository));
    }
}
