package com.codingfeline.sincetimer.presentation.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

import store.Slice;
import store.Store;

public abstract class SettingViewModelProvider implements Factory {
    public static Store provideStore(final Slice slice, final AppDispatchers dispatchers, final Store.Settings settings) {
        // Builds the settings store from the slice, the dispatchers and the store settings, and
        // returns the checked result.
        return Preconditions.checkNotNullFromProvides(SettingModule.INSTANCE.createSettingStore(slice, dispatchers, settings));
    }
}
