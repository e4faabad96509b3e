/*
 * Lets a Kotlin one-argument function act as a LiveData Observer: onChanged forwards each value to
 * the function, and getFunctionDelegate exposes it.
 */
package com.codingfeline.sincetimer.presentation.history;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an observer.
final class LiveDataFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataFunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter wrapping an equal
     * function, so two adapters built from one function compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Taken from the wrapped function, which matches equals.
        return getFunctionDelegate().hashCode();
    }
}
