/*
 * ViewModel for the category menu that passes a Store typed on CategoryMenuReducer's state, action
 * and effect to StoreViewModel, then null-checks the store parameter.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu;

import kotlin.jvm.internal.Intrinsics;

import store.Store;

import viewmodel.StoreViewModel;

public
final class CategoryMenuViewModel extends StoreViewModel<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> {
    public CategoryMenuViewModel(Store<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> store) {
        super(store);
        Intrinsics.checkNotNullParameter(store, "store");
    }
}
