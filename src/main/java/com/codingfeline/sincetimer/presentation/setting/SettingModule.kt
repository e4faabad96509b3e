package com.codingfeline.sincetimer.presentation.setting

import app.consent.ConsentReducer as PlusModeContract
import app.forwarding.ThemeReducer as ThemeContract
import store.BatchAction
import store.SingleAction
import store.Processor
import store.Reducer
import store.Slice
import store.Store
import dispatcher.AppDispatchers
import store.SliceCombiner
import store.StoreFactory
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer

/**
 * Wires the settings slice and store.
 *
 * The plus mode and theme slices are scoped into the settings state and actions by
 * [CombinedPlusModeSlice] and [CombinedThemeSlice], then combined with [SettingReducer.slice].
 */
object SettingModule {

    /**
     * Creates the settings slice by combining the plus mode slice and the theme slice
     * with [SettingReducer.slice].
     *
     * @param plusModeSlice Slice managing the plus mode sub-state.
     * @param themeSlice Slice managing the theme sub-state.
     * @return Combined [Slice] for [createSettingStore].
     */
    fun createSettingSlice(
        plusModeSlice: PlusModeContract.Store,
        themeSlice: ThemeContract.ThemeSlice
    ): Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {
        // Each child slice writes back only its own field of SettingState (plusMode or theme)
        // through copy. Neither child's result replaces the other's sub-state or the fields
        // SettingReducer.slice owns.
        return SliceCombiner.combine(
            CombinedPlusModeSlice(
                slice = plusModeSlice,
                mergePlusMode = ::mergePlusMode,
                mapToGlobalEffect = NullPlusModeMapper,
                unwrapGlobalAction = PlusModeActionExtractor,
                unwrapGlobalState = ::getPlusMode,
                mapToGlobalAction = ::wrapPlusModeAction
            ),
            CombinedThemeSlice(
                slice = themeSlice,
                mergeTheme = ::mergeTheme,
                mapToGlobalEffect = NullThemeMapper,
                unwrapGlobalAction = ThemeActionExtractor,
                unwrapGlobalState = ::getTheme,
                mapToGlobalAction = ::wrapThemeAction
            ),
            SettingReducer.INSTANCE.slice
        )
    }

    /**
     * Builds the settings [Store] from an already-assembled [slice].
     *
     * @param slice The combined slice (reducer + effect processor).
     * @param dispatchers Provides the main coroutine dispatcher the store is scoped to.
     * @param settings Store settings forwarded to [StoreFactory].
     * @return A [Store] seeded with [SettingReducer.SettingState.initial].
     */
    fun createSettingStore(
        slice: Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect>,
        dispatchers: AppDispatchers,
        settings: Store.Settings
    ): Store<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {

        // CoroutineScope adds a fresh Job when the context has none, so every call creates a
        // separate scope on the main dispatcher. Nothing in this method cancels it.
        return StoreFactory.create(
            initialState = SettingReducer.SettingState.Companion.createLoadingState(),
            scope = CoroutineScope(dispatchers.main),
            slice = slice,
            settings = settings
        )
    }

    // ==========================================
    // Plus Mode Sub-Slice Functions
    // ==========================================

    /**
     * Puts the plus mode sub-state back into the settings state.
     *
     * @param subState Updated [PlusModeContract.State] returned by the plus mode slice.
     * @param globalState Current [SettingReducer.SettingState].
     * @return New [SettingReducer.SettingState] with [SettingReducer.SettingState.plusMode] replaced.
     */
    private fun mergePlusMode(
        subState: PlusModeContract.State,
        globalState: SettingReducer.SettingState
    ): SettingReducer.SettingState {
        // copy keeps every other field, including theme, so a plus mode update never resets the
        // theme sub-state.
        return globalState.copy(globalState.isLoading, subState, globalState.theme)
    }

    /**
     * Wraps a plus mode action into a [SettingReducer.SettingAction].
     *
     * Used by [ScopedProcessor] to dispatch actions produced by the plus mode processor.
     *
     * @param action Plus mode action produced by the scoped effect processor.
     * @return The same action wrapped as [SettingReducer.SettingAction.PlusModeAction].
     */
    private fun wrapPlusModeAction(action: PlusModeContract.Action): SettingReducer.SettingAction {
        return SettingReducer.SettingAction.PlusModeAction(action)
    }

    /**
     * Extracts the plus mode sub-state from the [SettingReducer.SettingState].
     *
     * Paired with [mergePlusMode].
     *
     * @param state Current [SettingReducer.SettingState].
     * @return The [PlusModeContract.State] held in [SettingReducer.SettingState.plusMode].
     */
    private fun getPlusMode(state: SettingReducer.SettingState): PlusModeContract.State {
        return state.plusMode
    }

    /**
     * Effect mapper for the plus mode slice. Always returns `null`.
     */
    private object NullPlusModeMapper : Function1<Any?, Nothing?> {
        /**
         * The return type is Nothing?, so null is the only possible result for any input.
         */
        override fun invoke(effect: Any?): Nothing? = null
    }

    /**
     * Unwraps a [PlusModeContract.Action] out of a possibly-wrapped action.
     *
     * Handles both a [SingleAction] and the first matching action inside a [BatchAction].
     */
    private object PlusModeActionExtractor : Function1<Any?, PlusModeContract.Action?> {
        override fun invoke(globalAction: Any?): PlusModeContract.Action? {
            // A SingleAction whose inner action is not a plus mode action yields null through
            // as?. For a BatchAction only the first plus mode action is returned, and later ones
            // in the same batch are not handed to the plus mode slice. An empty batch, null or any
            // other type yields null.
            return when (globalAction) {
                is SingleAction -> globalAction.action as? PlusModeContract.Action
                is BatchAction -> globalAction.actions.filterIsInstance<PlusModeContract.Action>()
                    .firstOrNull()

                else -> null
            }
        }
    }

    // ==========================================
    // Theme Sub-Slice Functions
    // ==========================================

    /**
     * Puts the theme sub-state back into the settings state.
     *
     * @param subState Updated [ThemeContract.State] returned by the theme slice.
     * @param globalState Current [SettingReducer.SettingState].
     * @return New [SettingReducer.SettingState] with [SettingReducer.SettingState.theme] replaced.
     */
    private fun mergeTheme(
        subState: ThemeContract.State,
        globalState: SettingReducer.SettingState
    ): SettingReducer.SettingState {
        // copy keeps plusMode and the remaining fields untouched, so the two merge functions can
        // run in either order without losing each other's result.
        return globalState.copy(globalState.isLoading, globalState.plusMode, subState)
    }

    /**
     * Wraps a theme action into a [SettingReducer.SettingAction].
     *
     * Used by [ScopedProcessor] to dispatch actions produced by the theme processor.
     *
     * @param action Theme action produced by the scoped effect processor.
     * @return The same action wrapped as [SettingReducer.SettingAction.ThemeAction].
     */
    private fun wrapThemeAction(action: ThemeContract.Action): SettingReducer.SettingAction {
        return SettingReducer.SettingAction.ThemeAction(action)
    }

    /**
     * Extracts the theme sub-state from the [SettingReducer.SettingState].
     *
     * Paired with [mergeTheme].
     *
     * @param state Current [SettingReducer.SettingState].
     * @return The [ThemeContract.State] held in [SettingReducer.SettingState.theme].
     */
    private fun getTheme(state: SettingReducer.SettingState): ThemeContract.State {
        return state.theme
    }

    /**
     * Effect mapper for the theme slice. Always returns `null`.
     */
    private object NullThemeMapper : Function1<Any?, Nothing?> {
        /**
         * Like NullPlusModeMapper, the Nothing? return type allows only null.
         */
        override fun invoke(effect: Any?): Nothing? = null
    }

    /**
     * Unwraps a [ThemeContract.Action] out of a possibly-wrapped action.
     *
     * Handles both a [SingleAction] and the first matching action inside a [BatchAction].
     */
    private object ThemeActionExtractor : Function1<Any?, ThemeContract.Action?> {
        override fun invoke(globalAction: Any?): ThemeContract.Action? {
            // Same rules as PlusModeActionExtractor. A batch with several theme actions yields
            // only the first, and a non-theme wrapped action yields null.
            return when (globalAction) {
                is SingleAction -> globalAction.action as? ThemeContract.Action
                is BatchAction -> globalAction.actions.filterIsInstance<ThemeContract.Action>()
                    .firstOrNull()

                else -> null
            }
        }
    }

    /**
     * A [Slice] that scopes a plus mode slice into the settings state and actions.
     *
     * - [scopedReducer] wraps the child reducer in a [ScopedReducer] that reads and merges
     *   [SettingReducer.SettingState.plusMode] via [getPlusMode]/[mergePlusMode].
     * - [scopedProcessor] wraps the child processor in a [ScopedProcessor] that extracts child actions
     *   with [PlusModeActionExtractor] and dispatches the produced ones via [wrapPlusModeAction].
     */
    class CombinedPlusModeSlice(
        slice: Slice<PlusModeContract.State, PlusModeContract.Action, *>,
        mergePlusMode: Function2<PlusModeContract.State, SettingReducer.SettingState, SettingReducer.SettingState>,
        mapToGlobalEffect: Function1<Any?, Nothing?>,
        unwrapGlobalState: Function1<SettingReducer.SettingState, PlusModeContract.State>,
        unwrapGlobalAction: Function1<Any?, PlusModeContract.Action?>,
        mapToGlobalAction: Function1<PlusModeContract.Action, SettingReducer.SettingAction>
    ) : Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {

        /**
         * Arguments are positional here. Their order must match ScopedReducer's parameters
         * (reducer, mapToGlobalState, mapToGlobalEffect, unwrapGlobalState, unwrapGlobalAction),
         * as in CombinedThemeSlice.
         */
        private val scopedReducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            ScopedReducer(
                slice.reducer,
                mergePlusMode,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction
            )

        /**
         * The processor gets no merge function. It only reads the sub-state through
         * unwrapGlobalState and sends results back through mapToGlobalAction, so it cannot change
         * SettingState directly.
         */
        private val scopedProcessor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            ScopedProcessor(
                slice.processor,
                mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
            )

        /**
         * Both scoped wrappers are built once at construction. reducer and processor return the
         * same instances for the life of this slice.
         */
        override val reducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            scopedReducer

        override val processor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            scopedProcessor
    }

    /**
     * A [Slice] that scopes a theme slice into the settings state and actions.
     *
     * Mirrors [CombinedPlusModeSlice] in shape: [scopedReducer] reads and merges
     * [ThemeContract.State] via [getTheme]/[mergeTheme]; [scopedProcessor] extracts
     * child actions with [ThemeActionExtractor] and dispatches the produced ones via
     * [wrapThemeAction].
     */
    class CombinedThemeSlice(
        slice: Slice<ThemeContract.State, ThemeContract.Action, *>,
        mergeTheme: Function2<ThemeContract.State, SettingReducer.SettingState, SettingReducer.SettingState>,
        mapToGlobalEffect: Function1<Any?, Nothing?>,
        unwrapGlobalState: Function1<SettingReducer.SettingState, ThemeContract.State>,
        unwrapGlobalAction: Function1<Any?, ThemeContract.Action?>,
        mapToGlobalAction: Function1<ThemeContract.Action, SettingReducer.SettingAction>
    ) : Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {
        private val scopedReducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            ScopedReducer(
                slice.reducer,
                mergeTheme,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction,
            )

        /**
         * Arguments follow the same positional order as in CombinedPlusModeSlice: processor,
         * action wrapper, state reader, action extractor.
         */
        private val scopedProcessor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            ScopedProcessor(
                slice.processor,
                mapToGlobalAction,
                unwrapGlobalState,
                unwrapGlobalAction
            )

        override val reducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            scopedReducer

        override val processor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            scopedProcessor
    }
}
