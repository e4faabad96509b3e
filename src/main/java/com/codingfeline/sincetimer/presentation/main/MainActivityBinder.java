/*
 * Singleton function object that turns the activity's root View into an ActivityMainBinding
 * through ActivityMainBinding.bind. MainActivity passes INSTANCE to its base as the binding
 * callback.
 */
package com.codingfeline.sincetimer.presentation.main;

import android.view.View;

import com.codingfeline.sincetimer.databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MainActivityBinder extends FunctionReferenceImpl implements Function1 {
    public static final MainActivityBinder INSTANCE = new MainActivityBinder();

    @Override
    public Object invoke(Object obj) {
        // Casts the raw argument to View, so a non-View argument throws ClassCastException.
        return bindLayout((View) obj);
    }

    public final ActivityMainBinding bindLayout(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ActivityMainBinding.bind(view);
    }

    MainActivityBinder() {
        // Arity 1, the owner class, the name "bind" and its JVM signature describe the referenced
        // ActivityMainBinding.bind method.
        super(1, ActivityMainBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/ActivityMainBinding;", 0);
    }
}
