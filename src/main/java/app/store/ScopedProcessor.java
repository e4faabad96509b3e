/*
 * Adapts a processor written for a local state and action type to run in a larger store. Each
 * global action is unwrapped first, and actions outside this scope are ignored. Otherwise the
 * processor sees the unwrapped local state, and each action it dispatches is mapped back to a
 * global action before reaching the outer dispatcher.
 */
package app.store;

import store.Processor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ScopedProcessor<S, A> implements Processor<S, A> {
   private final Function1 mapToGlobalAction;
   private final Processor processor;
   private final Function1 unwrapGlobalAction;
   private final Function1 unwrapGlobalState;

   public ScopedProcessor(Processor processor, Function1 mapToGlobalAction, Function1 unwrapGlobalState, Function1 unwrapGlobalAction) {
      Intrinsics.checkNotNullParameter(processor, "processor");
      Intrinsics.checkNotNullParameter(mapToGlobalAction, "mapToGlobalAction");
      Intrinsics.checkNotNullParameter(unwrapGlobalState, "unwrapGlobalState");
      Intrinsics.checkNotNullParameter(unwrapGlobalAction, "unwrapGlobalAction");
      this.processor = processor;
      this.mapToGlobalAction = mapToGlobalAction;
      this.unwrapGlobalState = unwrapGlobalState;
      this.unwrapGlobalAction = unwrapGlobalAction;
   }

   /**
    * Connects the inner processor's dispatch to the outer one. Every local action is converted and
    * forwarded, with no null filtering.
    */
   private static final Unit process$forwardAction(Function1 dispatch, ScopedProcessor scopedProcessor, Object action) {
      dispatch.invoke(scopedProcessor.mapToGlobalAction.invoke(action));
      return Unit.INSTANCE;
   }

   public Object process(Object state, Object action, Function1 dispatch, Continuation continuation) {
      Object localAction = this.unwrapGlobalAction.invoke(action);
      // A null from unwrapGlobalAction marks an action outside this scope. The call returns at
      // once without reading the state.
      if (localAction == null) {
         return Unit.INSTANCE;
      } else {
         Object localState = this.unwrapGlobalState.invoke(state);
         Object result = this.processor.process(localState, localAction, value -> ScopedProcessor.process$forwardAction(dispatch, this, value), continuation);
         // Pass the suspension marker through while the wrapped processor is suspended.
         return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
      }
   }
}
