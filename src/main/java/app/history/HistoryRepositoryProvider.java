package app.history;

import e5.c_2;
import e5.d_2;

public abstract class HistoryRepositoryProvider implements d_2 {
    public static HistoryRepository provideHistoryRepository(TimerRepository timerRepository) {
        // The same TimerRepository instance is handed out as the HistoryRepository.
        return (HistoryRepository) c_2.c(DatabaseModule.INSTANCE.provideRepository(timerRepository));
    }
}
