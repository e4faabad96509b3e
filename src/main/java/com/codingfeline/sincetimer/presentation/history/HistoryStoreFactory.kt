/*
 * Builds the history screen's store by grafting the plus mode store onto the history feature. The
 * plus mode slice is adapted through functions that read and write its sub-state in
 * HistoryFeature.State, wrap its actions as Action.PlusMode, drop its effects and pick its actions
 * out of feature actions. The adapted slice is combined with the feature's own slice and passed to
 * the store factory with the initial state and a main-dispatcher scope.
 */
package com.codingfeline.sincetimer.presentation.history

import app.consent.ConsentReducer as PlusModeContract
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import store.BatchAction
import store.Processor as ActionProcessor
import store.Reducer
import store.Slice
import store.SingleAction
import store.SliceCombiner
import store.Store
import store.StoreFactory
import app.store.ScopedProcessor
import app.store.ScopedReducer

object HistoryStoreFactory {

    /**
     * Argument order follows ComposedSlice's parameters: state writer, effect mapper, state
     * reader, action extractor, action wrapper.
     */
    fun createSlice(
        plusModeSlice: PlusModeContract.Store,
        slice: HistoryFeature.ProcessorSlice,
    ): Slice<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
        val composedSlice = ComposedSlice(
            plusModeSlice,
            ::updatePlusMode,
            EffectIgnorer,
            ::getPlusMode,
            ActionExtractor,
            ::toPlusModeAction,
        )
        return SliceCombiner.combine(
            composedSlice,
            slice
        )
    }

    fun createStore(
        slice: Slice<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect>,

        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
        // Each call creates its own scope on the main dispatcher for the new store.
        return StoreFactory.create(
            HistoryFeature.State.createInitial(),
            CoroutineScope(dispatchers.main),
            slice,
            settings
        )
    }

    private fun updatePlusMode(
        local: PlusModeContract.State,
        global: HistoryFeature.State,
    ): HistoryFeature.State {
        return global.copy(
            plusMode = local
        )
    }

    /**
     * Wrapping lets actions dispatched by the plus mode processor travel as feature actions, which
     * the reducer unwraps again.
     */
    private fun toPlusModeAction(local: PlusModeContract.Action): HistoryFeature.Action {
        return HistoryFeature.Action.PlusMode(local)
    }

    private fun getPlusMode(global: HistoryFeature.State): PlusModeContract.State {
        return global.plusMode
    }

    /**
     * Adapts a slice of any type parameters to the feature's types by giving the same state reader
     * and action extractor to both the scoped reducer and the scoped processor.
     */
    private class ComposedSlice(
        slice: Slice<*, *, *>,
        mapToGlobalState: (local: PlusModeContract.State, global: HistoryFeature.State) -> HistoryFeature.State,
        mapToGlobalEffect: (local: Any) -> Nothing?,

        unwrapGlobalState: (global: HistoryFeature.State) -> PlusModeContract.State,
        unwrapGlobalAction: (global: Any) -> PlusModeContract.Action?,
        mapToGlobalAction: (local: PlusModeContract.Action) -> HistoryFeature.Action,
    ) : Slice<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {

        override val reducer: Reducer<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> =
            ScopedReducer(
                slice.reducer,

                mapToGlobalState,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction,
            )
        override val processor: ActionProcessor<HistoryFeature.State, HistoryFeature.Action> =
            ScopedProcessor(
                slice.processor,

                mapToGlobalAction,
                unwrapGlobalState,
                unwrapGlobalAction,
            )
    }

    /**
     * The Nothing? return type means this mapper can only yield null for a plus mode effect.
     */
    private object EffectIgnorer : (Any) -> Nothing? {

        override fun invoke(effect: Any): Nothing? {
            return null
        }

    }

    // Picks the plus mode action out of a wrapped action, else out of a composite action's children.
    private object ActionExtractor : (Any) -> PlusModeContract.Action? {

        /**
         * A wrapped action is checked before a batch, and a batch yields its first plus mode child
         * or null. Example: Action.Init(t) gives PlusModeContract.Action.Init, Action.PlusMode(a)
         * gives a, and HistoryUpdated gives null.
         */
        override fun invoke(action: Any): PlusModeContract.Action? {
            return when {
                action is SingleAction && action.action is PlusModeContract.Action -> action.action as PlusModeContract.Action
                action is BatchAction -> action.actions.filterIsInstance<PlusModeContract.Action>()?.firstOrNull()
                else -> null
            }
        }

    }
}
