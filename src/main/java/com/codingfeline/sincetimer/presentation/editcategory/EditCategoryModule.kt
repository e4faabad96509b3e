/*
 * Builds the edit-category slice by lifting a theme slice into this feature's State and actions
 * and combining it with the feature's own slice. It also builds a store that starts from the
 * loading state on a scope bound to the main dispatcher. ThemedSlice wires the theme reducer and
 * processor through scoped wrappers using the mapping lambdas given here. Theme state is read from
 * and written back into State.theme, every theme effect maps to null, and theme actions are taken
 * out of incoming actions and wrapped as EditCategoryAction.Theme in the other direction.
 */
package com.codingfeline.sincetimer.presentation.editcategory

import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.EditCategoryAction
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.EditCategoryEffect
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.EditCategorySlice
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.State
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import app.store.ScopedProcessor
import app.store.ScopedReducer
import store.BatchAction
import store.SingleAction
import store.Slice
import store.Store
import store.SliceCombiner
import store.StoreFactory
import store.Reducer
import store.Processor
import app.forwarding.ThemeReducer as ThemeContract

object EditCategoryModule {

    fun createSlice(
        themeSlice: ThemeContract.ThemeSlice,
        slice: EditCategorySlice,
    ): Slice<State, EditCategoryAction, EditCategoryEffect> {
        val themedSlice = ThemedSlice(
            local = themeSlice,
            mapToGlobalState = { local, global -> global.copy(theme = local) },
            mapToGlobalEffect = { null },
            unwrapGlobalState = { global -> global.theme },
            unwrapGlobalAction = { action: EditCategoryAction ->
                when {
                    // A Theme action yields the theme action it wraps.
                    action is SingleAction && action.action is ThemeContract.Action ->
                        action.action as ThemeContract.Action

                    // A batch such as Init yields only its first theme action; further theme
                    // actions in the same batch are not returned by this mapping, and a batch
                    // without one gives null.
                    action is BatchAction ->
                        action.actions.filterIsInstance<ThemeContract.Action>().firstOrNull()

                    else -> null
                }
            },
            mapToGlobalAction = { themeAction ->
                EditCategoryAction.Theme(themeAction)
            },
        )

        return SliceCombiner.combine(
            themedSlice,
            slice,
        )
    }

    fun createStore(
        slice: Slice<State, EditCategoryAction, EditCategoryEffect>,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<State, EditCategoryAction, EditCategoryEffect> = StoreFactory.create(
        initialState = State.loadingState(),
        scope = CoroutineScope(dispatchers.main),
        slice = slice,
        settings = settings,
    )

    // Lifts the theme slice into the edit-category state and actions.
    private class ThemedSlice(
        local: ThemeContract.ThemeSlice,
        mapToGlobalState: (ThemeContract.State, State) -> State,
        mapToGlobalEffect: (Any?) -> EditCategoryEffect?,
        unwrapGlobalState: (State) -> ThemeContract.State,
        unwrapGlobalAction: (EditCategoryAction) -> ThemeContract.Action?,
        mapToGlobalAction: (ThemeContract.Action) -> EditCategoryAction,
    ) : Slice<State, EditCategoryAction, EditCategoryEffect> {
        override val reducer: Reducer<State, EditCategoryAction, EditCategoryEffect> = ScopedReducer(
            local.reducer,
            mapToGlobalState,
            mapToGlobalEffect,
            unwrapGlobalState,
            unwrapGlobalAction,
        )

        // Only the processor receives mapToGlobalAction, the lambda that wraps a theme action as
        // EditCategoryAction.Theme, while the reducer receives the effect mapping in its place.
        override val processor: Processor<State, EditCategoryAction> = ScopedProcessor(
            local.processor,
            mapToGlobalAction,
            unwrapGlobalState,
            unwrapGlobalAction,
        )
    }
}
