package com.codingfeline.sincetimer.presentation.main.categorymenu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.Z_2;

import categorymenuinjection.CategoryMenuDialogFragmentInjector;

import ui.BindingDialogFragment;

import d5.b_2;

import v5.l_2;

/**
 * Base for the category menu dialog: keeps a wrapped context and a lazily built component manager,
 * and injects members on the first attach.
 */
public
abstract class HiltCategoryMenuDialogFragment extends BindingDialogFragment implements b_2 {

    private ContextWrapper componentContext;

    private boolean contextChecked;

    private volatile b5.f_2 componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a second attach callback returns early instead of injecting twice.
     */
    private boolean callbackInjected = false;

    HiltCategoryMenuDialogFragment(int layoutId, l_2 consumeBinding) {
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
        // Clones the inflater so the dialog's views get the context from b5.f_2.c.
        return cloneInContext.cloneInContext(b5.f_2.c(cloneInContext, this));
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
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
        ContextWrapper contextWrapper = this.componentContext;
        // The condition is false only when a wrapper already exists and this activity is not the
        // one behind it.
        d5.c_2.c(contextWrapper == null || b5.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public void u0(Context context) {
        super.u0(context);
        // Both attach overrides build the context and then inject. The flag keeps a call from each
        // from injecting twice.
        initializeComponentContext();
        injectIfNecessary();
    }

    // Injects the dialog's members only once.
    protected void injectIfNecessary() {
        if (callbackInjected) {
            return;
        }
        callbackInjected = true;
        ((CategoryMenuDialogFragmentInjector) g()).injectCategoryMenuDialogFragment((CategoryMenuDialogFragment) d5.d_2.a(this));
    }

    @Override
    public Z_2.c_2 w() {
        return a5.a_2.b(this, super.w());
    }
}
