/*
 * ViewModel for the history screen that passes a Store typed on HistoryFeature's state, action and
 * effect to StoreViewModel.
 */
package com.codingfeline.sincetimer.presentation.history;

import store.Store;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.StoreViewModel;

public
final class HistoryViewModel extends StoreViewModel<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
    public HistoryViewModel(Store<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> store) {
        super(store);
        Intrinsics.checkNotNullParameter(store, "store");
    }
}
