package com.codingfeline.sincetimer.presentation.setting.top

import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeContract
import com.codingfeline.sincetimer.presentation.theme.ThemeContract
import config.SliceConfig
import dispatchers.AppDispatchers
import factory.SliceCombiner
import factory.StoreFactory
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.ActionEnvelope
import store.EffectBatch
import store.Processor
import store.Reducer
import store.Slice
import app.consent.Store

/**
 * Builds the settings top slice from the plus mode and theme slices, each scoped to its own field
 * of SettingsState.
 */
object SettingTopFactory {
    fun createSlice(
        plusModeSlice: PlusModeContract.Store,
        themeSlice: ThemeContract.ThemeStore,
        slice: SliceConfig,
    ): Slice {
        // Reads and writes only SettingsState.plusMode; plus mode actions go out wrapped as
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

        return SliceCombiner.combine(plusModeSliceImpl, themeSliceImpl, slice)
    }

    fun createStore(
        slice: Slice,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store = StoreFactory.create(
        SettingsState.initial,
        CoroutineScope(dispatchers.dispatcher()),
        slice,
        settings,
    )

    /**
     * Returns null for every effect. The extractor below keeps only the first plus mode action in
     * a batch and drops the rest.
     */
    private val NullPlusModeMapper = { _: Any? -> null }

    // Picks the plus mode action out of a single action or out of a batch.
    private val PlusModeActionExtractor = { action: Any? ->
        when (action) {
            is ActionEnvelope -> action.action() as? PlusModeContract.Action
            is EffectBatch -> action.effects().filterIsInstance<PlusModeContract.Action>().firstOrNull()
            else -> null
        }
    }

    /**
     * copy swaps only plusMode, so theme and the other fields carry over unchanged.
     */
    private fun withPlusModeLocal(local: PlusModeContract.State, global: SettingsState): SettingsState =
        global.copy(plusMode = local)

    private fun toPlusModeAction(local: PlusModeContract.Action): SettingTopAction =
        SettingTopAction.PlusModeAction(local)

    private fun selectPlusModeState(global: SettingsState): PlusModeContract.State =
        global.plusMode

    /**
     * Reducer and processor get the same unwrap functions, so both see the same part of the state
     * and the same actions.
     */
    private class PlusModeSliceImpl<S : Any, A : Any>(
        slice: Slice,
        mapToGlobalState: (PlusModeContract.State, S) -> S,
        mapToGlobalEffect: (Any?) -> Any?,
        unwrapGlobalState: (S) -> Any,
        unwrapGlobalAction: (A) -> Any?,
        mapToGlobalAction: (PlusModeContract.Action) -> A?,
    ) : Slice {
        override val state: Reducer = ScopedReducer(
            slice.state,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        override val effects: Processor = ScopedProcessor(
            slice.effects,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }

    /**
     * As with plus mode, every effect maps to null and only the first theme action in a batch is
     * picked.
     */
    private val NullThemeMapper = { _: Any? -> null }

    // Picks the theme action out of a single action or out of a batch.
    private val ThemeActionExtractor = { action: Any? ->
        when (action) {
            is ActionEnvelope -> action.action() as? ThemeContract.Action
            is EffectBatch -> action.effects().filterIsInstance<ThemeContract.Action>().firstOrNull()
            else -> null
        }
    }

    /**
     * Replaces only theme and keeps plusMode as it was.
     */
    private fun withThemeLocal(local: ThemeContract.ThemeState, global: SettingsState): SettingsState =
        global.copy(theme = local)

    private fun toThemeAction(local: ThemeContract.Action): SettingTopAction =
        SettingTopAction.ThemeAction(local)

    private fun selectThemeState(global: SettingsState): ThemeContract.ThemeState =
        global.theme

    /**
     * Same shape as PlusModeSliceImpl, typed for the theme state and actions.
     */
    private class ThemeSliceImpl<S : Any, A : Any>(
        slice: Slice,
        mapToGlobalState: (ThemeContract.ThemeState, S) -> S,
        mapToGlobalEffect: (Any?) -> Any?,
        unwrapGlobalState: (S) -> Any,
        unwrapGlobalAction: (A) -> Any?,
        mapToGlobalAction: (ThemeContract.Action) -> A?,
    ) : Slice {
        override val state: Reducer = ScopedReducer(
            slice.state,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        override val effects: Processor = ScopedProcessor(
            slice.effects,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }
}
