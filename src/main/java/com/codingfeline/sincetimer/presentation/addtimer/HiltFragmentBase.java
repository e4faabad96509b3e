/*
 * Base dialog fragment that wires in dependency injection through Hilt's FragmentComponentManager.
 * On attach it wraps the host context in a component context and then runs inject once. inject
 * casts the component to AddTimerDialogFragmentInjector and injects this instance as an
 * AddTimerDialogFragment. getContext and the layout inflater hand out that wrapped context, and
 * the default ViewModel factory is routed through Hilt's factories. A single component manager,
 * created lazily under a lock, serves all these paths.
 */
package com.codingfeline.sincetimer.presentation.addtimer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ui.BindingDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.AddTimerDialogFragmentInjector;

import kotlin.jvm.functions.Function1;

public abstract class HiltFragmentBase<VB extends ViewBinding> extends BindingDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * The ContextWrapper for injected components, created once and then cached.
     */
    private ContextWrapper componentContext;
    /**
     * Whether {@link HiltFragmentBase#getContext()} returns the component context even when the
     * fragment itself has no context.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile, paired with the double-checked locking in getComponentManager, so another thread
     * never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject: onAttach(Context) and onAttach(Activity) can both run for one attachment, and
     * the fragment must be injected only once.
     */
    private boolean injected = false;

    HiltFragmentBase(int contentLayoutId, Function1 viewBindingFactory) {
        super(contentLayoutId, viewBindingFactory);
    }

    private void initializeComponentContext() {
        // The wrapper is built only the first time; later calls keep it, which is why
        // onAttach(Activity) checks that a later activity is the same one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clone the inflater so that it uses the component context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater wraps its own context, so views inflated for this fragment resolve
        // through the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Generated component getter
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists; the second, inside the lock,
        // stops two racing threads from each creating a manager.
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
     * Creates the component manager. This can be overridden to return a different component manager
     * if needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and null is returned, as for a plain
        // fragment, unless the flag disables this fix; otherwise the component context is built on
        // first use and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The fragment must not be attached again to a different activity.
        ContextWrapper wrapper = componentContext;
        // The wrapper is null on the first attach; on a later attach, the activity behind the
        // cached wrapper must be the new one, or checkState throws with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            Object generatedComponent = this.generatedComponent();
            // The component must implement this injector interface; if it does not, the cast
            // throws ClassCastException.
            AddTimerDialogFragmentInjector injector = (AddTimerDialogFragmentInjector) generatedComponent;
            injector.injectAddTimerDialogFragment((AddTimerDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed to Hilt's factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
