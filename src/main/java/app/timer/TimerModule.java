package app.timer;

/** Binds the timer repository to the TimerSource that the use cases take. */
public final class TimerModule {
    public TimerSource provideTimerSource(TimerRepository repository) {
        return repository;
    }
}
