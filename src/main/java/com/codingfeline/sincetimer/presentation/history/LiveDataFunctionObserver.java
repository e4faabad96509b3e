package com.codingfeline.sincetimer.presentation.history;

import androidx.lifecycle.C_2;

import v5.l_2;

import w5.m_2;
import w5.s_2;

// Adapts a Kotlin function to an observer.
final class LiveDataFunctionObserver implements C_2, m_2 {
    private final l_2 function;

    LiveDataFunctionObserver(l_2 function) {
        s_2.e(function, "function");
        this.function = function;
    }

    @Override
    public final h5.c_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.j(obj);
    }

    /**
     * Equal when both wrap equal functions, so separate wrappers of one function compare equal.
     * hashCode uses the same function to stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof C_2) || !(obj instanceof m_2)) {
            return false;
        }
        return s_2.a(a(), ((m_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
