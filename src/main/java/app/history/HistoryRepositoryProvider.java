package app.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class HistoryRepositoryProvider implements Factory {
    public static HistoryRepository provideHistoryRepository(HistoryGateway historyGateway) {
        // The same HistoryGateway instance is handed out as the HistoryRepository.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRepository(historyGateway));
    }
}
