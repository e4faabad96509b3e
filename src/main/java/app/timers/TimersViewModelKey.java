package app.timers;

/** Hilt's view-model key: the binary name of the view model the timer list asks for. */
public final class TimersViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.timers.TimersViewModel";

    private TimersViewModelKey() {
    }
}
