/*
 * Builds the state slice and store for the settings top screen by wrapping a plus mode slice and a
 * theme slice so each works on its own part of SettingsState, then combining both with the
 * screen's own slice. Each wrapper hands the inner slice's reducer and processor to ScopedReducer
 * and ScopedProcessor, along with functions that write a local state into SettingsState, read it
 * back out, pick the matching action from a single or batch action, and wrap a local action as a
 * SettingTopAction. Effects from both inner slices are mapped to null. The slice returned by
 * createSlice is what createStore expects.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import app.consent.ConsentReducer as PlusModeContract
import app.forwarding.ThemeReducer as ThemeContract
import config.SettingTopSlice
import dispatcher.AppDispatchers
import store.SliceCombiner
import store.StoreFactory
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.SingleAction
import store.BatchAction
import store.Processor
import store.Reducer
import store.Slice
import store.Store

object SettingTopFactory {
    fun createSlice(
        plusModeSlice: PlusModeContract.Store,
        themeSlice: ThemeContract.ThemeSlice,
        slice: SettingTopSlice,
    ): Slice<SettingsState, SettingTopAction, SettingTopEffect> {
        // The plus mode part lives in SettingsState.plusMode: withPlusModeLocal writes it,
        // selectPlusModeState reads it, and toPlusModeAction wraps its actions as
        // SettingTopAction.PlusModeAction.
        val plusModeSliceImpl = PlusModeSliceImpl<SettingsState, SettingTopAction>(
            slice = plusModeSlice,
            mapToGlobalState = ::withPlusModeLocal,
            mapToGlobalEffect = NullPlusModeMapper,
            unwrapGlobalState = ::selectPlusModeState,
            unwrapGlobalAction = PlusModeActionExtractor,
            mapToGlobalAction = ::toPlusModeAction,
        )

        val themeSliceImpl = ThemeSliceImpl<SettingsState, SettingTopAction>(
            slice = themeSlice,
            mapToGlobalState = ::withThemeLocal,
            mapToGlobalEffect = NullThemeMapper,
            unwrapGlobalState = ::selectThemeState,
            unwrapGlobalAction = ThemeActionExtractor,
            mapToGlobalAction = ::toThemeAction,
        )

        // The wrappers and the screen slice share SettingsState, SettingTopAction and
        // SettingTopEffect, which is why both wrappers are built with those type arguments.
        return SliceCombiner.combine(plusModeSliceImpl, themeSliceImpl, slice)
    }

    /**
     * Each call creates a new CoroutineScope on the main dispatcher, and the store always starts
     * from SettingsState.Companion.defaultState().
     */
    fun createStore(
        slice: Slice<SettingsState, SettingTopAction, SettingTopEffect>,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<SettingsState, SettingTopAction, SettingTopEffect> = StoreFactory.create(
        SettingsState.Companion.defaultState(),
        CoroutineScope(dispatchers.main),
        slice,
        settings,
    )

    /**
     * Maps every effect of the plus mode slice to null, whatever its value.
     */
    private val NullPlusModeMapper = { _: Any? -> null }

    // Picks the plus mode action out of a single action or out of a batch.
    private val PlusModeActionExtractor = { action: Any? ->
        when (action) {
            is SingleAction -> action.action as? PlusModeContract.Action
            is BatchAction -> action.actions.filterIsInstance<PlusModeContract.Action>().firstOrNull()
            else -> null
        }
    }

    /**
     * The copy arguments are positional and follow SettingsState's parameter order, with local in
     * the second place, so reordering those parameters would silently put the plus mode state into
     * another field.
     */
    private fun withPlusModeLocal(local: PlusModeContract.State, global: SettingsState): SettingsState =
        global.copy(global.isLoading, local, global.theme, global.timerFormat, global.isImporting, global.isExporting)

    /**
     * The result is typed as SettingTopAction so it fits the mapToGlobalAction parameter, whose A
     * is SettingTopAction here.
     */
    private fun toPlusModeAction(local: PlusModeContract.Action): SettingTopAction =
        SettingTopAction.PlusModeAction(local)

    private fun selectPlusModeState(global: SettingsState): PlusModeContract.State =
        global.plusMode

    /**
     * The inner slice is taken as Slice<*, *, *>, so type agreement between it and the mapping
     * functions rests on the caller. The reducer and processor are built once, when the wrapper is
     * created.
     */
    private class PlusModeSliceImpl<S : Any, A : Any>(
        slice: Slice<*, *, *>,
        mapToGlobalState: (PlusModeContract.State, S) -> S,
        mapToGlobalEffect: (Any?) -> Any?,
        unwrapGlobalState: (S) -> Any,
        unwrapGlobalAction: (A) -> Any?,
        mapToGlobalAction: (PlusModeContract.Action) -> A?,
    ) : Slice<S, A, SettingTopEffect> {
        override val reducer: Reducer<S, A, SettingTopEffect> = ScopedReducer(
            slice.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        override val processor: Processor<S, A> = ScopedProcessor(
            slice.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }

    /**
     * Maps every effect of the theme slice to null, whatever its value.
     */
    private val NullThemeMapper = { _: Any? -> null }

    // Picks the theme action out of a single action or out of a batch.
    private val ThemeActionExtractor = { action: Any? ->
        when (action) {
            is SingleAction -> action.action as? ThemeContract.Action
            is BatchAction -> action.actions.filterIsInstance<ThemeContract.Action>().firstOrNull()
            else -> null
        }
    }

    /**
     * As with the plus mode copy, local goes in the third positional place, which must stay the
     * theme parameter of SettingsState.
     */
    private fun withThemeLocal(local: ThemeContract.State, global: SettingsState): SettingsState =
        global.copy(global.isLoading, global.plusMode, local, global.timerFormat, global.isImporting, global.isExporting)

    private fun toThemeAction(local: ThemeContract.Action): SettingTopAction =
        SettingTopAction.ThemeAction(local)

    private fun selectThemeState(global: SettingsState): ThemeContract.State =
        global.theme

    /**
     * Mirrors PlusModeSliceImpl, differing only in using the theme contract's State and Action
     * types.
     */
    private class ThemeSliceImpl<S : Any, A : Any>(
        slice: Slice<*, *, *>,
        mapToGlobalState: (ThemeContract.State, S) -> S,
        mapToGlobalEffect: (Any?) -> Any?,
        unwrapGlobalState: (S) -> Any,
        unwrapGlobalAction: (A) -> Any?,
        mapToGlobalAction: (ThemeContract.Action) -> A?,
    ) : Slice<S, A, SettingTopEffect> {
        override val reducer: Reducer<S, A, SettingTopEffect> = ScopedReducer(
            slice.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        override val processor: Processor<S, A> = ScopedProcessor(
            slice.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }
}
