/*
 * Assigns the given analytics logger to an EditHistoryDialogFragment's tracker field through one
 * static setter.
 */
package app.notes;

import app.analytics.AnalyticsLogger;
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryDialogFragment;

/** Hilt's members injector for EditHistoryDialogFragment. */
public final class EditHistoryDialogFragmentInjector {
    private EditHistoryDialogFragmentInjector() {
    }

    /**
     * A second call overwrites the earlier logger.
     */
    public static void setAnalyticsLogger(EditHistoryDialogFragment fragment, AnalyticsLogger tracker) {
        fragment.tracker = tracker;
    }
}
