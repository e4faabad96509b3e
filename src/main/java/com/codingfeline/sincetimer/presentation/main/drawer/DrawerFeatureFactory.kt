/*
 * Builds the drawer feature by adapting the plus mode slice to the drawer's state and actions,
 * then merging that adapter with the drawer's own slice through SliceCombiner. FeatureWrapper
 * takes the child slice plus mapping lambdas and passes them to ScopedReducer and ScopedProcessor.
 * createStore takes the combined slice and starts a store from the initial drawer state.
 */
package com.codingfeline.sincetimer.presentation.main.drawer

import dispatcher.AppDispatchers
import store.SingleAction
import store.BatchAction
import store.Slice
import store.Store
import store.StoreFactory
import store.Reducer
import store.Processor
import store.SliceCombiner
import app.store.ScopedProcessor
import app.store.ScopedReducer
import app.consent.ConsentReducer as PlusModeContract
import kotlinx.coroutines.CoroutineScope

object DrawerFeatureFactory {
    fun createFeature(
        plusModeSlice: PlusModeContract.Store,
        slice: DrawerReducer.DrawerFeature
    ) = FeatureWrapper<
        PlusModeContract.State,
        PlusModeContract.Action,
        Nothing,
        DrawerReducer.DrawerState,
        DrawerReducer.DrawerAction,
        DrawerReducer.DrawerEffect>(
        plusModeSlice,
        { local, global ->
            applyPlusMode(local, global)
        },
        { _ -> null },
        { global -> selectPlusMode(global) },
        { action ->
            when {
                // Extracts the plus mode action from a drawer action. A SingleAction carrying one,
                // such as PlusModeUpdated(x), yields x. A BatchAction yields its first plus mode
                // action; for DrawerAction.Init that is the plus mode Init. Any other action
                // yields null.
                action is SingleAction && action.action is PlusModeContract.Action ->
                    action.action as PlusModeContract.Action
                // Only the first matching entry of a batch is returned, so any later plus mode
                // actions in the same batch are not unwrapped here.
                action is BatchAction -> action
                    .actions.firstOrNull { it is PlusModeContract.Action }
                        as PlusModeContract.Action?
                else -> null
            }
        },
        { local -> wrapAction(local) }
    )
        .let { plusModeWrapper -> SliceCombiner.combine(plusModeWrapper, slice) }


    /**
     * Each call creates a new CoroutineScope on dispatchers.main for the store; it starts with
     * isLoading true, no categories and no selection.
     */
    fun createStore(
        slice: Slice<DrawerReducer.DrawerState, DrawerReducer.DrawerAction, DrawerReducer.DrawerEffect>,
        dispatchers: AppDispatchers,
        settings: Store.Settings
    ) = StoreFactory.create(
        DrawerReducer.DrawerState.initialState(),
        CoroutineScope(dispatchers.main),
        slice,
        settings
    )

    // Maps a child slice's reducer and processor onto the drawer's state and actions.
    class FeatureWrapper<
        LocalState,
        LocalAction : Any,
        LocalEffect : Any,
        GlobalState : Any,
        GlobalAction : Any,
        GlobalEffect : Any>(
        slice: Slice<LocalState, LocalAction, LocalEffect>,
        mapToGlobalState: (LocalState, GlobalState) -> GlobalState,
        mapToGlobalEffect: (LocalEffect?) -> GlobalEffect?,
        unwrapGlobalState: (GlobalState) -> LocalState,
        unwrapGlobalAction: (GlobalAction?) -> LocalAction?,
        mapToGlobalAction: (action: LocalAction) -> GlobalAction

    ) : Slice<GlobalState, GlobalAction, GlobalEffect> {
        // In createFeature the effect mapping always returns null, so no plus mode effect is
        // turned into a drawer effect.
        override val reducer: Reducer<GlobalState, GlobalAction, GlobalEffect> = ScopedReducer(
            slice.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction
        )

        override val processor: Processor<GlobalState, GlobalAction> = ScopedProcessor(
            slice.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction
        )
    }

    /**
     * Replaces only plusMode; categories, selection and the loading flag are carried over
     * unchanged.
     */
    private fun applyPlusMode(
        local: PlusModeContract.State,
        global: DrawerReducer.DrawerState
    ) =
        global.copy(plusMode = local)


    private fun selectPlusMode(global: DrawerReducer.DrawerState) = global.plusMode

    /**
     * The unwrap lambda above turns PlusModeUpdated straight back into the same action, and the
     * drawer's own reducer returns state unchanged for it.
     */
    private fun wrapAction(local: PlusModeContract.Action) =
        DrawerReducer.DrawerAction.PlusModeUpdated(local)
}
