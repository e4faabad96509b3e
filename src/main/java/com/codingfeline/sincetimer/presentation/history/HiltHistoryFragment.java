/*
 * Hilt base for the history fragment that ties member injection to the fragment lifecycle. Each
 * onAttach overload first builds a context wrapper through FragmentComponentManager, then calls
 * injectIfNecessary. Injection asks the lazily created component manager for its component and
 * passes this fragment, cast to HistoryFragment, to HistoryFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and ViewModel creation goes through
 * DefaultViewModelFactories. The wrapper and the injected flag are set on the first attach and
 * kept after that, while the manager is created under a lock.
 */
package com.codingfeline.sincetimer.presentation.history;

import app.ui.extensions.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.codingfeline.sincetimer.databinding.FragmentHistoryBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function1;

import historyinjection.HistoryFragmentInjector;

public
abstract class HiltHistoryFragment extends BaseFragment<FragmentHistoryBinding> implements GeneratedComponentManager<Object> {

    /**
     * Built by the first initializeComponentContext call and reused for the fragment's whole
     * lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext builds the
     * wrapper even while super.getContext() is null.
     */
    private boolean getContextFixDisabled;

    /**
     * volatile so the unlocked first null check in getComponentManager sees a manager that another
     * thread has fully assigned.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector runs, so a later onAttach returns early instead of injecting again.
     */
    private boolean callbackInjected = false;

    /**
     * Package-private, so only subclasses in this package can extend it. The layout id and binding
     * inflater go to BaseFragment unchanged.
     */
    HiltHistoryFragment(int layoutId, Function1 bindingInflater) {
        super(layoutId, bindingInflater);
    }

    /**
     * Runs once. After componentContext is set, later calls keep the first wrapper and the first
     * getContextFixDisabled value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated by this fragment get the context from
        // FragmentComponentManager.createContextWrapper, not the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: one manager is created per fragment even if threads race, and later
     * calls return the cached instance.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void injectIfNecessary() {
        if (callbackInjected) {
            return;
        }
        // The flag is set first, so injection runs at most once even if the injector call throws.
        callbackInjected = true;
        ((HistoryFragmentInjector) generatedComponent()).injectHistoryFragment((HistoryFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless getContextFixDisabled was set. Otherwise it builds the
        // wrapper on demand.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach componentContext is null and the check passes. On a later attach the
        // kept wrapper must resolve to this same activity, or checkState throws.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        // Same wrapper-then-inject order as the Activity overload, but with no reattach check;
        // repeat calls do nothing new.
        super.onAttach(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
