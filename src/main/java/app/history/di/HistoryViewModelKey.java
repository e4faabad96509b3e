package app.history.di;

/** Hilt's view-model key: the binary name of the view model the screen asks for. */
public final class HistoryViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.history.HistoryViewModel";

    private HistoryViewModelKey() {
    }
}
