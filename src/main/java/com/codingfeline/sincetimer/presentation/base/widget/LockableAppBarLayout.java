/*
 * An AppBarLayout behavior that can refuse nested scrolling. While locked is true,
 * onStartNestedScroll returns false, so the app bar ignores scrolls from its content; otherwise
 * the standard behavior decides. locked starts false, and the layout-inflation constructor
 * requires a non-null context and attributes.
 */
package com.codingfeline.sincetimer.presentation.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class LockableAppBarLayout extends AppBarLayout.Behavior {
    private boolean locked;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        boolean result;
        // Returning false means CoordinatorLayout sends no further nested-scroll callbacks to this
        // behavior for that gesture.
        if (!this.locked) {
            result = super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
        } else {
            result = false;
        }
        return result;
    }

    public LockableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
