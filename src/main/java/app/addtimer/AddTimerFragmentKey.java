package app.addtimer;

/** Hilt's key of AddTimerViewModel in the set of view-model keys (viewModelKeys). */
public final class AddTimerFragmentKey {
    public static final String KEY = "app.addtimer.AddTimerViewModel";

    private AddTimerFragmentKey() {
    }
}
