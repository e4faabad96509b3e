package com.codingfeline.sincetimer.presentation.main;

import M.l0_2;

import session.SessionRepository;

import app.analytics.AnalyticsLogger;

import android.os.Build;
import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import w5.j_2;

public
final class MainActivity extends HiltMainActivity {
    public static final Companion Companion = new Companion((j_2) null);
    public SessionRepository sessionRepository;
    public AnalyticsLogger preferenceStore;

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }
    }

    public MainActivity() {
        super(R.layout.activity_main, MainActivityBinder.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // overrideActivityTransition exists only from API 34, so older versions keep the default
        // transition.
        if (Build.VERSION.SDK_INT >= 34) {
            // Type 0 is OVERRIDE_TRANSITION_OPEN, so back_in and back_out apply when this activity
            // opens.
            overrideActivityTransition(0, R.anim.back_in, R.anim.back_out);
        }
        l0_2.b(getWindow(), false);
    }
}
