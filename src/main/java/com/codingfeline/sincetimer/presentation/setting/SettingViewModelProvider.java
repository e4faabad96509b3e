package com.codingfeline.sincetimer.presentation.setting;

import middleware.Middleware;

import redux.Feature;
import redux.ReduxStore;

public abstract class SettingViewModelProvider implements e5.d_2 {
    public static ReduxStore provideStore(final Feature slice, final Middleware middleware, final ReduxStore.PersistentState persistentState) {
        // Builds the settings store from slice, middleware and persisted state, then casts it to
        // ReduxStore.
        return (ReduxStore) e5.c_2.c(SettingModule.instance.createSettingStore(slice, middleware, persistentState));
    }
}
