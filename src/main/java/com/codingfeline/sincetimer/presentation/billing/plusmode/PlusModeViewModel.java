package com.codingfeline.sincetimer.presentation.billing.plusmode;

import e1.h_2;

import viewmodel.StoreViewModel;

import w5.s_2;

public final class PlusModeViewModel extends StoreViewModel
{
  public PlusModeViewModel(h_2 store)
  {
    super(store);
    // Java requires super(store) first, so this check runs after the base constructor has already
    // received store.
    s_2.e(store, "store");
  }
}
