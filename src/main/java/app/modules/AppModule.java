package app.modules;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseAnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dispatcher.AppDispatchers;

import store.Store;

/** The app-wide module: the context, analytics, the coroutine dispatchers and the stores' settings. */
public final class AppModule {
    public Context provideContext(Context context) {
        return context;
    }

    public FirebaseAnalytics provideAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    public AnalyticsLogger provideAnalyticsLogger(FirebaseAnalyticsLogger logger) {
        return logger;
    }

    public AppDispatchers provideDispatchers() {
        return new AppDispatchers();
    }

    /** Processors run on the main dispatcher (each moves its own blocking work to io); their failures are logged. */
    public Store.Settings provideStoreSettings(AppDispatchers dispatchers) {
        return new Store.Settings(StoreErrorLoggerKt.getStoreErrorLogger(), dispatchers.getMain());
    }
}
