package com.codingfeline.sincetimer.presentation.main.categorymenu;

import app.consent.ConsentReducer;

import store.StoreSlice;

import e5.c_2;
import e5.d_2;

/**
 * Static provider for the category menu slice. The slice itself comes from PlusModeSliceFactory.
 */
public
abstract class CategoryMenuStoreFactory implements d_2 {

    public static StoreSlice provideStore(ConsentReducer.Store consentStore, CategoryMenuReducer.CategoryMenuProcessorHolder processorSlice) {
        return (StoreSlice) c_2.c(PlusModeSliceFactory.INSTANCE.createSlice(consentStore, processorSlice));
    }
}
