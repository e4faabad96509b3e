package com.codingfeline.sincetimer.presentation.main;

import android.view.View;

import databinding.ActivityMainBinding;

import v5.l_2;

import w5.p_2;
import w5.s_2;

/**
 * Singleton that binds an inflated View to ActivityMainBinding. MainActivity passes it to its base
 * class.
 */
final class MainActivityBinder extends p_2 implements l_2 {
    public static final MainActivityBinder INSTANCE = new MainActivityBinder();

    @Override
    public Object j(Object obj) {
        // Casts the argument to View. Any other type throws ClassCastException.
        return bindLayout((View) obj);
    }

    public final ActivityMainBinding bindLayout(View view) {
        s_2.e(view, "p0");
        return ActivityMainBinding.bind(view);
    }

    MainActivityBinder() {
        super(1, ActivityMainBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/ActivityMainBinding;", 0);
    }
}
