package com.codingfeline.sincetimer.presentation.history;

import store.Slice;
import store.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

/**
 * Static provider that turns the history slice into a Store, using the given dispatchers and
 * store settings.
 */
public
abstract class HistoryViewModelFactory implements Factory {

    public static Store provideStore(Slice slice, AppDispatchers dispatchers, Store.Settings settings) {
        return Preconditions.checkNotNullFromProvides(HistoryStoreFactory.INSTANCE.createStore(slice, dispatchers, settings));
    }
}
