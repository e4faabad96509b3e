/*
 * Writes the analytics logger straight into a category menu fragment's tracker field; the fragment
 * must exist before it is called.
 */
package app.categorymenu;

import app.analytics.AnalyticsLogger;

import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuDialogFragment;

/** Hilt's members injector for CategoryMenuDialogFragment. */
public final class CategoryMenuFragmentInjector {
    private CategoryMenuFragmentInjector() {
    }

    public static void setAnalyticsLogger(CategoryMenuDialogFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
