/*
 * Attaches app bar handling to a NavController by registering an AppBarListener built from the
 * activity and a configuration. The five-argument overload checks the mask first: when bit 4 is
 * set it replaces any configuration passed in with one built from the controller's current graph,
 * and then delegates.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarSetup {
    public static final AppBarSetup INSTANCE = new AppBarSetup();

    private AppBarSetup() {
    }

    public static final void setupActionBarWithNavController(AppCompatActivity activity, NavController navController, AppBarConfiguration configuration) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // The listener is registered on each call, so calling this twice for one controller adds
        // two listeners.
        navController.addOnDestinationChangedListener(new AppBarListener(activity, configuration));
    }

    public static void setupActionBarWithNavController(AppCompatActivity activity, NavController navController, AppBarConfiguration configuration, int mask, Object marker) {
        // Bit 4 of the mask selects a configuration built from the controller's graph
        if ((mask & 4) != 0) {
            // With mask 4 the configuration argument is ignored even when it is non-null, and only
            // the graph's start destination becomes top-level.
            configuration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        }

        setupActionBarWithNavController(activity, navController, configuration);
    }
}
