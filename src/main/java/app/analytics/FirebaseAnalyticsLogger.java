/*
 * Sends each event to Firebase Analytics as its name plus its params bundle, which is null for
 * events that don't override getParams.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsLogger implements AnalyticsLogger {
    private final FirebaseAnalytics analytics;

    public FirebaseAnalyticsLogger(FirebaseAnalytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
    }

    @Override
    public void log(AnalyticsLogger.Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The name and params come from the event alone, so adding an Event subclass needs no
        // change here.
        this.analytics.logEvent(event.getName(), event.getParams());
    }
}
