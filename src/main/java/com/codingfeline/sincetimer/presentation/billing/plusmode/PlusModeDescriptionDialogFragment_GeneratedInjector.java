package com.codingfeline.sincetimer.presentation.billing.plusmode;

/** Hilt's generated injector for PlusModeDescriptionDialogFragment; the fragment component implements it. */
public interface PlusModeDescriptionDialogFragment_GeneratedInjector {
    void injectPlusModeDescriptionDialogFragment(PlusModeDescriptionDialogFragment fragment);
}
