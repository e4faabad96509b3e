/*
 * A view model that takes the drawer's store, typed by DrawerReducer's state, action and effect
 * classes, and hands it to StoreViewModel.
 */
package com.codingfeline.sincetimer.presentation.main.drawer;

import kotlin.jvm.internal.Intrinsics;

import store.Store;

import viewmodel.StoreViewModel;


public final class DrawerViewModel extends StoreViewModel<DrawerReducer.DrawerState, DrawerReducer.DrawerAction, DrawerReducer.DrawerEffect> {
    public DrawerViewModel(Store<DrawerReducer.DrawerState, DrawerReducer.DrawerAction, DrawerReducer.DrawerEffect> store) {
        super(store);
        Intrinsics.checkNotNullParameter(store, "store");
    }
}
