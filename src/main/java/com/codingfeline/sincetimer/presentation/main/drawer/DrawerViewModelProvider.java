package com.codingfeline.sincetimer.presentation.main.drawer;

import middleware.Middleware;

import redux.Feature;
import redux.ReduxStore;

public abstract class DrawerViewModelProvider implements e5.d_2 {
    public static ReduxStore provideStore(final Feature drawerFeature, final Middleware stateReducerRequested, final ReduxStore.PersistentState persistentState) {
        // Builds the drawer store from feature, middleware and persisted state, then casts it to
        // ReduxStore.
        return (ReduxStore) e5.c_2.c(DrawerFeatureFactory.instance.createStore(drawerFeature, stateReducerRequested, persistentState));
    }
}
