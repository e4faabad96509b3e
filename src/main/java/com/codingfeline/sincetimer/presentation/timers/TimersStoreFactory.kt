package com.codingfeline.sincetimer.presentation.timers

import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.BatchAction
import store.SingleAction
import store.Processor
import store.Reducer
import store.Slice
import store.Store
import store.SliceCombiner
import store.StoreFactory
import kotlinx.coroutines.CoroutineScope
import dispatcher.AppDispatchers

private typealias TimersSlice = Slice<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect>

/**
 * Builds the [TimersReducer] store wired via [SliceCombiner]:
 * - Theme  – [ThemeSliceAdapter] scopes the theme slice into [TimersReducer.State].
 * - PlusMode – [PlusModeSliceAdapter] scopes the plus-mode slice into [TimersReducer.State].
 *
 * Use [buildSlice] to combine the feature slices and [createStore] to build a [Store] from the result.
 */
object TimersStoreFactory {

    /**
     * Combines the theme slice, the plus-mode slice and the concrete
     * [TimersReducer.TimersFeature] into a single [Slice] for [TimersReducer.State].
     *
     * Note: [TimersReducer.TimersFeature] is passed directly – not wrapped in an adapter.
     */
    fun buildSlice(
        themeSlice: ThemeReducer.ThemeSlice,
        plusModeSlice: ConsentReducer.Store,
        timersSlice: TimersReducer.TimersFeature
    ): TimersSlice {
        // Both adapters cast the global state to TimersReducer.State, so this slice only works in a
        // store seeded with TimersReducer.State, as createStore does.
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
        slice: TimersSlice,
        dispatchers: AppDispatchers,
        settings: Store.Settings
    ): Store<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect> = StoreFactory.create(
        initialState  = TimersReducer.State.createInitial(),
        scope         = CoroutineScope(dispatchers.main),
        slice         = slice,
        settings      = settings
    )

    // ── Theme adapter ──────────────────────────────────────────────────────────

    private fun withThemeState(
        local: Any,
        global: Any
    ): TimersReducer.State =
        (global as TimersReducer.State).copy(
            theme = (local as ThemeReducer.State)
        )

    /**
     * Local theme actions dispatched through the effect side come back wrapped as
     * TimersReducer.TimerAction.Theme. Any value other than a ThemeReducer.Action throws
     * ClassCastException.
     */
    private fun themeAction(local: Any): TimersReducer.TimerAction =
        TimersReducer.TimerAction.Theme(local as ThemeReducer.Action)

    /**
     * The cast throws if the store's state is not TimersReducer.State.
     */
    private fun themeStateOf(global: Any): Any? =
        (global as TimersReducer.State).theme

    /** Always yields null. */
    private object DiscardingThemeMapper : (Any) -> Any? {
        /**
         * Passed as mapToGlobalEffect, so every theme effect value maps to null.
         */
        override fun invoke(value: Any): Any? = null
    }
    private fun themeSliceAdapter(
        slice: ThemeReducer.ThemeSlice,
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
     * A SingleAction yields its action only if it is a ThemeReducer.Action. A BatchAction yields
     * only the first ThemeReducer.Action, so a batch of [theme action A, other, theme action B]
     * gives A and ignores B. Any other value gives null.
     */
    private object ThemeActionSelector : (Any) -> Any? {
        override fun invoke(action: Any): Any? =
            when (action) {
                is SingleAction ->
                    action.action as? ThemeReducer.Action
                is BatchAction ->
                    action.actions.firstOrNull { it is ThemeReducer.Action }
                else -> null
            }
    }

    private class ThemeSliceAdapter(
        slice: ThemeReducer.ThemeSlice,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any?,
        unwrapGlobalAction: (Any) -> Any?,
        mapToGlobalAction: (Any) -> Any?
    ) : TimersSlice {
        /**
         * The reducer side gets the state mappers and the effect mapper, but not
         * mapToGlobalAction.
         */
        private val stateSlice = ScopedReducer<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect>(
            slice.reducer, mapToGlobalState, mapToGlobalEffect, unwrapGlobalState, unwrapGlobalAction
        )
        /**
         * The processor side gets mapToGlobalAction, so actions its effects dispatch are rewrapped
         * into TimerAction.
         */
        private val effectSlice = ScopedProcessor<TimersReducer.State, TimersReducer.TimerAction>(
            slice.processor, mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
        )
        /**
         * Both getters return the instances built once at construction, not new wrappers.
         */
        override val reducer: Reducer<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect> get() = stateSlice
        override val processor: Processor<TimersReducer.State, TimersReducer.TimerAction> get() = effectSlice
    }

    // ── Plus-mode adapter ──────────────────────────────────────────────────────

    private fun withPlusModeState(
        local: Any,
        global: Any
    ): TimersReducer.State =
        (global as TimersReducer.State).copy(
            plusMode = (local as ConsentReducer.State)
        )

    /**
     * Any value other than a ConsentReducer.Action throws ClassCastException.
     */
    private fun plusModeAction(local: Any): TimersReducer.TimerAction =
        TimersReducer.TimerAction.PlusMode(local as ConsentReducer.Action)

    /**
     * Unlike themeStateOf, this return type is non-null.
     */
    private fun plusModeStateOf(global: Any): Any =
        (global as TimersReducer.State).plusMode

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
                is SingleAction ->
                    action.action as? ConsentReducer.Action
                is BatchAction ->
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
    ) : TimersSlice {
        /**
         * This is the same split as ThemeSliceAdapter: the effect mapper goes to the reducer and
         * the action mapper to the processor.
         */
        private val stateSlice = ScopedReducer<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect>(
            slice.reducer, mapToGlobalState, mapToGlobalEffect, unwrapGlobalState, unwrapGlobalAction
        )
        private val effectSlice = ScopedProcessor<TimersReducer.State, TimersReducer.TimerAction>(
            slice.processor, mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
        )
        override val reducer: Reducer<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect> get() = stateSlice
        override val processor: Processor<TimersReducer.State, TimersReducer.TimerAction> get() = effectSlice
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
