package app.history;

import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;

import e5.c_2;
import e5.d_2;

public abstract class HistoryDaoProvider implements d_2 {
    public static HistoryDao provideHistoryDao(SinceTimerDatabase sinceTimerDatabase) {
        // Delegates to DatabaseModule, so every path yields the database's own DAO.
        return (HistoryDao) c_2.c(DatabaseModule.INSTANCE.provideDao(sinceTimerDatabase));
    }
}
