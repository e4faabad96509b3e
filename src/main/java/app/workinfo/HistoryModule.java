package app.workinfo;

/** Binds the history repository to the HistorySource that the use cases take. */
public final class HistoryModule {
    public HistorySource provideHistorySource(HistoryRepository repository) {
        return repository;
    }
}
