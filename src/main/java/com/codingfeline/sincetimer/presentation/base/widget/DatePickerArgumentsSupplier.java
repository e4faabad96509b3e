/*
 * Supplies the fragment's argument Bundle when lazy navigation-argument parsing asks for it. The
 * arguments are read only at invoke time, and if none were set it throws IllegalStateException
 * naming the fragment.
 */
package com.codingfeline.sincetimer.presentation.base.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class DatePickerArgumentsSupplier implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return bundle;
    }

    public DatePickerArgumentsSupplier(Fragment fragment) {
        this.fragment = fragment;
    }
}
