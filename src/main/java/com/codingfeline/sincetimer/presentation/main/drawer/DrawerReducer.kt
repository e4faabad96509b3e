/*
 * Defines the drawer's actions, state and effects, a reducer and a processor that does the side
 * work. The reducer copies incoming data, the category list and the selected id, into state, and
 * turns AddCategory, BuyPlusMode and SelectPendingPlusMode into one-off effects without changing
 * state. On Init the processor starts flows on the IO dispatcher that feed CategoriesUpdated and
 * SelectedCategoryUpdated back in. On SelectCategory it writes the id to config. Selection
 * therefore makes a round trip: SelectCategory persists the id, the config flow emits it, and the
 * reducer stores it.
 */
package com.codingfeline.sincetimer.presentation.main.drawer

import app.category.ObserveCategories
import config.CategoryConfig
import dispatcher.AppDispatchers
import store.SingleAction
import store.BatchAction
import store.Processor
import store.Reducer
import store.Slice
import app.timer.domain.Category
import app.timer.domain.CategoryId
import app.consent.ConsentReducer as PlusModeContract
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

object DrawerReducer {
    sealed class DrawerAction {
        // Also initialises the plus mode slice.
        object Init : DrawerAction(), BatchAction {
            /**
             * Returns a list holding only the plus mode Init, which the batch unwrap in
             * DrawerFeatureFactory picks out.
             */
            override val actions get() = initialActions
            private val initialActions = listOf(PlusModeContract.Action.Init)
        }

        data class SelectedCategoryUpdated(val selectedCategoryId: CategoryId?) :
            DrawerAction() {

            override fun toString(): String =
                "SelectedCategoryUpdated(id=${selectedCategoryId})"
        }

        data class CategoriesUpdated(val categories: List<Category>) :
            DrawerAction()

        data class SelectCategory(val categoryId: CategoryId?) :
            DrawerAction() {
            override fun toString() = "SelectCategory(id=$categoryId)"
        }

        data object AddCategory : DrawerAction()

        data class PlusModeUpdated(override val action: PlusModeContract.Action) :
            DrawerAction(), SingleAction {
            override fun toString(): String {
                return "PlusMode(action=$action)"
            }
        }

        data object BuyPlusMode: DrawerAction()
        data object SelectPendingPlusMode: DrawerAction()
    }


    /**
     * Pairs the shared reducer object with a processor whose dependencies are injected.
     */
    class DrawerFeature(
        override val processor: DrawerProcessor
    ) : Slice<DrawerState, DrawerAction, DrawerEffect> {
        override val reducer = DrawerReducer.reducer
    }

    val reducer = Reducer<DrawerState, DrawerAction, DrawerEffect> { state, action, dispatchEffect ->
        reduce(state, action, dispatchEffect)
    }

    /**
     * plusMode holds the plus mode slice's state and is written through applyPlusMode in
     * DrawerFeatureFactory.
     */
    data class DrawerState(
        val isLoading: Boolean,
        val categories: List<Category>,
        val selectedCategoryId: CategoryId?,
        val plusMode: PlusModeContract.State
    ) {

        override fun toString(): String {
            return "State(isLoading=$isLoading, categories=$categories, selectedCategoryId=$selectedCategoryId, plusMode=$plusMode)"
        }

        companion object Factory {
            /**
             * Loading stays true until the first category list arrives.
             */
            fun initialState() = DrawerState(
                isLoading = true,
                categories = emptyList(),
                selectedCategoryId = null,
                plusMode = PlusModeContract.State.createInitial()
            )
        }
    }

    sealed class DrawerEffect {
        data object NewCategory : DrawerEffect()
        data object PlusModeDescription : DrawerEffect()
        data object PendingPlusModeDescription : DrawerEffect()
    }

    class DrawerProcessor(
        private val observeCategories: ObserveCategories,
        private val categoryConfig: CategoryConfig,
        private val dispatchers: AppDispatchers
    ) : Processor<DrawerState, DrawerAction> {
        override suspend fun process(
            state: DrawerState,
            action: DrawerAction,
            dispatchEffect: (DrawerAction) -> Unit
        ) {
            when (action) {
                is DrawerAction.Init -> {
                    // Each Init starts a fresh pair of observers, so every Init dispatched adds
                    // more collectors.
                    launchObservers(dispatchEffect)
                }

                is DrawerAction.SelectCategory -> {
                    // Only persists the choice; state picks it up when currentCategoryId
                    // emits it back as SelectedCategoryUpdated.
                    categoryConfig.setCurrentCategoryId(action.categoryId?.value)
                }

                else -> Unit
            }
        }

        /**
         * withContext waits for the coroutines launched into its scope through launchIn(this).
         * This call therefore stays suspended until both flows complete or the scope is cancelled.
         */
        private suspend fun launchObservers(dispatchEffect: (DrawerAction) -> Unit) {
            withContext(dispatchers.io) {
                observeCategories()
                    .onEach { categories ->
                        dispatchEffect(DrawerAction.CategoriesUpdated(categories))
                    }
                    .launchIn(this)
                // A null stored id maps to a null CategoryId, meaning no category is selected.
                categoryConfig.currentCategoryId().onEach { categoryId ->
                    dispatchEffect(DrawerAction.SelectedCategoryUpdated(categoryId?.let { CategoryId(it) }))
                }
                    .launchIn(this)
            }
        }
    }

    private fun reduce(
        state: DrawerState,
        action: DrawerAction,
        dispatchEffect: (DrawerEffect) -> Unit
    ): DrawerState {
        // Init, SelectCategory and PlusModeUpdated return state as is: Init and SelectCategory are
        // handled by the processor, and PlusModeUpdated is meant for the plus mode slice combined
        // in the factory.
        return when (action) {
            is DrawerAction.Init -> state
            is DrawerAction.SelectedCategoryUpdated -> {
                state.copy(selectedCategoryId = action.selectedCategoryId)
            }

            is DrawerAction.CategoriesUpdated -> {
                // The first category list, even an empty one, clears isLoading; nothing in this
                // reducer sets it back to true.
                state.copy(isLoading = false, categories = action.categories)
            }

            is DrawerAction.SelectCategory -> state
            is DrawerAction.AddCategory -> {
                // Effects go out through dispatchEffect as one-shot events, and state is returned
                // unchanged.
                dispatchEffect(DrawerEffect.NewCategory)
                state
            }

            is DrawerAction.PlusModeUpdated -> state
            DrawerAction.BuyPlusMode -> {
                // Asks the UI to show the plus mode description; the purchase itself is not
                // handled in this reducer.
                dispatchEffect(DrawerEffect.PlusModeDescription)
                state
            }

            DrawerAction.SelectPendingPlusMode -> {
                dispatchEffect(DrawerEffect.PendingPlusModeDescription)
                state
            }
        }
    }
}
