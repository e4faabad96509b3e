package com.codingfeline.sincetimer.presentation.timerdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.extensions.BaseFragment;
import com.codingfeline.sincetimer.databinding.FragmentTimerDetailBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import di.TimerDetailFragmentInjector;
import kotlin.jvm.functions.Function1;

public abstract class BaseTimerDetailFragment extends BaseFragment<FragmentTimerDetailBinding> implements GeneratedComponentManager<Object>  {

    BaseTimerDetailFragment(int layoutId, Function1 bindingInflater) {
        super(layoutId, bindingInflater);
    }
    /** Context wrapper handed out by {@link #getContext()}. */
    private ContextWrapper componentContext;

    private boolean getContextFixDisabled;

    /** Cached single instance of component manager */
    private volatile FragmentComponentManager componentManager;

    /** Guards creation of the component manager. */
    private final Object componentLock = new Object();

    /**
     * Used to keep track of whether or not the fragment has been injected yet.
     */
    private boolean injected = false;

    /**
     * componentContext and getContextFixDisabled are computed together on first use and then kept for
     * the fragment's lifetime.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the wrapped context, so inflated views see that context
        // rather than the host's.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, /* fragment= */ this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: only one manager is created even if threads
        // race here.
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
     * Creates the component manager. This can be overridden to return a custom component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once and marks it as injected.
     */
    protected void injectFragment() {
        // Both onAttach overloads may run for a single attach. The flag keeps injection to one
        // call.
        if (!injected) {
            injected = true;
            ((TimerDetailFragmentInjector) generatedComponent()).injectTimerDetailFragment((TimerDetailFragment)
                    UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns the generated component of this fragment's component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Hands out the component context wrapper instead of the host context.
    @Override
    public Context getContext() {
        // Before attachment this returns null unless getContextFixDisabled was set, matching a fragment
        // that has no host yet.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check fails if an earlier attach wrapped a different activity. That happens when the
        // instance outlives its first host.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context must exist before injectFragment, because injection goes through generatedComponent() and the
        // component manager.
        ensureContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
