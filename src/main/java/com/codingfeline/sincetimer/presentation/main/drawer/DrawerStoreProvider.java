/*
 * Provides the drawer's store slice for injection by passing the consent store and drawer feature
 * to DrawerFeatureFactory; a null result fails the provides check.
 */
package com.codingfeline.sincetimer.presentation.main.drawer;

import app.consent.ConsentReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.Slice;

public abstract class DrawerStoreProvider implements Factory<Slice> {
    public static Slice provideSlice(final ConsentReducer.Store consentStore, final DrawerReducer.DrawerFeature drawerFeature) {
        // Delegates to DrawerFeatureFactory and returns the checked result.
        return Preconditions.checkNotNullFromProvides(DrawerFeatureFactory.INSTANCE.createFeature(consentStore, drawerFeature));
    }
}
