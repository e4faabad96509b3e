package com.codingfeline.sincetimer.presentation.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

import store.Slice;
import store.Store;

public abstract class SettingViewModelProvider implements Factory {
    public static Store provideStore(final Slice slice, final AppDispatchers middleware, final Store.Settings persistentState) {
        // Builds the settings store from slice, middleware and persisted state, then casts it to
        // ReduxStore.
        return (Store) Preconditions.checkNotNullFromProvides(SettingModule.INSTANCE.createSettingStore(slice, middleware, persistentState));
    }
}
