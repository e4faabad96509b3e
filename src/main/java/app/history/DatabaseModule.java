/*
 * Singleton module that supplies the history DAO from the database and exposes a HistoryGateway as
 * the HistoryRepository; HistoryDaoProvider and HistoryRepositoryProvider reach its methods
 * through INSTANCE.
 */
package app.history;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    /**
     * Rejects a null database, then delegates to its getHistoryDao.
     */
    public final HistoryDao provideDao(SinceTimerDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        return database.getHistoryDao();
    }

    /**
     * Returns the HistoryGateway itself, so both types resolve to one object.
     */
    public final HistoryRepository provideRepository(HistoryGateway gateway) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        return gateway;
    }
}
