/*
 * Builds the Store for the plus-mode screen. createStore rejects a null argument, then hands
 * StoreFactory a loading start state, a coroutine scope on the main dispatcher, the slice and the
 * settings, and returns what it gets back.
 */
package com.codingfeline.sincetimer.presentation.billing.plusmode;

import kotlinx.coroutines.CoroutineScopeKt;

import dispatcher.AppDispatchers;

import store.Store;
import store.StoreFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PlusModeStoreFactory
{
  /**
   * The only instance, since the constructor is private; callers such as PlusModeStoreModule reach
   * createStore through it.
   */
  public static final PlusModeStoreFactory instance = new PlusModeStoreFactory();

  private PlusModeStoreFactory()
  {

  }

  public final Store createStore(
      PlusModeReducer.PlusModeViewModel slice,
      AppDispatchers dispatchers,
      Store.Settings settings
                              )
  {
    Intrinsics.checkNotNullParameter(slice, "slice");
    Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
    Intrinsics.checkNotNullParameter(settings, "settings");

    // Every store starts from State.loading(), whatever slice or settings are passed, and
    // runs on the main dispatcher taken from dispatchers.
    return StoreFactory.INSTANCE.create(
        PlusModeReducer.State.Companion.loading(),
        CoroutineScopeKt.CoroutineScope(dispatchers.getMain()),
        slice,
        settings
                   );
  }
}
