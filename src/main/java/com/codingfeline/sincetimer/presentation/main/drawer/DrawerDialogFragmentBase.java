package com.codingfeline.sincetimer.presentation.main.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragments.DrawerDialogFragmentInjector;

import ui.BaseDialogFragment;

/**
 * Base for DrawerDialogFragment. It wraps the context and injects at most once, on attach.
 */
public abstract class DrawerDialogFragmentBase extends BaseDialogFragment implements d5.b_2 {
    private ContextWrapper baseContext;
    private boolean hasBaseContext;
    private volatile b5.f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    DrawerDialogFragmentBase(int contentLayoutId, v5.l_2 viewBindingFactory) {
        super(contentLayoutId, viewBindingFactory);
    }

    /**
     * The wrapper is built once, and later calls reuse it for the fragment's lifetime.
     */
    private void ensureBaseContext() {
        if (this.baseContext == null) {
            this.baseContext = b5.f_2.b(super.t(), this);
            this.hasBaseContext = X4.a_2.a(super.t());
        }
    }

    @Override
    public LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G0(savedInstanceState);
        // Clones the inflater against the wrapped context, so inflated views get that context
        // instead of the plain one.
        return inflater.cloneInContext(b5.f_2.c(inflater, this));
    }

    @Override
    public Context t() {
        // Returns null only before any attach, while no base context has been recorded.
        if (super.t() == null && !this.hasBaseContext) {
            return null;
        } else {
            this.ensureBaseContext();
            return this.baseContext;
        }
    }

    @Override
    public void t0(Activity activity) {
        super.t0(activity);
        ContextWrapper wrapper = this.baseContext;
        // The previous wrapper must unwrap to this same activity. A null wrapper means this is the
        // first attach.
        d5.c_2.c(wrapper == null || b5.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureBaseContext();
        this.injectOnce();
    }

    public void u0(Context context) {
        super.u0(context);
        this.ensureBaseContext();
        this.injectOnce();
    }

    protected void injectOnce() {
        // Both attach callbacks call this method, and the flag, set before injecting, keeps
        // injection to a single run.
        if (!this.injected) {
            this.injected = true;
            ((DrawerDialogFragmentInjector) this.g()).injectDrawerDialogFragment((DrawerDialogFragment) d5.d_2.a(this));
        }
    }

    @Override
    public final Object g() {
        return this.getComponentManager().g();
    }

    // Created lazily with double-checked locking.
    public final b5.f_2 getComponentManager() {
        // The field is volatile, so the unlocked first read sees a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected b5.f_2 createComponentManager() {
        return new b5.f_2(this);
    }

    @Override
    public ViewModelProvider.Factory w() {
        return a5.a_2.b(this, super.w());
    }
}
