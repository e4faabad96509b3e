package app.history;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import w5.s_2;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    public final HistoryDao provideDao(SinceTimerDatabase database) {
        s_2.e(database, "database");
        return database.historyDao();
    }

    /**
     * Returns the TimerRepository itself, so both types resolve to one object.
     */
    public final HistoryRepository provideRepository(TimerRepository repository) {
        s_2.e(repository, "gateway");
        return repository;
    }
}
