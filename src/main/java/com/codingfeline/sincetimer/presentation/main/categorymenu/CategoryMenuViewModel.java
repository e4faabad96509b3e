package com.codingfeline.sincetimer.presentation.main.categorymenu;

import app.consent.Store;

import w5.s_2;

import viewmodel.StoreViewModel;

/**
 * View model for the category menu, built around the given Store.
 */
public
final class CategoryMenuViewModel extends StoreViewModel {
    public CategoryMenuViewModel(Store store) {
        super(store);
        s_2.e(store, "store");
    }
}
