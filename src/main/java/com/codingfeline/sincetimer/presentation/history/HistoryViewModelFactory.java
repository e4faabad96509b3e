package com.codingfeline.sincetimer.presentation.history;

import app.consent.Store;
import store.StoreSlice;

import e5.c_2;
import e5.d_2;

import dispatchers.DispatcherProvider;

/**
 * Static provider that turns the history slice into a Store, using the given dispatchers and
 * processor.
 */
public
abstract class HistoryViewModelFactory implements d_2 {

    public static Store provideViewModel(StoreSlice store, DispatcherProvider dispatcherProvider, Store.Processor consentProcessor) {
        return (Store) c_2.c(HistoryStoreFactory.INSTANCE.createStore(store, dispatcherProvider, consentProcessor));
    }
}
