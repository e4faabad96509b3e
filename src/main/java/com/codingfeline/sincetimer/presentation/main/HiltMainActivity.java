package com.codingfeline.sincetimer.presentation.main;

import ui.BindingActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import d5.b_2;
import d5.d_2;

import maininjection.MainActivityInjector;

import v5.l_2;

public
abstract class HiltMainActivity extends BindingActivity implements b_2 {

    private final Object componentLock = new Object();

    private b5.g_2 componentHolder;

    private volatile b5.a_2 componentManager;

    private boolean callbackInjected = false;

    HiltMainActivity(int layoutId, l_2 consumeBinding) {
        super(layoutId, consumeBinding);
        // Registered in the constructor, so the listener can call injectIfNecessary. The flag
        // keeps injection to once.
        registerContextListener();
    }

    private void registerContextListener() {
        c.b_2 listener = new c.b_2() {
            @Override
            public void a(Context context) {
                HiltMainActivity.this.injectIfNecessary();
            }
        };
        V(listener);
    }

    private void setupInjection() {
        // The holder is set only when the application implements b_2. Otherwise it stays null, and
        // onDestroy skips it.
        if (getApplication() instanceof b_2) {
            this.componentHolder = getComponentManager().b();
            if (this.componentHolder.b()) {
                // x() is handed over only when the holder reports b() as true.
                this.componentHolder.c(x());
            }
        }
    }

    public final b5.a_2 getComponentManager() {
        // Double-checked locking. The volatile field and the lock together make the manager get
        // created once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected b5.a_2 createComponentManager() {
        return new b5.a_2(this);
    }

    // Injects the activity's members only once.
    protected void injectIfNecessary() {
        if (callbackInjected) {
            return;
        }
        // Set before injecting, so a repeated listener call returns early.
        callbackInjected = true;
        ((MainActivityInjector) g()).injectMainActivity((MainActivity) d_2.a(this));
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupInjection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setupInjection skipped the holder, so nothing is released.
        b5.g_2 holder = this.componentHolder;
        if (holder != null) {
            holder.a();
        }
    }

    @Override
    public Z_2.c_2 w() {
        return a5.a_2.a(this, super.w());
    }
}
