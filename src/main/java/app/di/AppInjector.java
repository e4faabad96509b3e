/*
 * Static setters that write App's fields directly, one field each, so those fields must be visible
 * from this package and are set only when these methods run.
 */
package app.di;

import com.codingfeline.sincetimer.App;

import database.ImportDBIfNeeded;

import dispatcher.AppDispatchers;

import theme.ThemeConfig;

/** Writes App's injected fields. */
public final class AppInjector {
    public static void injectThemeConfig(App app, ThemeConfig themeConfig) {
        app.themeConfig = themeConfig;
    }

    public static void injectDispatcherProvider(App app, AppDispatchers dispatchers) {
        app.dispatcherProvider = dispatchers;
    }

    public static void injectImportDBIfNeeded(App app, ImportDBIfNeeded importDBIfNeeded) {
        app.importDBIfNeeded = importDBIfNeeded;
    }

    private AppInjector() {}
}
