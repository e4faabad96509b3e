/*
 * Hilt base for MainActivity that ties member injection and saved-state handling to the activity
 * lifecycle. The constructor registers a context-available listener, so injection runs once the
 * activity has a context, through the lazily built ActivityComponentManager and
 * MainActivityInjector. onCreate then gets the SavedStateHandleHolder from the same manager, and
 * onDestroy clears it. ViewModel creation goes through DefaultViewModelFactories.
 */
package com.codingfeline.sincetimer.presentation.main;

import ui.BindingActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import maininjection.MainActivityInjector;

import kotlin.jvm.functions.Function1;

public
abstract class HiltMainActivity extends BindingActivity implements GeneratedComponentManager<Object> {

    private final Object componentLock = new Object();

    /**
     * Fetched in onCreate and cleared in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * volatile so the unlocked first check in getComponentManager sees a fully assigned manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Set before the injector call, so a second context-available callback injects nothing.
     */
    private boolean injected = false;

    HiltMainActivity(int layoutId, Function1 consumeBinding) {
        super(layoutId, consumeBinding);
        // Runs in the constructor, so the listener is in place before the activity's context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltMainActivity.this.injectIfNecessary();
            }
        };
        addOnContextAvailableListener(listener);
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application implements GeneratedComponentManager. Otherwise it stays null, and
        // onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Reuses the manager created during injection, or creates it here.
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                // The creation extras are handed over only when the holder reports itself invalid.
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: one manager per activity, cached after the first call.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the activity's members only once.
    protected void injectIfNecessary() {
        if (injected) {
            return;
        }
        // The flag is set first, so injection runs at most once even if the injector call throws.
        injected = true;
        ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the creation extras are read once the base activity is
        // created.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder skipped the holder, so nothing is released.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories as the delegate it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
