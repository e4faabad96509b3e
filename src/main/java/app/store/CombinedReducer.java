/*
 * Folds one action through the reducer list in list order, and all reducers share one effect
 * dispatcher. With reducers r1 and r2, state S becomes r2(r1(S)). An empty list returns the
 * incoming state unchanged.
 */
package app.store;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import store.Reducer;

public final class CombinedReducer<S, A, E> implements Reducer<S, A, E> {
   private final List reducers;

   public CombinedReducer(List reducers) {
      Intrinsics.checkNotNullParameter(reducers, "reducers");
      this.reducers = reducers;
   }

   public Object reduce(Object state, Object action, Function1 dispatchEffect) {
      Intrinsics.checkNotNullParameter(dispatchEffect, "dispatchEffect");
      Iterator iterator = this.reducers.iterator();

      // Each reducer receives the state produced by the previous one.
      Object result;
      for(result = state; iterator.hasNext(); ) {
         result = ((Reducer)iterator.next()).reduce(result, action, dispatchEffect);
      }

      return result;
   }
}
