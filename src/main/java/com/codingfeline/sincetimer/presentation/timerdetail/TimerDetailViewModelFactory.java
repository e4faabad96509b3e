package com.codingfeline.sincetimer.presentation.timerdetail;

import clock.Clock;
import owner.ViewModelOwner;
import app.consent.Store;
import store.StoreViewModel;

public abstract class TimerDetailViewModelFactory implements e5.d_2 {
    /**
     * Builds the screen's StoreViewModel from the slice store, the clock, the owner and the
     * factory.
     */
    public static StoreViewModel createViewModelStore(Store store, Clock clock, ViewModelOwner viewModelOwner, StoreViewModel.Factory viewModelFactory) {
        return (StoreViewModel) e5.c_2.c(TimerDetailStoreFactory.INSTANCE.createTimerDetailStore(store, clock, viewModelOwner, viewModelFactory));
    }
}
