package com.codingfeline.sincetimer.presentation.setting;

import redux.ReduxStore;

import viewmodel.StoreViewModel;

import w5.s_2;

public final class SettingViewModel extends StoreViewModel {
    public SettingViewModel(ReduxStore store) {
        super(store);
        // This null check on store runs only after super(store) has received it.
        s_2.e(store, "store");
    }
}
