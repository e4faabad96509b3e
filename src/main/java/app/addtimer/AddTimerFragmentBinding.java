package app.addtimer;

/** Hilt's key-module binding: AddTimerViewModel is a Hilt view model. */
public final class AddTimerFragmentBinding {
    private AddTimerFragmentBinding() {
    }

    public static boolean binding() {
        return true;
    }
}
