package com.codingfeline.sincetimer.presentation.setting;

import ui.BaseActivity;

import activities.SettingActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import v5.l_2;

/**
 * Base for SettingActivity. It injects once and releases the helper in onDestroy.
 */
public abstract class SettingActivityBase extends BaseActivity implements d5.b_2 {
    private b5.g_2 viewModelHelper;
    private volatile b5.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    SettingActivityBase(int contentId, l_2 viewBindingFactory) {
        super(contentId, viewBindingFactory);
        // Registered in the constructor, so the listener exists before onCreate. When called with
        // a context it injects at most once.
        this.setupActivityResultListener();
    }

    private void setupActivityResultListener() {
        this.V(new c.b_2() {
            @Override
            public void a(Context context) {
                SettingActivityBase.this.injectOnce();
            }
        });
    }

    private void injectIfNeeded() {
        // The helper is set only when the application implements d5.b_2. Otherwise onDestroy finds
        // null and skips it.
        if (this.getApplication() instanceof d5.b_2) {
            this.viewModelHelper = this.getComponentManager().b();
            if (this.viewModelHelper.b()) {
                this.viewModelHelper.c(this.x());
            }
        }

    }

    // Created lazily with double-checked locking.
    public final b5.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected b5.a_2 createComponentManager() {
        return new b5.a_2(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated listener call does not inject twice.
            this.injected = true;
            ((SettingActivityInjector) this.g()).injectSettingActivity((SettingActivity) d5.d_2.a(this));
        }
    }

    @Override
    public final Object g() {
        return this.getComponentManager().g();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has finished.
        this.injectIfNeeded();
    }

    protected void onDestroy() {
        super.onDestroy();
        b5.g_2 helper = this.viewModelHelper;
        if (helper != null) {
            helper.a();
        }

    }

    @Override
    public ViewModelProvider.Factory w() {
        return a5.a_2.a(this, super.w());
    }
}
