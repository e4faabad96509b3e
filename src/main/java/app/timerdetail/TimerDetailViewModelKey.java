package app.timerdetail;

/** Hilt's view-model key: the binary name of the view model the screen asks for. */
public final class TimerDetailViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailViewModel";

    private TimerDetailViewModelKey() {
    }
}
