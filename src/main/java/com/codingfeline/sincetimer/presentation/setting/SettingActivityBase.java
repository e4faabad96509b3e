/*
 * Adds Hilt injection to the view-binding settings activity. The constructor registers a
 * context-available listener, so injectOnce runs when the activity first gets a context. Injection
 * reaches the generated component through a manager built lazily under a lock. After
 * super.onCreate the activity takes the saved-state handle holder from that manager and gives it
 * extras when it has none; onDestroy clears it. View models come from a Hilt-wrapped default
 * factory.
 */
package com.codingfeline.sincetimer.presentation.setting;

import com.codingfeline.sincetimer.databinding.ActivitySettingBinding;

import ui.BindingActivity;

import activities.SettingActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

/**
 * Base for SettingActivity. It injects once and releases the saved-state holder in onDestroy.
 */
public abstract class SettingActivityBase extends BindingActivity<ActivitySettingBinding> implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    SettingActivityBase(int contentId, Function1 viewBindingFactory) {
        super(contentId, viewBindingFactory);
        // Registered in the constructor so that the listener is in place before the activity's
        // context becomes available.
        this.registerInjectListener();
    }

    private void registerInjectListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SettingActivityBase.this.injectOnce();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application implements GeneratedComponentManager. Otherwise onDestroy finds
        // null and skips it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // getComponentManager builds the manager here if injection has not already done so.
            this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                // An invalid holder receives the activity's default view-model creation extras; a
                // valid one is left as it is.
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    // Created lazily with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable factory; the double-checked locking in getComponentManager calls it at most
        // once per activity.
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a second context-available callback does
            // nothing.
            this.injected = true;
            ((SettingActivityInjector) this.generatedComponent()).injectSettingActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
