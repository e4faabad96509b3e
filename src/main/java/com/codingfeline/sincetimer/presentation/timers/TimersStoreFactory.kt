package com.codingfeline.sincetimer.presentation.timers

import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.store.ScopedProcessor
import app.store.ScopedReducer
import core.ActionBatch
import core.ActionEvent
import core.Processor
import core.Reducer
import core.Slice
import app.consent.Store
import builder.SliceCombiner
import builder.StoreFactory
import kotlinx.coroutines.CoroutineScope
import dispatching.DispatcherProvider

/**
 * Builds the [TimersReducer] store wired via [SliceCombiner]:
 * - Theme  – [ThemeSliceAdapter] scopes the theme slice into [TimersReducer.TimersState].
 * - PlusMode – [PlusModeSliceAdapter] scopes the plus-mode slice into [TimersReducer.TimersState].
 *
 * Use [buildSlice] to combine the feature slices and [createStore] to build a [Store] from the result.
 */
object TimersStoreFactory {

    /**
     * Combines the theme slice, the plus-mode slice and the concrete
     * [TimersReducer.TimersFeature] into a single [Slice] for [TimersReducer.TimersState].
     *
     * Note: [TimersReducer.TimersFeature] is passed directly – not wrapped in an adapter.
     */
    fun buildSlice(
        themeSlice: ThemeReducer.ThemeStore,
        plusModeSlice: ConsentReducer.Store,
        timersSlice: TimersReducer.TimersFeature
    ): Slice {
        // Both adapters cast the global state to TimersState, so this slice only works in a store
        // seeded with TimersState, as createStore does.
        val themeAdapter = themeSliceAdapter(
            slice = themeSlice,
            mapToGlobalState = ::withThemeState,
            mapToGlobalEffect = DiscardingThemeMapper,
            unwrapGlobalState = ::themeStateOf,
            unwrapGlobalAction = ThemeActionSelector,
            mapToGlobalAction = ::themeAction
        )

        val plusModeAdapter = plusModeSliceAdapter(
            slice = plusModeSlice,
            mapToGlobalState = ::withPlusModeState,
            mapToGlobalEffect = DiscardingPlusModeMapper,
            unwrapGlobalState = ::plusModeStateOf,
            unwrapGlobalAction = PlusModeActionSelector,
            mapToGlobalAction = ::plusModeAction
        )

        // timersSlice goes in as it is, without the scoping that the theme and plus-mode slices
        // get.
        return SliceCombiner.combine(themeAdapter, plusModeAdapter, timersSlice)
    }

    /** Creates a [Store] from an already-built [Slice]. */
    fun createStore(
        slice: Slice,
        dispatchers: DispatcherProvider,
        settings: Store.Settings
    ): Store = StoreFactory.create(
        initialState  = TimersReducer.TimersState.initialState(),
        storeScope    = CoroutineScope(dispatchers.dispatcher),
        slice         = slice,
        storeSettings = settings
    )

    // ── Theme adapter ──────────────────────────────────────────────────────────

    private fun withThemeState(
        local: Any,
        global: Any
    ): TimersReducer.TimersState =
        (global as TimersReducer.TimersState).copy(
            theme = (local as ThemeReducer.ThemeState)
        )

    /**
     * Local theme actions dispatched through the effect side come back wrapped as ThemeChanged.
     * Any value other than a ThemeAction throws ClassCastException.
     */
    private fun themeAction(local: Any): TimersReducer.TimerAction =
        TimersReducer.TimerAction.ThemeChanged(local as ThemeReducer.ThemeAction)

    /**
     * The cast throws if the store's state is not TimersState.
     */
    private fun themeStateOf(global: Any): Any? =
        (global as TimersReducer.TimersState).theme

    /** Always yields null. */
    private object DiscardingThemeMapper : (Any) -> Any? {
        /**
         * Passed as mapToGlobalEffect, so every theme effect value maps to null.
         */
        override fun invoke(value: Any): Any? = null
    }
    private fun themeSliceAdapter(
        slice: ThemeReducer.ThemeStore,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any?,
        unwrapGlobalAction: (Any) -> Any?,
        mapToGlobalAction: (Any) -> Any?
    ) = ThemeSliceAdapter(
        slice,
        mapToGlobalState,
        mapToGlobalEffect,
        unwrapGlobalState,
        unwrapGlobalAction,
        mapToGlobalAction
    )

    /**
     * An ActionEvent yields its action only if it is a ThemeAction. An ActionBatch yields only the
     * first ThemeAction, so a batch of [ThemeAction A, other, ThemeAction B] gives A and ignores
     * B. Any other value gives null.
     */
    private object ThemeActionSelector : (Any) -> Any? {
        override fun invoke(action: Any): Any? =
            when (action) {
                is ActionEvent ->
                    action.action as? ThemeReducer.ThemeAction
                is ActionBatch ->
                    action.actions.firstOrNull { it is ThemeReducer.ThemeAction }
                else -> null
            }
    }

    private class ThemeSliceAdapter(
        slice: ThemeReducer.ThemeStore,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any?,
        unwrapGlobalAction: (Any) -> Any?,
        mapToGlobalAction: (Any) -> Any?
    ) : Slice {
        /**
         * The reducer side gets the state mappers and the effect mapper, but not
         * mapToGlobalAction.
         */
        private val stateSlice = ScopedReducer(
            slice.state, mapToGlobalState, mapToGlobalEffect, unwrapGlobalState, unwrapGlobalAction
        )
        /**
         * The processor side gets mapToGlobalAction, so actions its effects dispatch are rewrapped
         * into TimerAction.
         */
        private val effectSlice = ScopedProcessor(
            slice.effects, mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
        )
        /**
         * Both getters return the instances built once at construction, not new wrappers.
         */
        override val state: Reducer get() = stateSlice
        override val effects: Processor get() = effectSlice
    }

    // ── Plus-mode adapter ──────────────────────────────────────────────────────

    private fun withPlusModeState(
        local: Any,
        global: Any
    ): TimersReducer.TimersState =
        (global as TimersReducer.TimersState).copy(
            plusMode = (local as ConsentReducer.State)
        )

    /**
     * Any value other than a ConsentReducer.Action throws ClassCastException.
     */
    private fun plusModeAction(local: Any): TimersReducer.TimerAction =
        TimersReducer.TimerAction.PlusModeChanged(local as ConsentReducer.Action)

    /**
     * Unlike themeStateOf, this return type is non-null.
     */
    private fun plusModeStateOf(global: Any): Any =
        (global as TimersReducer.TimersState).plusMode

    /**
     * Every plus-mode effect value maps to null.
     */
    private object DiscardingPlusModeMapper : (Any) -> Any? {
        override fun invoke(value: Any): Any? = null
    }

    /**
     * This mirrors ThemeActionSelector: only the first ConsentReducer.Action in a batch is picked.
     */
    private object PlusModeActionSelector : (Any) -> Any? {
        override fun invoke(action: Any): Any? =
            when (action) {
                is ActionEvent ->
                    action.action as? ConsentReducer.Action
                is ActionBatch ->
                    action.actions.firstOrNull { it is ConsentReducer.Action }
                else -> null
            }
    }

    private class PlusModeSliceAdapter(
        slice: ConsentReducer.Store,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any?,
        unwrapGlobalAction: (Any) -> Any?,
        mapToGlobalAction: (Any) -> Any?
    ) : Slice {
        /**
         * This is the same split as ThemeSliceAdapter: the effect mapper goes to the reducer and
         * the action mapper to the processor.
         */
        private val stateSlice = ScopedReducer(
            slice.state, mapToGlobalState, mapToGlobalEffect, unwrapGlobalState, unwrapGlobalAction
        )
        private val effectSlice = ScopedProcessor(
            slice.effects, mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
        )
        override val state: Reducer get() = stateSlice
        override val effects: Processor get() = effectSlice
    }

    private fun plusModeSliceAdapter(
        slice: ConsentReducer.Store,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any?,
        unwrapGlobalAction: (Any) -> Any?,
        mapToGlobalAction: (Any) -> Any?
    ) = PlusModeSliceAdapter(
        slice,
        mapToGlobalState,
        mapToGlobalEffect,
        unwrapGlobalState,
        unwrapGlobalAction,
        mapToGlobalAction
    )


}
