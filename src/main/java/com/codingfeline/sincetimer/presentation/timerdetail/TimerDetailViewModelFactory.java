package com.codingfeline.sincetimer.presentation.timerdetail;

import dispatcher.AppDispatchers;
import store.Slice;
import store.Store;
import time.Clock;

public abstract class TimerDetailViewModelFactory implements dagger.internal.Factory {
    /**
     * Builds the screen's Store from the slice, the clock, the dispatchers and the store settings.
     */
    public static Store createViewModelStore(Slice slice, Clock clock, AppDispatchers dispatchers, Store.Settings settings) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TimerDetailStoreFactory.INSTANCE.createTimerDetailStore(slice, clock, dispatchers, settings));
    }
}
