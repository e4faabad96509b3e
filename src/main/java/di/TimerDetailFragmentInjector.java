package di;

import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailFragment;

/** Hilt's generated injector for TimerDetailFragment; the fragment component implements it. */
public interface TimerDetailFragmentInjector {
    void injectTimerDetailFragment(TimerDetailFragment fragment);
}
