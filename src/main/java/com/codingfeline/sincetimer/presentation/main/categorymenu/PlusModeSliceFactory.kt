/*
 * Builds a category menu slice and store in which a consent slice, kept in the menu state's
 * plusMode field, runs alongside the menu's own slice. createSlice wraps the consent store's
 * reducer and processor with mapping functions. Menu state is narrowed to plusMode, and menu
 * actions are unwrapped to consent actions. New consent state is written back by copy, and emitted
 * consent actions are wrapped as CategoryMenuAction.PlusMode. createStore accepts a slice of the
 * same types that createSlice returns and seeds it with the menu's initial state.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu

import store.SliceCombiner
import store.StoreFactory
import app.consent.ConsentReducer
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.BatchAction
import store.Processor
import store.Reducer
import store.Slice
import store.Store
import store.SingleAction

object PlusModeSliceFactory {
    fun createSlice(
        plusModeSlice: ConsentReducer.Store,
        slice: CategoryMenuReducer.CategoryMenuSlice,
    ): Slice<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> {
        // Passed as mapToGlobalState, so every consent state produced by the nested reducer
        // reaches the menu state only through combineState.
        val mapToGlobalState = { local: ConsentReducer.State, global: CategoryMenuReducer.State ->
            combineState(local, global)
        }
        val mapToGlobalEffect = NullResultMapper
        // Counterpart of mapToGlobalState, used by both the reducer and the processor: whatever
        // combineState writes into plusMode is what they read back.
        val unwrapGlobalState = { global: CategoryMenuReducer.State ->
            extractLocal(global)
        }
        // Given to both the reducer and the processor; a null result means the global action
        // carries no consent action.
        val unwrapGlobalAction = ActionExtractor
        val mapToGlobalAction = { local: ConsentReducer.Action ->
            wrapAction(local)
        }
        // The composed consent slice is passed first and the menu's own slice second, and both now
        // use the same menu-level state, action and effect types.
        return SliceCombiner.combine(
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
        slice: Slice<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect>,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> {
        // Each call creates a new CoroutineScope on the main dispatcher from dispatchers, and
        // nothing here cancels it.
        return StoreFactory.create(
            initialState = CategoryMenuReducer.State.initialState,
            scope = CoroutineScope(dispatchers.main),
            slice = slice,
            settings = settings,
        )
    }

    /**
     * copy keeps every other field of the menu state and replaces only plusMode.
     */
    private fun combineState(
        local: ConsentReducer.State,
        global: CategoryMenuReducer.State,
    ): CategoryMenuReducer.State = global.copy(plusMode = local)

    private fun wrapAction(local: ConsentReducer.Action): CategoryMenuReducer.CategoryMenuAction =
        CategoryMenuReducer.CategoryMenuAction.PlusMode(local)

    private fun extractLocal(global: CategoryMenuReducer.State): ConsentReducer.State =
        global.plusMode

    // Effects of the nested slice are not forwarded to the global store.
    private object NullResultMapper : (Any?) -> Nothing? {
        override fun invoke(input: Any?): Nothing? = null
    }

    // Picks the nested slice's action out of a single or batched global action.
    private object ActionExtractor : (Any?) -> ConsentReducer.Action? {
        override fun invoke(input: Any?): ConsentReducer.Action? {
            // A single action matches only when its payload is itself a consent action; any other
            // payload falls through to null.
            if (input is SingleAction && input.action is ConsentReducer.Action) {
                return input.action as ConsentReducer.Action
            }
            if (input is BatchAction) {
                // Only the first consent action in a batch is returned. For a batch of
                // [menuAction, consentA, consentB], the result is consentA and consentB is not
                // returned.
                return input.actions.firstOrNull { it is ConsentReducer.Action } as? ConsentReducer.Action
            }
            // Any other input, null included, yields null.
            return null
        }
    }

    private class ComposedSlice(
        slice: ConsentReducer.Store,
        mapToGlobalState: (ConsentReducer.State, CategoryMenuReducer.State) -> CategoryMenuReducer.State,
        mapToGlobalEffect: (Any?) -> Nothing?,
        unwrapGlobalState: (CategoryMenuReducer.State) -> ConsentReducer.State,
        unwrapGlobalAction: (Any?) -> ConsentReducer.Action?,
        mapToGlobalAction: (ConsentReducer.Action) -> CategoryMenuReducer.CategoryMenuAction,
    ) : Slice<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> {
        /**
         * Gets both directions of the state mapping, the action unwrapper and the effect mapper
         * that returns null for every input.
         */
        private val scopedReducer = ScopedReducer<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect>(
            slice.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        /**
         * Shares unwrapGlobalAction with the reducer, so both react to the same actions; actions
         * it emits go out wrapped as CategoryMenuAction.PlusMode.
         */
        private val scopedProcessor = ScopedProcessor<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction>(
            slice.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        /**
         * Exposes the scoped wrappers instead of the consent store's own reducer and processor, so
         * the slice works only in menu-level types.
         */
        override val reducer: Reducer<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction, CategoryMenuReducer.CategoryMenuEffect> = scopedReducer

        override val processor: Processor<CategoryMenuReducer.State, CategoryMenuReducer.CategoryMenuAction> = scopedProcessor
    }
}
