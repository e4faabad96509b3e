package fragments;

import com.codingfeline.sincetimer.presentation.main.drawer.DrawerDialogFragment;

/** Hilt's generated injector for DrawerDialogFragment; the fragment component implements it. */
public interface DrawerDialogFragmentInjector {
    void injectDrawerDialogFragment(DrawerDialogFragment fragment);
}
