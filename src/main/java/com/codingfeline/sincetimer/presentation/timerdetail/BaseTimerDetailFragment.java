package com.codingfeline.sincetimer.presentation.timerdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import di.TimerDetailFragmentInjector;
import fragment.BaseFragment;
import kotlin.jvm.functions.Function1;

public abstract class BaseTimerDetailFragment extends BaseFragment implements d5.b_2  {

    BaseTimerDetailFragment(int layoutId, Function1 bindingInflater) {
        super(layoutId, bindingInflater);
    }
    /** Context wrapper handed out by {@link #getContext()}. */
    private ContextWrapper componentContext;

    private boolean hasParentContext;

    /** Cached single instance of component manager */
    private volatile b5.f_2 componentManager;

    /** Guards creation of the component manager. */
    private final Object componentLock = new Object();

    /**
     * Used to keep track of whether or not the fragment has been injected yet.
     */
    private boolean injected = false;

    /**
     * componentContext and hasParentContext are computed together on first use and then kept for
     * the fragment's lifetime.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = b5.f_2.b(super.getContext(), /* fragment= */ this);
            hasParentContext = X4.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the wrapped context, so inflated views see that context
        // rather than the host's.
        return defaultInflater.cloneInContext(b5.f_2.c(defaultInflater, /* fragment= */ this));
    }

    public final b5.f_2 getComponentManager() {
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
    protected b5.f_2 createComponentManager() {
        return new b5.f_2(this);
    }

    /**
     * Injects this fragment once and marks it as injected.
     */
    protected void injectFragment() {
        // Both onAttach overloads may run for a single attach. The flag keeps injection to one
        // call.
        if (!injected) {
            injected = true;
            ((TimerDetailFragmentInjector) g()).inject((TimerDetailFragment)
                    d5.d_2.a(this));
        }
    }

    /**
     * Returns the generated component of this fragment's component manager.
     */
    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    // Hands out the component context wrapper instead of the host context.
    @Override
    public Context getContext() {
        // Before attachment this returns null unless hasParentContext was set, matching a fragment
        // that has no host yet.
        if (super.getContext() == null && !hasParentContext) {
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
        d5.c_2.c(
                componentContext == null
                        || b5.f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context must exist before injectFragment, because injection goes through g() and the
        // component manager.
        ensureContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
