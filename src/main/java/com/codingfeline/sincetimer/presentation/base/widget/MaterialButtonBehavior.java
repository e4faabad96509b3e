/*
 * CoordinatorLayout behavior for a MaterialButton that follows an AppBarLayout sibling. Each time
 * the app bar moves, the button's alpha and scale track how much of the bar is still shown, and
 * the button is disabled once less than half remains. The button also dodges bottom inset edges
 * unless its layout parameters already name dodge edges. The View-typed overrides cast the child
 * to MaterialButton and forward to the typed overloads, so attaching this behavior to another view
 * type throws ClassCastException.
 */
package com.codingfeline.sincetimer.presentation.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MaterialButtonBehavior extends CoordinatorLayout.Behavior {
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return layoutDependsOn(parent, (MaterialButton) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return onDependentViewChanged(parent, (MaterialButton) child, dependency);
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // 0 means no dodge edges were set; BOTTOM makes the button move clear of views that insert
        // a bottom inset edge.
        if (params.dodgeInsetEdges == 0) {
            params.dodgeInsetEdges = Gravity.BOTTOM;
        }

    }

    public boolean layoutDependsOn(CoordinatorLayout parent, MaterialButton child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Returning true for an app bar makes CoordinatorLayout call onDependentViewChanged
        // whenever that app bar changes.
        return dependency instanceof AppBarLayout;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, MaterialButton child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        if (dependency instanceof AppBarLayout) {
            // Fade and shrink the button as the app bar scrolls away.
            AppBarLayout dep = (AppBarLayout) dependency;
            int totalScrollRange = dep.getTotalScrollRange();
            // getY is 0 when the bar is fully shown and falls to -totalScrollRange when it is
            // scrolled away, so the ratio runs from 1 to 0; with a range of 200, y = -50 gives
            // 0.75 (enabled) and y = -120 gives 0.4 (disabled).
            float startToEndRatio = 1.0F - -dep.getY() / (float) totalScrollRange;
            child.setAlpha(startToEndRatio);
            child.setScaleX(startToEndRatio);
            child.setScaleY(startToEndRatio);
            child.setEnabled(startToEndRatio >= 0.5F);
        }

        // Only alpha, scale and enabled state change here, not position, and the base behavior's
        // result is returned unchanged.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    public MaterialButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
