package app.navigation;

import k0.H_2;

import w5.s_2;

public final class AppBarSetup {
    /**
     * The methods are static, so this instance holds no state.
     */
    public static final AppBarSetup INSTANCE = new AppBarSetup();

    private AppBarSetup() {
    }

    public static final void setupActionBarWithNavController(androidx.appcompat.app.d_2 activity, H_2 navController, AppBarConfiguration configuration) {
        s_2.e(activity, "activity");
        s_2.e(navController, "navController");
        s_2.e(configuration, "configuration");
        // Each call hands the controller a new listener, so calling twice registers two.
        navController.i(new AppBarListener(activity, configuration));
    }

    /**
     * When bit 4 is clear, the given configuration is passed on unchanged. When it is set, the
     * argument is discarded.
     */
    public static void setupActionBarWithNavController(androidx.appcompat.app.d_2 activity, H_2 navController, AppBarConfiguration configuration, int mask, Object marker) {
        // Bit 4 of the mask selects a configuration built from the controller's graph
        if ((mask & 4) != 0) {
            configuration = new AppBarConfiguration.Builder(navController.v()).build();
        }

        setupActionBarWithNavController(activity, navController, configuration);
    }
}
