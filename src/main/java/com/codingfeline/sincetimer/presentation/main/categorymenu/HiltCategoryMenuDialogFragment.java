/*
 * Hilt base for the category menu dialog that ties member injection to the dialog fragment
 * lifecycle. Each onAttach overload builds a context wrapper through FragmentComponentManager
 * once, then calls injectIfNecessary. That call gets the component from the lazily created manager
 * and passes this dialog, cast to CategoryMenuDialogFragment, to
 * CategoryMenuDialogFragmentInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and ViewModel creation goes through DefaultViewModelFactories. The wrapper and
 * injected flag are set on the first attach and kept, while the manager is created under a lock.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import categorymenuinjection.CategoryMenuDialogFragmentInjector;

import ui.BindingDialogFragment;


/**
 * VB is the view binding type, passed straight to BindingDialogFragment.
 */
public
abstract class HiltCategoryMenuDialogFragment<VB extends ViewBinding> extends BindingDialogFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Built by the first initializeComponentContext call and reused for the dialog's lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext builds the
     * wrapper even while super.getContext() is null.
     */
    private boolean disableGetContextFix;

    /**
     * volatile so the unlocked first check in getComponentManager sees a fully assigned manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector runs, so repeat attaches skip injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it. The layout id and binding
     * callback go to BindingDialogFragment unchanged.
     */
    HiltCategoryMenuDialogFragment(int layoutId, Function1 consumeBinding) {
        super(layoutId, consumeBinding);
    }

    /**
     * Runs once. After componentContext is set, later calls keep the first wrapper and the first
     * disableGetContextFix value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so the dialog's views get the context from FragmentComponentManager.createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: one manager per dialog, cached after the first call.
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

    @Override
    public Context getContext() {
        // Returns null while detached unless the get-context fix is disabled. Otherwise it builds
        // the wrapper on demand.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when no wrapper exists yet. Later, the kept wrapper must
        // resolve to this same activity, or checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same wrapper-then-inject order as the Activity overload, without the reattach check.
        initializeComponentContext();
        injectIfNecessary();
    }

    // Injects the dialog's members only once.
    protected void injectIfNecessary() {
        if (injected) {
            return;
        }
        // The flag is set first, so injection runs at most once even if the injector call throws.
        injected = true;
        ((CategoryMenuDialogFragmentInjector) generatedComponent()).injectCategoryMenuDialogFragment((CategoryMenuDialogFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
