/*
 * Static Dagger provider that builds the category menu Slice from the consent store and the
 * category menu slice through PlusModeSliceFactory, rejecting a null result.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu;

import app.consent.ConsentReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.Slice;

public
abstract class CategoryMenuStoreFactory implements Factory<Slice> {

    public static Slice provideSlice(ConsentReducer.Store consentStore, CategoryMenuReducer.CategoryMenuSlice processorSlice) {
        return Preconditions.checkNotNullFromProvides(PlusModeSliceFactory.INSTANCE.createSlice(consentStore, processorSlice));
    }
}
