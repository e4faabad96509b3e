package com.codingfeline.sincetimer.presentation.timerdetail;

import app.consent.ConsentReducer;
import app.category.ui.TimerEditFeature;
import app.consent.Store;
import app.forwarding.ThemeReducer;

/**
 * Builds the timer detail slice from the three feature stores and casts the result to Store.
 */
public abstract class TimerDetailReducerFactory implements e5.d_2 {
    public static Store createReducerStore(TimerEditFeature timerEditFeature, ThemeReducer.ThemeStore themeStore, ConsentReducer.Store consentStore) {
        // A result of another type fails with ClassCastException at this cast.
        return (Store) e5.c_2.c(TimerDetailStoreFactory.INSTANCE.createTimerDetailSlice(timerEditFeature, themeStore, consentStore));
    }
}
