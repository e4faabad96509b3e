package com.codingfeline.sincetimer.presentation.main.drawer;

import app.consent.ConsentReducer;

import redux.Feature;

public abstract class DrawerStoreProvider implements e5.d_2 {
    public static Feature provideFeature(final ConsentReducer.Store consentStore, final DrawerReducer.DrawerFeature drawerFeature) {
        // Delegates to DrawerFeatureFactory and casts the checked result to Feature.
        return (Feature) e5.c_2.c(DrawerFeatureFactory.instance.createFeature(consentStore, drawerFeature));
    }
}
