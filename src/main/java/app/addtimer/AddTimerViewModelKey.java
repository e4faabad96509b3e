package app.addtimer;

/** Hilt's view-model key: the binary name of the view model the new-timer sheet asks for. */
public final class AddTimerViewModelKey {
    public static final String KEY = "app.addtimer.AddTimerViewModel";

    private AddTimerViewModelKey() {
    }
}
