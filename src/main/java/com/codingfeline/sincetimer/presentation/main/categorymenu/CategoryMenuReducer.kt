/*
 * Runs the category menu as a state machine. The pure reduce function turns each action into a new
 * State and may send one-shot effects. CategoryMenuProcessor does the side work on the IO
 * dispatcher and sends its results back as actions. InitAction starts two observations, one of the
 * selected category and one of the stored timer sort, and these dispatch CategoryUpdated and
 * SortUpdated. For DeleteCategory and UpdateSort, the processor checks the state it was given
 * before acting, while the reducer only decides which effect to show.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu

import config.CategoryConfig
import config.TimerSortConfig
import app.consent.ConsentReducer
import dispatcher.AppDispatchers
import billing.PlusModeStatus
import store.SingleAction
import store.BatchAction
import store.Processor
import store.Reducer
import store.Slice
import app.timer.domain.Category
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.TimerSort
import usecase.DeleteCategory
import usecase.ObserveCategoryById
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

object CategoryMenuReducer {

    /**
     * Wraps reduce in a single Reducer instance, which the public reducer getter returns.
     */
    private val REDUCER: Reducer<State, CategoryMenuAction, CategoryMenuEffect> = Reducer { state, action, dispatchEffect ->
        reduce(state, action, dispatchEffect)
    }

    val reducer: Reducer<State, CategoryMenuAction, CategoryMenuEffect>
        get() = REDUCER

    sealed class CategoryMenuAction {

        /**
         * Besides starting menu observation, InitAction lists ConsentReducer.Action.Init as its
         * batch actions.
         */
        object InitAction : CategoryMenuAction(), BatchAction {
            override val actions: List<ConsentReducer.Action> = listOf(ConsentReducer.Action.Init)
        }

        /**
         * Carries a ConsentReducer.Action; reduce leaves the menu state unchanged for it.
         */
        data class PlusMode(override val action: ConsentReducer.Action) : CategoryMenuAction(), SingleAction

        data object DeleteCategory : CategoryMenuAction()

        data object CategoryDeleted : CategoryMenuAction()

        /**
         * category is null when no category is selected or the observed category emits null.
         */
        data class CategoryUpdated(val category: Category?) : CategoryMenuAction()

        data class UpdateSort(val sort: State.CategoryMenuSort) : CategoryMenuAction()

        data class SortUpdated(val sort: State.CategoryMenuSort) : CategoryMenuAction()

        data object EditCategory : CategoryMenuAction()

        data object BuyPlusMode : CategoryMenuAction()

        data object SelectPendingPlusMode : CategoryMenuAction()
    }

    sealed class CategoryMenuEffect {
        data object CategoryDeleted : CategoryMenuEffect()
        data class CategoryEditor(val categoryId: CategoryId) : CategoryMenuEffect()
        data object PlusModeDescription : CategoryMenuEffect()
        data object PendingPlusModeDescription : CategoryMenuEffect()
    }

    data class State(
        val isLoading: Boolean,
        val category: Category?,
        val sort: CategoryMenuSort,
        val plusMode: ConsentReducer.State,
    ) {
        /**
         * Editing needs a user category, while deleting (below) only excludes SYSTEM categories,
         * so some categories can be deleted but not edited.
         */
        val canEditCategory
            get() = category != null && category.isUser

        val canDeleteCategory
            get() = category != null && category.type != CategoryType.SYSTEM

        companion object {
            /**
             * A getter, so every read builds a fresh State: loading, no category, LAST_DATE_DESC.
             */
            val initialState
                get() = State(
                    isLoading = true,
                    category = null,
                    sort = CategoryMenuSort.LAST_DATE_DESC,
                    plusMode = ConsentReducer.State.createInitial(),
                )
        }

        enum class CategoryMenuSort {
            LAST_DATE_ASC,
            LAST_DATE_DESC,
            TIMER_NAME_ASC,
            TIMER_NAME_DESC,
        }
    }

    class CategoryMenuSlice(
        override val processor: CategoryMenuProcessor
    ) : Slice<State, CategoryMenuAction, CategoryMenuEffect> {

        override val reducer: Reducer<State, CategoryMenuAction, CategoryMenuEffect> = CategoryMenuReducer.reducer
    }

    class CategoryMenuProcessor(
        private val categoryConfig: CategoryConfig,
        private val timerSortConfig: TimerSortConfig,
        private val observeCategoryById: ObserveCategoryById,
        private val deleteCategory: DeleteCategory,
        private val dispatchers: AppDispatchers,
    ) : Processor<State, CategoryMenuAction> {

        suspend fun handle(state: State, action: CategoryMenuAction, dispatch: (CategoryMenuAction) -> Unit) =
            process(state, action, dispatch)

        /**
         * Both flows are launched into the withContext scope, and withContext returns only after
         * its child jobs finish, so this call stays suspended while either collection runs.
         */
        private suspend fun observeCategories(dispatch: (CategoryMenuAction) -> Unit) =
            withContext(dispatchers.io) {
                // Follow the selected category and always observe the latest one.
                categoryConfig.currentCategoryId()
                    .transformLatest { currentCategoryId ->
                        emitAll(currentCategoryId?.let { observeCategoryById.invoke(it) } ?: flowOf(null))
                    }
                    .onEach { category ->
                        dispatch(CategoryMenuAction.CategoryUpdated(category))
                    }
                    .launchIn(this)

                // The stored TimerSort is mapped to the menu enum before it reaches state.
                timerSortConfig.timerSort()
                    .onEach { sort ->
                        dispatch(CategoryMenuAction.SortUpdated(sort.toStateSort()))
                    }
                    .launchIn(this)
            }

        /**
         * Only InitAction, DeleteCategory and UpdateSort do work here; all other actions return at
         * once.
         */
        override suspend fun process(state: State, action: CategoryMenuAction, dispatch: (CategoryMenuAction) -> Unit) {
            when (action) {
                is CategoryMenuAction.InitAction -> observeCategories(dispatch)

                is CategoryMenuAction.DeleteCategory -> withContext(dispatchers.io) {
                    // Uses the state snapshot passed in, and canDeleteCategory has already checked
                    // that category is not null. The steps run in order: delete, clear the
                    // selection, then dispatch CategoryDeleted so reduce can send the effect and
                    // drop the category.
                    if (state.canDeleteCategory) {
                        deleteCategory.invoke(state.category!!)
                        categoryConfig.setCurrentCategoryId(null)
                        dispatch(CategoryMenuAction.CategoryDeleted)
                    }
                }

                is CategoryMenuAction.UpdateSort -> withContext(dispatchers.io) {
                    // The sort is stored only when plus mode is Enabled. The new value reaches
                    // state.sort through the timerSort flow as SortUpdated, not through UpdateSort
                    // itself.
                    if (state.plusMode.mode == PlusModeStatus.Enabled) {
                        timerSortConfig.setTimerSort(action.sort.toCategorySort())
                    }
                }

                else -> return
            }
        }
    }

    private fun reduce(state: State, action: CategoryMenuAction, dispatchEffect: (CategoryMenuEffect) -> Unit): State =
        when (action) {
            is CategoryMenuAction.InitAction -> state.copy(isLoading = true)

            is CategoryMenuAction.PlusMode -> state

            is CategoryMenuAction.SortUpdated -> state.copy(
                sort = action.sort
            )

            is CategoryMenuAction.DeleteCategory -> state

            is CategoryMenuAction.CategoryDeleted -> {
                // The effect is sent before the state without the category is returned.
                dispatchEffect(CategoryMenuEffect.CategoryDeleted)
                state.copy(
                    category = null
                )
            }

            is CategoryMenuAction.CategoryUpdated -> state.copy(
                isLoading = false,
                category = action.category,
            )

            is CategoryMenuAction.UpdateSort -> {
                // Enabled and Unknown send no effect, Disabled sends PlusModeDescription, and
                // Pending sends PendingPlusModeDescription; the state is returned unchanged in
                // every case.
                when (state.plusMode.mode) {
                    PlusModeStatus.Enabled -> null
                    PlusModeStatus.Disabled -> CategoryMenuEffect.PlusModeDescription
                    PlusModeStatus.Pending -> CategoryMenuEffect.PendingPlusModeDescription
                    PlusModeStatus.Unknown -> null
                }?.let(dispatchEffect)
                state
            }

            is CategoryMenuAction.EditCategory -> {
                // canEditCategory has already checked that category is not null; the editor gets
                // the category's id wrapped in CategoryId.
                if (state.canEditCategory) {
                    dispatchEffect(CategoryMenuEffect.CategoryEditor(categoryId = CategoryId(state.category!!.id)))
                }
                state
            }

            is CategoryMenuAction.BuyPlusMode -> {
                // Always shows the description, whatever the current plus-mode status is.
                dispatchEffect(CategoryMenuEffect.PlusModeDescription)
                state
            }

            is CategoryMenuAction.SelectPendingPlusMode -> {
                dispatchEffect(CategoryMenuEffect.PendingPlusModeDescription)
                state
            }
        }

    /**
     * One-to-one mapping in which LAST_DATE becomes UPDATED_AT; toStateSort is its exact inverse,
     * so a round trip returns the same value.
     */
    private fun State.CategoryMenuSort.toCategorySort() = when (this) {
        State.CategoryMenuSort.LAST_DATE_ASC -> TimerSort.UPDATED_AT_ASC
        State.CategoryMenuSort.LAST_DATE_DESC -> TimerSort.UPDATED_AT_DESC
        State.CategoryMenuSort.TIMER_NAME_ASC -> TimerSort.TIMER_NAME_ASC
        State.CategoryMenuSort.TIMER_NAME_DESC -> TimerSort.TIMER_NAME_DESC
    }

    private fun TimerSort.toStateSort() = when (this) {
        TimerSort.UPDATED_AT_ASC -> State.CategoryMenuSort.LAST_DATE_ASC
        TimerSort.UPDATED_AT_DESC -> State.CategoryMenuSort.LAST_DATE_DESC
        TimerSort.TIMER_NAME_ASC -> State.CategoryMenuSort.TIMER_NAME_ASC
        TimerSort.TIMER_NAME_DESC -> State.CategoryMenuSort.TIMER_NAME_DESC
    }
}
