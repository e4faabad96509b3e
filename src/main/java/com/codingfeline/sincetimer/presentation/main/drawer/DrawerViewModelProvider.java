package com.codingfeline.sincetimer.presentation.main.drawer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

import store.Slice;
import store.Store;

public abstract class DrawerViewModelProvider implements Factory<Store> {
    public static Store provideStore(final Slice drawerFeature, final AppDispatchers dispatchers, final Store.Settings settings) {
        // Builds the drawer store from the feature, the dispatchers and the store settings.
        return Preconditions.checkNotNullFromProvides(DrawerFeatureFactory.INSTANCE.createStore(drawerFeature, dispatchers, settings));
    }
}
