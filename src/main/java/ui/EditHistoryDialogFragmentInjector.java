package ui;

import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryDialogFragment;

/** Hilt's generated injector for EditHistoryDialogFragment; the fragment component implements it. */
public interface EditHistoryDialogFragmentInjector {
    void injectEditHistoryDialogFragment(EditHistoryDialogFragment fragment);
}
