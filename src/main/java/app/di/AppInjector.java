package app.di;

import com.codingfeline.sincetimer.App;

import dispatcher.AppDispatchers;

import theme.ThemeConfig;

/** Writes App's injected fields. */
public final class AppInjector {
    public static void injectAnalyticsHelper(App app, ThemeConfig themeConfig) {
        app.themeConfig = themeConfig;
    }

    public static void injectPreferenceStore(App app, AppDispatchers dispatchers) {
        app.dispatcherProvider = dispatchers;
    }

    private AppInjector() {}
}
