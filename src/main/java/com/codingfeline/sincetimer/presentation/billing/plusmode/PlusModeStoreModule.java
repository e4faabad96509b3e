package com.codingfeline.sincetimer.presentation.billing.plusmode;

import dispatcher.DispatcherProvider;

import e1.h_2;

abstract public class PlusModeStoreModule implements e5.d_2
{
  /**
   * Delegates all construction to PlusModeStoreFactory.instance, so store wiring changes belong
   * there, not here.
   */
  public static h_2 provideStore(
      PlusModeReducer.PlusModeMiddleware slice,
      DispatcherProvider dispatchers,
      h_2.b_2 settings
                                )
  {
    return (h_2) e5.c_2.c(PlusModeStoreFactory.instance.createStore(slice, dispatchers, settings));
  }
}
