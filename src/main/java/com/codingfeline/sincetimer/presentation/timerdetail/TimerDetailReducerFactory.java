/*
 * Static provider method that passes the editor feature, theme slice and consent store to
 * TimerDetailStoreFactory.createTimerDetailSlice. It returns that slice, and
 * checkNotNullFromProvides throws if the result is null.
 */
package com.codingfeline.sincetimer.presentation.timerdetail;

import app.consent.ConsentReducer;
import app.category.ui.TimerEditFeature;
import store.Slice;
import app.forwarding.ThemeReducer;

/**
 * Builds the timer detail slice from the three feature slices.
 */
public abstract class TimerDetailReducerFactory implements dagger.internal.Factory {
    public static Slice createReducerStore(TimerEditFeature timerEditFeature, ThemeReducer.ThemeSlice themeSlice, ConsentReducer.Store consentStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TimerDetailStoreFactory.INSTANCE.createTimerDetailSlice(timerEditFeature, themeSlice, consentStore));
    }
}
