package com.codingfeline.sincetimer.presentation.history;

import app.consent.Store;

import w5.s_2;

import viewmodel.StoreViewModel;

/**
 * View model for the history screen, built around the given Store.
 */
public
final class HistoryViewModel extends StoreViewModel {
    public HistoryViewModel(Store store) {
        super(store);
        s_2.e(store, "store");
    }
}
