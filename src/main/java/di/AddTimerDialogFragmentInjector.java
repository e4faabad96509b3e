package di;

import com.codingfeline.sincetimer.presentation.addtimer.AddTimerDialogFragment;

/** Hilt's generated injector for the new-timer sheet: the fragment component implements it. */
public interface AddTimerDialogFragmentInjector {
    void injectAddTimerDialogFragment(AddTimerDialogFragment fragment);
}
