/*
 * Drives an edit screen for one category through a reducer and a processor that share one State.
 * Init either seeds a blank user category when no id is given or marks the state loading. The
 * processor then takes the first value the category observation emits and feeds it back as
 * CategoryUpdated, which fills both copies of the category or raises NoCategory. UpdateName edits
 * only the current copy. The reducer ignores Save, and the processor stores the current category
 * on the io dispatcher and then dispatches Saved, which the reducer turns into the CategorySaved
 * effect.
 */
package com.codingfeline.sincetimer.presentation.editcategory

import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.timer.domain.Category
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import store.BatchAction
import store.Processor
import store.Reducer
import store.SingleAction
import store.Slice
import app.forwarding.ThemeReducer as ThemeContract
import usecase.ObserveCategoryById
import usecase.SaveCategory

object EditCategoryFeature {

    sealed class EditCategoryAction {
        /**
         * Init also carries the theme Init through BatchAction, so the theme slice receives its
         * own Init from the same dispatch.
         */
        data class Init(val categoryId: CategoryId?) : EditCategoryAction(), BatchAction {
            override val actions = listOf(ThemeContract.Action.Init)
        }

        data class CategoryUpdated(val category: Category?) : EditCategoryAction()

        data class UpdateName(val name: String) : EditCategoryAction()

        data object Save : EditCategoryAction()

        data object Saved : EditCategoryAction()

        /**
         * Wraps a theme action for the combined slice; this feature's reducer returns the state
         * unchanged for it and its processor ignores it.
         */
        data class Theme(override val action: ThemeContract.Action) :
            EditCategoryAction(),
            SingleAction
    }

    sealed class EditCategoryEffect {
        data object CategorySaved : EditCategoryEffect()

        data object NoCategory : EditCategoryEffect()
    }

    data class State(
        val isLoading: Boolean,
        val cachedCategory: Category?,
        val currentCategory: Category?,
        val theme: ThemeContract.State,
    ) {
        /**
         * A null current category also gives false, because isNullOrBlank is true for null; a name
         * of only spaces such as "  " is blank too.
         */
        val canSave
            get() = !isLoading && !currentCategory?.name.isNullOrBlank()

        companion object {
            fun loadingState() = State(
                isLoading = true,
                cachedCategory = null,
                currentCategory = null,
                theme = ThemeContract.State.loading(),
            )
        }
    }

    val reducer = Reducer<State, EditCategoryAction, EditCategoryEffect> { state, action, dispatchEffect ->
        when (action) {
            is EditCategoryAction.Init -> state.copy(
                isLoading = action.categoryId != null,
                cachedCategory = null,
                currentCategory = if (action.categoryId == null) {
                    Category(
                        CategoryId.getNewCategory(),
                        "",
                        CategoryType.USER,
                    )
                } else {
                    null
                },
            )

            is EditCategoryAction.CategoryUpdated -> when (val category = action.category) {
                // A missing category leaves the state as it is, so isLoading stays true and
                // canSave stays false after NoCategory.
                null -> state.also {
                    dispatchEffect(EditCategoryEffect.NoCategory)
                }

                else -> state.copy(
                    isLoading = false,
                    cachedCategory = category,
                    currentCategory = category.copy(category.id, category.name, category.type),
                )
            }

            is EditCategoryAction.UpdateName -> {
                // A name typed before any category is present is dropped, not queued.
                val currentCategory = state.currentCategory ?: return@Reducer state
                state.copy(
                    currentCategory = currentCategory.copy(
                        currentCategory.id, action.name, currentCategory.type,
                    ),
                )
            }

            EditCategoryAction.Save -> state

            EditCategoryAction.Saved -> state.also { dispatchEffect(EditCategoryEffect.CategorySaved) }

            is EditCategoryAction.Theme -> state
        }
    }

    class EditCategoryProcessor(
        private val observeCategoryById: ObserveCategoryById,
        private val saveCategory: SaveCategory,
        private val dispatchers: AppDispatchers,
    ) : Processor<State, EditCategoryAction> {
        override suspend fun process(
            state: State,
            action: EditCategoryAction,
            dispatchAction: (EditCategoryAction) -> Unit,
        ) {
            when (action) {
                is EditCategoryAction.Init -> {
                    initCategory(action.categoryId, dispatchAction)
                }

                EditCategoryAction.Save -> withContext(dispatchers.io) {
                    // Checks canSave on the state passed in with this action, so a Save sent while
                    // loading or with a blank name stores nothing and dispatches no Saved.
                    if (!state.canSave) return@withContext
                    saveCategory.save(state.currentCategory ?: return@withContext)
                    dispatchAction(EditCategoryAction.Saved)
                }

                else -> Unit
            }
        }

        private suspend fun initCategory(
            categoryId: CategoryId?,
            dispatchAction: (EditCategoryAction) -> Unit,
        ): Unit = withContext(dispatchers.io) {
            if (categoryId == null) return@withContext
            // withContext waits for its child coroutines, so initCategory returns only after the
            // first emitted value has been dispatched, and first() stops collecting after that one
            // value.
            launch {
                observeCategoryById
                    .observe(categoryId)
                    .first()
                    .let { dispatchAction(EditCategoryAction.CategoryUpdated(it)) }
            }
        }
    }

    class EditCategorySlice(
        override val processor: EditCategoryProcessor,
    ) : Slice<State, EditCategoryAction, EditCategoryEffect> {
        override val reducer: Reducer<State, EditCategoryAction, EditCategoryEffect> = EditCategoryFeature.reducer
    }
}
