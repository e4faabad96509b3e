/*
 * Writes the clock straight into a drawer fragment's clock field; the fragment must exist before
 * it is called.
 */
package app.drawer;

import com.codingfeline.sincetimer.presentation.main.drawer.DrawerDialogFragment;

import time.Clock;

/** Hilt's members injector for DrawerDialogFragment. */
public final class DrawerFragmentInjector {
    private DrawerFragmentInjector() {
    }

    public static void setClock(DrawerDialogFragment fragment, Clock clock) {
        fragment.clock = clock;
    }
}
