package com.codingfeline.sincetimer.presentation.main.categorymenu;

import app.consent.Store;
import store.StoreSlice;

import e5.c_2;
import e5.d_2;

import dispatchers.DispatcherProvider;

/**
 * Static provider that wraps the category menu slice in a Store, using the given dispatchers and
 * processor.
 */
public
abstract class CategoryMenuViewModelFactory implements d_2 {

    public static Store provideViewModel(StoreSlice store, DispatcherProvider dispatcherProvider, Store.Processor analyticsEventsProcessor) {
        return (Store) c_2.c(PlusModeSliceFactory.INSTANCE.createStore(store, dispatcherProvider, analyticsEventsProcessor));
    }
}
