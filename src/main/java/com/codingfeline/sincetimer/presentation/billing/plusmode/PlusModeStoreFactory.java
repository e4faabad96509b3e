package com.codingfeline.sincetimer.presentation.billing.plusmode;

import H5.N_2;

import dispatcher.DispatcherProvider;

import e1.h_2;

import w5.s_2;

/**
 * Stateless singleton. The private constructor leaves instance as the only object.
 */
public final class PlusModeStoreFactory
{
  public static final PlusModeStoreFactory instance = new PlusModeStoreFactory();

  private PlusModeStoreFactory()
  {

  }

  public final h_2 createStore(
      PlusModeReducer.PlusModeMiddleware slice,
      DispatcherProvider dispatchers,
      h_2.b_2 settings
                              )
  {
    s_2.e(slice, "slice");
    s_2.e(dispatchers, "dispatchers");
    s_2.e(settings, "settings");

    // Every store starts from PlusModeState.initial(), whatever slice or settings are passed, and
    // runs on the store dispatcher taken from dispatchers.
    return f1.a_2.b(
        PlusModeReducer.PlusModeState.Companion.initial(),
        N_2.a(dispatchers.storeDispatcher()),
        slice,
        settings
                   );
  }
}
