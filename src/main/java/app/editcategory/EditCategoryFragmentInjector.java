/*
 * Assigns the given analytics logger to an EditCategoryFragment's tracker field through one static
 * setter.
 */
package app.editcategory;

import app.analytics.AnalyticsLogger;

import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFragment;

/** Hilt's members injector for EditCategoryFragment. */
public final class EditCategoryFragmentInjector {
    /**
     * Private, so only the static setter is used.
     */
    private EditCategoryFragmentInjector() {
    }

    public static void setAnalyticsLogger(EditCategoryFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
