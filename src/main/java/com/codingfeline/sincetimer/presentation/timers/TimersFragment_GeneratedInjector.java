package com.codingfeline.sincetimer.presentation.timers;

/** Hilt's generated injector for TimersFragment; the fragment component implements it. */
public interface TimersFragment_GeneratedInjector {
    void injectTimersFragment(TimersFragment fragment);
}
