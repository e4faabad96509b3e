/*
 * Fills MainActivity's billing-flow delegate and analytics logger through two independent static
 * setters, which may run in either order.
 */
package app.main.di;

import app.analytics.AnalyticsLogger;

import billing.BillingFlowDelegate;

import com.codingfeline.sincetimer.presentation.main.MainActivity;

/** Writes MainActivity's injected fields. */
public final class MainActivityInjector {
    public static void setBillingFlowDelegate(MainActivity activity, BillingFlowDelegate billingFlowDelegate) {
        activity.billingFlowDelegate = billingFlowDelegate;
    }

    public static void setAnalyticsLogger(MainActivity activity, AnalyticsLogger analyticsLogger) {
        activity.analyticsLogger = analyticsLogger;
    }

    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private MainActivityInjector() {}
}
