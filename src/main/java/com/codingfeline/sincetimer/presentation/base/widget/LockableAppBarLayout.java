package com.codingfeline.sincetimer.presentation.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import w5.Intrinsics;

/**
 * An AppBarLayout behavior that can be locked against nested scrolling.
 */
public final class LockableAppBarLayout extends AppBarLayout.Behavior {
    private boolean locked;

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.e(parent, "parent");
        Intrinsics.e(child, "child");
        Intrinsics.e(directTargetChild, "directTargetChild");
        Intrinsics.e(target, "target");
        boolean result;
        // While locked, every nested scroll is refused, so the app bar stays where it is. When
        // unlocked, the default behavior decides.
        if (!this.locked) {
            result = super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
        } else {
            result = false;
        }
        return result;
    }

    public LockableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.e(context, "context");
        Intrinsics.e(attrs, "attrs");
    }
}
