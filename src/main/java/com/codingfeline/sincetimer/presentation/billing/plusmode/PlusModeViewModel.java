/*
 * Wraps the plus-mode Store in a StoreViewModel typed by the reducer's state, action and effect.
 * The null check runs only after super(store), so the superclass constructor receives the argument
 * first.
 */
package com.codingfeline.sincetimer.presentation.billing.plusmode;

import store.Store;

import viewmodel.StoreViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlusModeViewModel extends StoreViewModel<PlusModeReducer.State, PlusModeReducer.PlusModeAction, PlusModeReducer.PlusModeEffect>
{
  public PlusModeViewModel(Store<PlusModeReducer.State, PlusModeReducer.PlusModeAction, PlusModeReducer.PlusModeEffect> store)
  {
    super(store);
    Intrinsics.checkNotNullParameter(store, "store");
  }
}
