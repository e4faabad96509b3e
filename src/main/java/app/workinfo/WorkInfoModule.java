package app.workinfo;

/** Binds the history repository to the WorkInfoSource that the use cases take. */
public final class WorkInfoModule {
    public WorkInfoSource provideWorkInfoSource(WorkInfoRepository repository) {
        return repository;
    }
}
