package com.codingfeline.sincetimer.presentation.main.categorymenu;

import store.Slice;
import store.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

/**
 * Static provider that wraps the category menu slice in a Store, using the given dispatchers and
 * store settings.
 */
public
abstract class CategoryMenuViewModelFactory implements Factory<Store> {

    public static Store provideStore(Slice slice, AppDispatchers dispatchers, Store.Settings settings) {
        return Preconditions.checkNotNullFromProvides(PlusModeSliceFactory.INSTANCE.createStore(slice, dispatchers, settings));
    }
}
