package app.drawer;

/** Hilt's view-model key: the binary name of the view model the drawer asks for. */
public final class DrawerViewModelKey {
    public static final String KEY = "com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModel";

    private DrawerViewModelKey() {
    }
}
