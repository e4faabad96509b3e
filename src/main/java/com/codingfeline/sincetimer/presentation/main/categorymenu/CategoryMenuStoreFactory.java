package com.codingfeline.sincetimer.presentation.main.categorymenu;

import app.consent.ConsentReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.Slice;

/**
 * Static provider for the category menu slice. The slice itself comes from PlusModeSliceFactory.
 */
public
abstract class CategoryMenuStoreFactory implements Factory<Slice> {

    public static Slice provideStore(ConsentReducer.Store consentStore, CategoryMenuReducer.CategoryMenuProcessorHolder processorSlice) {
        return Preconditions.checkNotNullFromProvides(PlusModeSliceFactory.INSTANCE.createSlice(consentStore, processorSlice));
    }
}
