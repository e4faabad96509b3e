/*
 * Exposes createStore of PlusModeStoreFactory as a static provider. It forwards all three
 * arguments unchanged, and checkNotNullFromProvides makes a null store fail at provision instead
 * of being injected.
 */
package com.codingfeline.sincetimer.presentation.billing.plusmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

import store.Store;

abstract public class PlusModeStoreModule implements Factory
{
  public static Store provideStore(
      PlusModeReducer.PlusModeViewModel slice,
      AppDispatchers dispatchers,
      Store.Settings settings
                                )
  {
    return (Store) Preconditions.checkNotNullFromProvides(PlusModeStoreFactory.instance.createStore(slice, dispatchers, settings));
  }
}
