package com.codingfeline.sincetimer.presentation.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.splash.SplashInjector;

public abstract class BaseSplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{
    /**
     * The listener is registered in the constructor so injection is hooked up before any lifecycle
     * callback runs.
     */
    BaseSplashActivity() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        // This listener will inject the Activity when context becomes available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private final Object componentLock = new Object();

    /**
     * volatile so a thread that skips the lock still sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * savedStateHandleHolder stays null when the application does not implement GeneratedComponentManager. onDestroy checks for
     * that.
     */
    private void bindComponentHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the generated component of this activity's component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the component manager instance for this activity, creating it once. */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read avoids the lock once the manager exists. The
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new instance of the component manager. Override this method to provide a
     * custom one.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the Activity if and only if it hasn't been injected yet.
     */
    protected void injectActivity() {
        // The flag is set before inject runs, so a repeated context callback or a nested call does
        // not inject a second time.
        if (!injected) {
            injected = true;
            ((SplashInjector) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when bindComponentHolder skipped binding or onCreate never reached it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
