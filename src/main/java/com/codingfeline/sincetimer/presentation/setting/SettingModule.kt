package com.codingfeline.sincetimer.presentation.setting

import app.consent.ConsentReducer as PlusModeContract
import app.forwarding.ThemeReducer as ThemeContract
import store.BatchAction as ActionBatch
import store.SingleAction as ActionWrapper
import store.Processor
import store.Reducer
import store.Slice
import store.Store
import dispatcher.AppDispatchers as DispatcherProvider
import store.SliceCombiner
import store.StoreFactory
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer

/**
 * Wires the settings slice and store.
 *
 * The plus mode and theme slices are scoped into the settings state and actions by
 * [CombinedPlusModeSlice] and [CombinedThemeSlice], then combined with [SettingReducer.store].
 */
object SettingModule {

    /**
     * Creates the settings slice by combining the plus mode slice and the theme slice
     * with [SettingReducer.store].
     *
     * @param plusModeSlice Slice managing the plus mode sub-state.
     * @param themeSlice Slice managing the theme sub-state.
     * @return Combined [Slice] for [createSettingStore].
     */
    fun createSettingSlice(
        plusModeSlice: PlusModeContract.Store,
        themeSlice: ThemeContract.ThemeStore
    ): Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {
        // Each child slice writes back only its own field of SettingState (plusMode or theme)
        // through copy. Neither child's result replaces the other's sub-state or the fields
        // SettingReducer.store owns.
        return SliceCombiner.combine(
            CombinedPlusModeSlice(
                slice = plusModeSlice,
                mergePlusMode = ::mergePlusMode,
                mapToGlobalEffect = NullPlusModeMapper,
                unwrapGlobalAction = PlusModeActionExtractor,
                unwrapGlobalState = ::getPlusModeSlice,
                mapToGlobalAction = ::wrapPlusModeAction
            ),
            CombinedThemeSlice(
                slice = themeSlice,
                mergeThemeSlice = ::mergeThemeSlice,
                mapToGlobalEffect = NullThemeMapper,
                unwrapGlobalAction = ThemeActionExtractor,
                unwrapGlobalState = ::getThemeSlice,
                mapToGlobalAction = ::wrapThemeAction
            ),
            SettingReducer.INSTANCE.store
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
        dispatchers: DispatcherProvider,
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
    private fun getPlusModeSlice(state: SettingReducer.SettingState): PlusModeContract.State {
        return state.plusMode
    }

    /**
     * Effect mapper for the plus mode slice. Always returns `null`.
     */
    private object NullPlusModeMapper : Function1<Any?, Nothing?> {
        /**
         * The return type is Nothing?, so null is the only possible result for any input.
         */
        override fun invoke(p1: Any?): Nothing? = null
    }

    /**
     * Unwraps a [PlusModeContract.Action] out of a possibly-wrapped action.
     *
     * Handles both an [ActionWrapper] and the first matching action inside an [ActionBatch].
     */
    private object PlusModeActionExtractor : Function1<Any?, PlusModeContract.Action?> {
        override fun invoke(globalAction: Any?): PlusModeContract.Action? {
            // An ActionWrapper whose inner action is not a plus mode action yields null through
            // as?. For an ActionBatch only the first plus mode action is returned, and later ones
            // in the same batch are not handed to the plus mode slice. An empty batch, null or any
            // other type yields null.
            return when (globalAction) {
                is ActionWrapper -> globalAction.action as? PlusModeContract.Action
                is ActionBatch -> globalAction.actions.filterIsInstance<PlusModeContract.Action>()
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
     * @param subState Updated [ThemeContract.ThemeState] returned by the theme slice.
     * @param globalState Current [SettingReducer.SettingState].
     * @return New [SettingReducer.SettingState] with [SettingReducer.SettingState.theme] replaced.
     */
    private fun mergeThemeSlice(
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
     * Paired with [mergeThemeSlice].
     *
     * @param state Current [SettingReducer.SettingState].
     * @return The [ThemeContract.ThemeState] held in [SettingReducer.SettingState.theme].
     */
    private fun getThemeSlice(state: SettingReducer.SettingState): ThemeContract.State {
        return state.theme
    }

    /**
     * Effect mapper for the theme slice. Always returns `null`.
     */
    private object NullThemeMapper : Function1<Any?, Nothing?> {
        /**
         * Like NullPlusModeMapper, the Nothing? return type allows only null.
         */
        override fun invoke(p1: Any?): Nothing? = null
    }

    /**
     * Unwraps a [ThemeContract.Action] out of a possibly-wrapped action.
     *
     * Handles both an [ActionWrapper] and the first matching action inside an [ActionBatch].
     */
    private object ThemeActionExtractor : Function1<Any?, ThemeContract.Action?> {
        override fun invoke(globalAction: Any?): ThemeContract.Action? {
            // Same rules as PlusModeActionExtractor. A batch with several theme actions yields
            // only the first, and a non-theme wrapped action yields null.
            return when (globalAction) {
                is ActionWrapper -> globalAction.action as? ThemeContract.Action
                is ActionBatch -> globalAction.actions.filterIsInstance<ThemeContract.Action>()
                    .firstOrNull()

                else -> null
            }
        }
    }

    /**
     * A [Slice] that scopes a plus mode slice into the settings state and actions.
     *
     * - [_state] wraps the child reducer in a [ScopedReducer] that reads and merges
     *   [SettingReducer.SettingState.plusMode] via [getPlusModeSlice]/[mergePlusMode].
     * - [_effects] wraps the child processor in a [ScopedProcessor] that extracts child actions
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
        private val _state: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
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
        private val _effects: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            ScopedProcessor(
                slice.processor,
                mapToGlobalAction, unwrapGlobalState, unwrapGlobalAction
            )

        /**
         * Both scoped wrappers are built once at construction. state and effects return the same
         * instances for the life of this slice.
         */
        override val reducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            _state

        override val processor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            _effects
    }

    /**
     * A [Slice] that scopes a theme slice into the settings state and actions.
     *
     * Mirrors [CombinedPlusModeSlice] in shape: [_state] reads and merges
     * [ThemeContract.ThemeState] via [getThemeSlice]/[mergeThemeSlice]; [_effects] extracts
     * child actions with [ThemeActionExtractor] and dispatches the produced ones via
     * [wrapThemeAction].
     */
    class CombinedThemeSlice(
        slice: Slice<ThemeContract.State, ThemeContract.Action, *>,
        mergeThemeSlice: Function2<ThemeContract.State, SettingReducer.SettingState, SettingReducer.SettingState>,
        mapToGlobalEffect: Function1<Any?, Nothing?>,
        unwrapGlobalState: Function1<SettingReducer.SettingState, ThemeContract.State>,
        unwrapGlobalAction: Function1<Any?, ThemeContract.Action?>,
        mapToGlobalAction: Function1<ThemeContract.Action, SettingReducer.SettingAction>
    ) : Slice<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> {
        private val _state: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            ScopedReducer(
                slice.reducer,
                mergeThemeSlice,
                mapToGlobalEffect,
                unwrapGlobalState,
                unwrapGlobalAction,
            )

        /**
         * Arguments follow the same positional order as in CombinedPlusModeSlice: processor,
         * action wrapper, state reader, action extractor.
         */
        private val _effects: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            ScopedProcessor(
                slice.processor,
                mapToGlobalAction,
                unwrapGlobalState,
                unwrapGlobalAction
            )

        override val reducer: Reducer<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect> =
            _state

        override val processor: Processor<SettingReducer.SettingState, SettingReducer.SettingAction> =
            _effects
    }
}
