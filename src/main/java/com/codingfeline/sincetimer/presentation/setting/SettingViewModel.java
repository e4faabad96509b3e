/*
 * A view model that takes the settings store, typed by SettingReducer's state, action and effect
 * classes, and hands it to StoreViewModel.
 */
package com.codingfeline.sincetimer.presentation.setting;

import kotlin.jvm.internal.Intrinsics;

import store.Store;

import viewmodel.StoreViewModel;

public final class SettingViewModel extends StoreViewModel<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {
    public SettingViewModel(Store<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> store) {
        super(store);
        Intrinsics.checkNotNullParameter(store, "store");
    }
}
