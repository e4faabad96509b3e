package com.codingfeline.sincetimer.presentation.history;

import ui.BindingFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import d5.b_2;

import historyinjection.HistoryFragmentInjector;

/**
 * Base for the history fragment: keeps a wrapped context and a lazily built component manager, and
 * injects members on the first attach.
 */
public
abstract class HiltHistoryFragment extends BindingFragment implements b_2 {

    private ContextWrapper componentContext;

    private boolean contextChecked;

    private volatile b5.f_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a second attach callback returns early instead of injecting twice.
     */
    private boolean callbackInjected = false;

    HiltHistoryFragment(int layoutId, v5.l_2 consumeBinding) {
        super(layoutId, consumeBinding);
    }

    /**
     * Runs once. After componentContext is set, later calls keep the first wrapper and the first
     * contextChecked value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = b5.f_2.b(super.t(), this);
            this.contextChecked = X4.a_2.a(super.t());
        }
    }

    @Override
    public LayoutInflater G0(Bundle bundle) {
        LayoutInflater cloneInContext = super.G0(bundle);
        // Clones the inflater so views inflated by this fragment get the context from b5.f_2.c,
        // not the plain one.
        return cloneInContext.cloneInContext(b5.f_2.c(cloneInContext, this));
    }

    public final b5.f_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a finished
        // manager, and the lock keeps creation to one call.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected b5.f_2 createComponentManager() {
        return new b5.f_2(this);
    }

    // Injects the fragment's members only once.
    protected void injectIfNecessary() {
        if (callbackInjected) {
            return;
        }
        callbackInjected = true;
        ((HistoryFragmentInjector) g()).injectHistoryFragment((HistoryFragment) d5.d_2.a(this));
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public Context t() {
        // Returns null before attach unless contextChecked was set. Otherwise it builds the
        // wrapper on demand.
        if (super.t() == null && !this.contextChecked) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper componentContext2 = this.componentContext;
        // The condition is false only when a wrapper already exists and this activity is not the
        // one behind it.
        d5.c_2.c(componentContext2 == null || b5.f_2.d(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void u0(Context context) {
        super.u0(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public Z_2.c_2 w() {
        return a5.a_2.b(this, super.w());
    }
}
