/*
 * Runs a reducer written for a local slice of state inside a larger store. For each global action
 * it extracts the local action and state, reduces them, and merges the new local state back into
 * the global state. Effects from the local reducer are mapped to global effects before they are
 * dispatched.
 */
package app.store;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import store.Reducer;

public final class ScopedReducer<S, A, E> implements Reducer<S, A, E> {
   private final Function1 mapToGlobalEffect;
   private final Function2 mapToGlobalState;
   private final Reducer reducer;
   private final Function1 unwrapGlobalAction;
   private final Function1 unwrapGlobalState;

   public ScopedReducer(Reducer reducer, Function2 mapToGlobalState, Function1 mapToGlobalEffect, Function1 unwrapGlobalState, Function1 unwrapGlobalAction) {
      Intrinsics.checkNotNullParameter(reducer, "reducer");
      Intrinsics.checkNotNullParameter(mapToGlobalState, "mapToGlobalState");
      Intrinsics.checkNotNullParameter(mapToGlobalEffect, "mapToGlobalEffect");
      Intrinsics.checkNotNullParameter(unwrapGlobalState, "unwrapGlobalState");
      Intrinsics.checkNotNullParameter(unwrapGlobalAction, "unwrapGlobalAction");
      this.reducer = reducer;
      this.mapToGlobalState = mapToGlobalState;
      this.mapToGlobalEffect = mapToGlobalEffect;
      this.unwrapGlobalState = unwrapGlobalState;
      this.unwrapGlobalAction = unwrapGlobalAction;
   }

   /**
    * Effects that map to null are dropped, so mapToGlobalEffect can also filter effects out.
    */
   private static final Unit reduce$forwardEffect(ScopedReducer scopedReducer, Function1 dispatchEffect, Object effect) {
      effect = scopedReducer.mapToGlobalEffect.invoke(effect);
      if (effect != null) {
         dispatchEffect.invoke(effect);
      }

      return Unit.INSTANCE;
   }

   public Object reduce(Object state, Object action, Function1 dispatchEffect) {
      Intrinsics.checkNotNullParameter(dispatchEffect, "dispatchEffect");
      Object localAction = this.unwrapGlobalAction.invoke(action);
      // A null local action returns the same global state reference, so neither the local reducer
      // nor any effect mapping runs.
      if (localAction == null) {
         return state;
      } else {
         Object localState = this.unwrapGlobalState.invoke(state);
         Object newLocalState = this.reducer.reduce(localState, localAction, effect -> ScopedReducer.reduce$forwardEffect(this, dispatchEffect, effect));
         // mapToGlobalState gets the new local state and the original global state, and builds the
         // global state that is returned.
         return this.mapToGlobalState.invoke(newLocalState, state);
      }
   }
}
