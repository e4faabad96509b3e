package com.codingfeline.sincetimer.presentation.history

import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeContract
import dispatcher.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import store.ActionProcessor
import store.CompositeAction
import store.Reducer
import store.Slice
import app.consent.Store
import store.WrappedAction
import storefactory.buildStore
import storefactory.combineSlices
import app.store.ScopedProcessor
import app.store.ScopedReducer

object HistoryStoreFactory {

    /**
     * Lifts the plus mode slice into history state and actions, then combines it with the history
     * slice.
     */
    fun createSlice(
        plusModeSlice: PlusModeContract.Store,
        slice: HistoryFeature.ProcessorSlice,
    ): Slice {
        // Argument order must match ComposedSlice: state merge, effect mapping, state extraction,
        // action extraction, action wrapping.
        val composedSlice = ComposedSlice(
            plusModeSlice,
            ::updatePlusMode,
            EffectIgnorer,
            ::getPlusMode,
            ActionExtractor,
            ::toPlusModeAction,
        )
        return combineSlices(
            composedSlice,
            slice
        )
    }

    fun createStore(
        slice: Slice,

        dispatchers: DispatchersProvider,
        settings: Store.Settings,
    ): Store<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
        return buildStore(
            HistoryFeature.State.createInitial(),
            CoroutineScope(dispatchers.main()),
            slice,
            settings
        )
    }

    /**
     * Only the plusMode field is replaced; the rest of the history state is kept.
     */
    private fun updatePlusMode(
        local: PlusModeContract.State,
        global: HistoryFeature.State,
    ): HistoryFeature.State {
        return global.copy(
            plusMode = local
        )
    }

    /**
     * Actions sent by the plus mode processor come back wrapped as PlusMode, so the history
     * reducer sees them.
     */
    private fun toPlusModeAction(local: PlusModeContract.Action): HistoryFeature.Action {
        return HistoryFeature.Action.PlusMode(local)
    }

    private fun getPlusMode(global: HistoryFeature.State): PlusModeContract.State {
        return global.plusMode
    }

    private class ComposedSlice(
        slice: Slice,
        mapToGlobalState: (local: PlusModeContract.State, global: HistoryFeature.State) -> HistoryFeature.State,
        mapToGlobalEffect: (local: PlusModeContract.Effect) -> Nothing?,

        unwrapGlobalState: (global: HistoryFeature.State) -> PlusModeContract.State,
        unwrapGlobalAction: (global: Any) -> PlusModeContract.Action?,
        mapToGlobalAction: (local: PlusModeContract.Action) -> HistoryFeature.Action,
    ) : Slice {

        private val reducer: Reducer<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> =
            ScopedReducer(
                slice.reducer(),

                mapToGlobalState,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction,
            )
        private val effectSink: ActionProcessor<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> =
            ScopedProcessor(
                slice.processor(),

                mapToGlobalAction,
                unwrapGlobalState,
                unwrapGlobalAction,
            )

        override fun reducer(): Reducer<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
            return reducer
        }

        override fun processor(): ActionProcessor<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect> {
            return effectSink
        }
    }

    /**
     * Every plus mode effect maps to null, so none reach the history store.
     */
    private object EffectIgnorer : (PlusModeContract.Effect) -> Nothing? {

        override fun invoke(p1: PlusModeContract.Effect): Nothing? {
            return null
        }

    }

    // Picks the plus mode action out of a wrapped action, else out of a composite action's children.
    private object ActionExtractor : (Any) -> PlusModeContract.Action? {

        override fun invoke(p1: Any): PlusModeContract.Action? {
            return when {
                // The wrapped check runs first, so a PlusMode action yields its inner action.
                p1 is WrappedAction && p1.unwrap() is PlusModeContract.Action -> p1.unwrap() as PlusModeContract.Action
                // Only the first plus mode child of a composite action is taken; with none, the
                // result is null.
                p1 is CompositeAction -> p1.childActions().filterIsInstance<PlusModeContract.Action>()?.firstOrNull()
                else -> null
            }
        }

    }
}
