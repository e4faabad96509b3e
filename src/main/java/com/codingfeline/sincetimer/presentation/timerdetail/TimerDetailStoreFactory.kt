/*
 * Builds the detail screen's store by lifting three child features (timer editor, theme and plus
 * mode) into one TimerDetailState, and combining them with the screen's own TimerDetailReducer
 * slice. Each child is wrapped in a private Slice class. That class hands the child's reducer and
 * processor to ScopedReducer and ScopedProcessor, together with lambdas that read the child's part
 * of TimerDetailState, write it back via copy, wrap its actions and effects, and pick its actions
 * out of dispatches. Callers build the slice first and pass it to createTimerDetailStore, which
 * seeds state from the clock.
 */
package com.codingfeline.sincetimer.presentation.timerdetail

import store.SliceCombiner
import store.StoreFactory
import time.Clock
import app.consent.ConsentReducer as PlusModeContract
import app.consent.ConsentReducer.State
import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditFeature
import app.category.ui.TimerEditState
import app.forwarding.ThemeReducer as ThemeContract
import app.forwarding.ThemeReducer.State as ThemeState
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailAction
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailEffect
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailState
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.BatchAction
import store.SingleAction
import store.Processor
import store.Reducer
import store.Slice
import store.Store

object TimerDetailStoreFactory {
    /**
     * Only the editor slice turns child effects into detail effects; the theme and plus-mode
     * slices map every effect to null. Every action writer wraps the child action in the matching
     * TimerDetailAction subtype, so the child action stays reachable inside the detail action.
     */
    fun createTimerDetailSlice(
        timerEditorSlice: TimerEditFeature,
        themeSlice: ThemeContract.ThemeSlice,
        plusModeSlice: PlusModeContract.Store,
    ): Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> {
        // Each lambda casts with `as`, so a state, effect or action of an unexpected type throws
        // ClassCastException instead of being skipped. Editor effects must be TimerEditEffect to be
        // wrapped as TimerDetailEffect.TimerEditorEffect.
        val timerEditorStoreSlice = TimerEditorStoreSlice(
            sliceToWrap = timerEditorSlice,
            mapToGlobalState = {
                local, global ->
                withTimerEditorState(local as TimerEditState, global as TimerDetailState)
            },
            mapToGlobalEffect = {
                toTimerEditorEffect(it as TimerEditEffect)
            },
            unwrapGlobalState = {
                timerEditorSliceOf(it as TimerDetailState)
            },
            unwrapGlobalAction = EditorActionExtractor,
            mapToGlobalAction = {
                toTimerEditorAction(it as TimerEditAction)
            },
        )

        // Built like the editor slice but from ThemeContract types; its effect writer ignores its
        // input, so no theme effect becomes a TimerDetailEffect here.
        val themeStoreSlice = ThemeStoreSlice(
            sliceToWrap = themeSlice,

            mapToGlobalState = { local, global ->
                withThemeState(local as ThemeState, global as TimerDetailState)
            },

            mapToGlobalEffect = { null },

            unwrapGlobalState = {
                themeStateOf(it as TimerDetailState)
            },

            unwrapGlobalAction = ThemeActionExtractor,

            mapToGlobalAction = {
                toThemeAction(it as ThemeContract.Action)
            },
        )

        // Same pattern again for plus mode: its state lives in TimerDetailState.plusMode and its
        // effects are dropped to null.
        val plusModeStoreSlice = PlusModeStoreSlice(
            sliceToWrap = plusModeSlice,
            mapToGlobalState = { local, global ->
                withPlusModeState(local as State, global as TimerDetailState)
            },
            mapToGlobalEffect = { null },
            unwrapGlobalState = {
                plusModeStateOf(it as TimerDetailState)
            },
            unwrapGlobalAction = PlusModeActionExtractor,

            mapToGlobalAction = {
                toPlusModeAction(it as PlusModeContract.Action)
            },
        )


        // The three wrapped child slices and TimerDetailReducer.slice are combined into one Slice
        // for the detail screen.
        return SliceCombiner.combine(
            timerEditorStoreSlice,
            themeStoreSlice,
            plusModeStoreSlice,
            TimerDetailReducer.INSTANCE.slice,
        )
    }

    /**
     * Takes the slice from createTimerDetailSlice. The initial state is
     * TimerDetailState.defaultState at clock.now(), read once per call, so two stores built at
     * different moments start from different times.
     */
    fun createTimerDetailStore(
        slice: Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect>,
        clock: Clock,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<TimerDetailState, TimerDetailAction, TimerDetailEffect> {
        // A new CoroutineScope on dispatchers.main is created on each call and handed to the
        // store, so stores built by separate calls do not share a scope.
        return StoreFactory.create(
            initialState = TimerDetailState.Companion.defaultState(clock.now()),
            scope = CoroutineScope(dispatchers.main),
            slice = slice,
            settings = settings,
        )
    }

    /**
     * copy is called by position, so its parameter order is theme, plusMode, timerEditor, and only
     * the third argument changes here. For example, a state holding T, P and E, given new editor
     * state E2, becomes T, P, E2.
     */
    private fun withTimerEditorState(
        local: TimerEditState,
        global: TimerDetailState,
    ): TimerDetailState =
        global.copy(global.theme, global.plusMode, local)

    /**
     * The editor effect is wrapped, not converted, so the original TimerEditEffect stays inside
     * the detail effect.
     */
    private fun toTimerEditorEffect(local: TimerEditEffect): TimerDetailEffect =
        TimerDetailEffect.TimerEditorEffect(local)

    /**
     * The action writer for the editor slice; the TimerEditAction is kept whole inside
     * TimerDetailAction.TimerEditorAction.
     */
    private fun toTimerEditorAction(local: TimerEditAction): TimerDetailAction =
        TimerDetailAction.TimerEditorAction(local)

    /**
     * The state reader for the editor slice: the part of TimerDetailState handed to the wrapped
     * editor reducer and processor.
     */
    private fun timerEditorSliceOf(global: TimerDetailState): TimerEditState =
        global.timerEditor

    /**
     * It stores the lambdas only to pass them on. Reducer and processor are each built once, at
     * construction, and the same unwrapGlobalState and unwrapGlobalAction go to both.
     */
    private class TimerEditorStoreSlice(
        sliceToWrap: Slice<*, *, *>,
        private val mapToGlobalState: (Any, Any) -> Any,
        private val mapToGlobalEffect: (Any) -> Any?,
        private val unwrapGlobalState: (Any) -> Any,
        private val unwrapGlobalAction: (Any?) -> Any?,
        private val mapToGlobalAction: (Any) -> Any?,
    ) : Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> {

        override val reducer: Reducer<TimerDetailState, TimerDetailAction, TimerDetailEffect> = ScopedReducer(
            sliceToWrap.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        /**
         * The processor gets the action writer but neither the state writer nor the effect writer;
         * those two go only to the reducer above.
         */
        override val processor: Processor<TimerDetailState, TimerDetailAction> = ScopedProcessor(
            sliceToWrap.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }


    /**
     * Replaces only the first copy argument, the theme; plusMode and timerEditor are passed
     * through from global unchanged.
     */
    private fun withThemeState(
        local: ThemeState,
        global: TimerDetailState,
    ): TimerDetailState = global.copy(local, global.plusMode, global.timerEditor)

    /**
     * The action writer for the theme slice, wrapping the child action as
     * TimerDetailAction.ThemeAction.
     */
    private fun toThemeAction(local: ThemeContract.Action): TimerDetailAction =
        TimerDetailAction.ThemeAction(local)

    /**
     * The state reader for the theme slice, returning the theme field of the combined state.
     */
    private fun themeStateOf(global: TimerDetailState): ThemeState =
        global.theme

    // Picks the editor action out of a single or a batched dispatch.
    private val EditorActionExtractor: (Any?) -> Any? = { action ->
        when (action) {
            is SingleAction -> action.action.takeIf { it is TimerEditAction }
            is BatchAction -> action.actions.firstOrNull { it is TimerEditAction }
            else -> null
        }
    }

    /**
     * Same shape as TimerEditorStoreSlice, except that its action writer is typed to accept a
     * nullable action, as in PlusModeStoreSlice.
     */
    private class ThemeStoreSlice(
        sliceToWrap: Slice<*, *, *>,

        private val mapToGlobalState: (Any, Any) -> Any,
        private val mapToGlobalEffect: (Any) -> Any?,
        private val unwrapGlobalState: (Any) -> Any,
        private val unwrapGlobalAction: (Any?) -> Any?,
        private val mapToGlobalAction: (Any?) -> Any?,
    ) : Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> {

        /**
         * Receives the theme state writer, the null-returning effect writer, the theme state
         * reader and ThemeActionExtractor.
         */
        override val reducer: Reducer<TimerDetailState, TimerDetailAction, TimerDetailEffect> = ScopedReducer(
            sliceToWrap.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        override val processor: Processor<TimerDetailState, TimerDetailAction> = ScopedProcessor(
            sliceToWrap.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }

    /**
     * Same rule as the editor extractor. From a BatchAction only the first theme action is returned and
     * any later ones are not picked. Any other dispatch yields null.
     */
    private val ThemeActionExtractor: (Any?) -> Any? = { action ->
        when (action) {
            is SingleAction -> action.action.takeIf { it is ThemeContract.Action }
            is BatchAction -> action.actions.firstOrNull { it is ThemeContract.Action }
            else -> null
        }
    }

    /**
     * Replaces only the middle copy argument, plus mode; for example, theme T and editor E are
     * kept while P becomes P2.
     */
    private fun withPlusModeState(
        local: State,
        global: TimerDetailState,
    ): TimerDetailState = global.copy(global.theme, local, global.timerEditor)

    /**
     * The action writer for the plus-mode slice, wrapping the child action as
     * TimerDetailAction.PlusModeAction.
     */
    private fun toPlusModeAction(local: PlusModeContract.Action): TimerDetailAction =
        TimerDetailAction.PlusModeAction(local)

    /**
     * The state reader for the plus-mode slice, returning the plusMode field of the combined
     * state.
     */
    private fun plusModeStateOf(global: TimerDetailState): State =
        global.plusMode

    /**
     * The constructor arguments are passed by position, so their order must match the calls
     * above: reducer, state writer, effect writer, state reader, action reader for ScopedReducer,
     * and processor, action writer, state reader, action reader for ScopedProcessor. Swapping two
     * lambdas of the same type would still compile.
     */
    private class PlusModeStoreSlice(
        sliceToWrap: Slice<*, *, *>,
        mapToGlobalState: (Any, Any) -> Any,
        mapToGlobalEffect: (Any) -> Any?,
        unwrapGlobalState: (Any) -> Any,
        unwrapGlobalAction: (Any?) -> Any?,
        mapToGlobalAction: (Any?) -> Any?,
    ) : Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> {
        /**
         * Unlike the other two slices, the lambdas here are plain constructor parameters, not
         * stored properties; they are captured only by the reducer and processor built here.
         */
        override val reducer: Reducer<TimerDetailState, TimerDetailAction, TimerDetailEffect> =
            ScopedReducer(
                sliceToWrap.reducer,
                mapToGlobalState,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction,
            )
        /**
         * Shares unwrapGlobalState and unwrapGlobalAction with the reducer, so both receive the
         * same plus-mode state reader and PlusModeActionExtractor.
         */
        override val processor: Processor<TimerDetailState, TimerDetailAction> =
            ScopedProcessor(
                sliceToWrap.processor,
                mapToGlobalAction,
                unwrapGlobalState,
                unwrapGlobalAction,
            )
    }

    /**
     * Same rule as the other extractors. From a BatchAction only the first plus-mode action is returned.
     * A SingleAction holding a non-plus-mode action, or any other dispatch, yields null.
     */
    private val PlusModeActionExtractor: (Any?) -> Any? = { action ->
        when (action) {
            is SingleAction -> action.action.takeIf { it is PlusModeContract.Action }
            is BatchAction -> action.actions.firstOrNull { it is PlusModeContract.Action }
            else -> null
        }
    }
}
