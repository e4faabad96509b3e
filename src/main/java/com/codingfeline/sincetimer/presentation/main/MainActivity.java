/*
 * Main screen activity. It passes its layout and MainActivityBinder to the base, sets an open
 * transition on newer platforms and lets content draw behind the system bars. Public fields hold
 * the billing flow delegate and the analytics logger.
 */
package com.codingfeline.sincetimer.presentation.main;

import androidx.core.view.WindowCompat;

import billing.BillingFlowDelegate;

import app.analytics.AnalyticsLogger;

import android.os.Build;
import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public
final class MainActivity extends HiltMainActivity {
    public static final Companion Companion = new Companion(null);
    public BillingFlowDelegate billingFlowDelegate;
    public AnalyticsLogger analyticsLogger;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MainActivity() {
        super(R.layout.activity_main, MainActivityBinder.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // overrideActivityTransition exists only from API 34 (UPSIDE_DOWN_CAKE), so older versions
        // skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // OVERRIDE_TRANSITION_OPEN: back_in and back_out apply when this activity opens.
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.back_in, R.anim.back_out);
        }
        // With false, the window stops fitting content inside the system bars, so the views must
        // handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }
}
