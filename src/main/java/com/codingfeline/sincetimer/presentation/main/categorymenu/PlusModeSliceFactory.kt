package com.codingfeline.sincetimer.presentation.main.categorymenu

import builder.Slices
import builder.StoreFactory
import app.consent.ConsentReducer
import dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.ActionBatch
import store.Processor
import store.Reducer
import store.Slice
import app.consent.Store
import store.WrappedAction

object PlusModeSliceFactory {
    fun createSlice(
        plusModeSlice: ConsentReducer.Store,
        slice: PlusModeReducer.PlusModeMiddleware,
    ): Slice {
        // extractLocal and combineState must target the same field, or reduced consent state would
        // be lost on write-back.
        val mapToGlobalState = { local: ConsentReducer.State, global: PlusModeReducer.PlusModeState ->
            combineState(local, global)
        }
        val mapToGlobalEffect = NullResultMapper
        val unwrapGlobalState = { global: PlusModeReducer.PlusModeState ->
            extractLocal(global)
        }
        val unwrapGlobalAction = ActionExtractor
        val mapToGlobalAction = { local: ConsentReducer.Action ->
            wrapAction(local)
        }
        return Slices.combine(
            ComposedSlice(
                slice = plusModeSlice,
                mapToGlobalState = mapToGlobalState,
                mapToGlobalEffect = mapToGlobalEffect,
                unwrapGlobalState = unwrapGlobalState,
                unwrapGlobalAction = unwrapGlobalAction,
                mapToGlobalAction = mapToGlobalAction,
            ),
            slice
        )
    }

    fun createStore(
        slice: Slice,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store {
        return StoreFactory.create(
            initialState = PlusModeReducer.PlusModeState.initial(),
            scope = CoroutineScope(dispatchers.background()),
            slice = slice,
            settings = settings,
        )
    }

    /**
     * copy keeps every other field of the plus-mode state and replaces only consentState.
     */
    private fun combineState(
        local: ConsentReducer.State,
        global: PlusModeReducer.PlusModeState,
    ): PlusModeReducer.PlusModeState = global.copy(consentState = local)

    private fun wrapAction(local: ConsentReducer.Action): PlusModeReducer.PlusModeAction =
        PlusModeReducer.PlusModeAction.ConsentAction(local)

    private fun extractLocal(global: PlusModeReducer.PlusModeState): ConsentReducer.State =
        global.consentState

    // Effects of the nested slice are not forwarded to the global store.
    private object NullResultMapper : (Any?) -> Nothing? {
        override fun invoke(input: Any?): Nothing? = null
    }

    // Picks the nested slice's action out of a single or batched global action.
    private object ActionExtractor : (Any?) -> ConsentReducer.Action? {
        override fun invoke(input: Any?): ConsentReducer.Action? {
            // A wrapped action whose inner action is not a consent action falls through and yields
            // null.
            if (input is WrappedAction && input.action() is ConsentReducer.Action) {
                return input.action() as ConsentReducer.Action
            }
            if (input is ActionBatch) {
                // Only the first consent action in a batch is returned; any later consent actions
                // in the same batch are not extracted.
                return input.actions().firstOrNull { it is ConsentReducer.Action } as? ConsentReducer.Action
            }
            // Any other input, including a bare consent action, yields null.
            return null
        }
    }

    private class ComposedSlice(
        slice: Slice,
        mapToGlobalState: (ConsentReducer.State, PlusModeReducer.PlusModeState) -> PlusModeReducer.PlusModeState,
        mapToGlobalEffect: (Any?) -> Nothing?,
        unwrapGlobalState: (PlusModeReducer.PlusModeState) -> ConsentReducer.State,
        unwrapGlobalAction: (Any?) -> ConsentReducer.Action?,
        mapToGlobalAction: (ConsentReducer.Action) -> PlusModeReducer.PlusModeAction,
    ) : Slice {
        /**
         * Reads the consent state out of the global state, reduces it, and writes it back through
         * mapToGlobalState.
         */
        private val globalSlice = ScopedReducer(
            reducer = slice.reducer(),
            mapToGlobalState = mapToGlobalState,
            mapToGlobalEffect = mapToGlobalEffect,
            unwrapGlobalState = unwrapGlobalState,
            unwrapGlobalAction = unwrapGlobalAction,
        )

        /**
         * Shares unwrapGlobalAction with the reducer, so both react to the same actions; actions
         * it emits go out wrapped as ConsentAction.
         */
        private val localSlice = ScopedProcessor(
            processor = slice.processor(),
            mapToGlobalAction = mapToGlobalAction,
            unwrapGlobalState = unwrapGlobalState,
            unwrapGlobalAction = unwrapGlobalAction,
        )

        override fun reducer(): Reducer = globalSlice

        override fun processor(): Processor = localSlice
    }
}
