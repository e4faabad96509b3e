/*
 * Supplies dependency injection to a view-binding dialog fragment through Hilt's fragment
 * component. On attach it wraps the host context once and then injects the fragment a single time
 * through the component. getComponentManager builds that component's manager lazily under a lock.
 * getContext and onGetLayoutInflater hand out wrapper contexts so that callers and inflated views
 * see the component, and getDefaultViewModelProviderFactory lets view models be created through
 * Hilt. The wrapper must exist before injectOnce runs, which is why both onAttach variants
 * initialize it first.
 */
package com.codingfeline.sincetimer.presentation.main.drawer;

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

import fragments.DrawerDialogFragmentInjector;

import ui.BindingDialogFragment;

public abstract class DrawerDialogFragmentBase<VB extends ViewBinding> extends BindingDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built on first demand from the host context and kept afterwards; null until then.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    DrawerDialogFragmentBase(int contentLayoutId, Function1 viewBindingFactory) {
        super(contentLayoutId, viewBindingFactory);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext rather than getContext, because the overridden getContext
            // calls back into this method and would recurse while the wrapper is still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component wrapper makes every view this fragment inflates
        // see the component context rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A re-attach is allowed only to the same activity the existing wrapper was built on; a
        // different activity fails this state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectOnce();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectOnce();
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before the call, so later attach callbacks skip injection even
            // though both onAttach variants run this method.
            this.injected = true;
            ((DrawerDialogFragmentInjector) this.generatedComponent()).injectDrawerDialogFragment((DrawerDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Created lazily with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
