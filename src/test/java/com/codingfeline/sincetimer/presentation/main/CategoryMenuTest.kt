package com.codingfeline.sincetimer.presentation.main

import android.app.Application
import app.timer2.Category
import app.timer2.CategoryId
import app.timer2.CategoryType
import app.timer2.HistoryDraft
import app.timer2.Timer
import app.timer2.TimerId
import app.timer2.TimerSort
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuProcessor
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuProcessorHolder
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.State
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.State.CategoryMenuSort
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuStoreFactory
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuViewModel
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuViewModelFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.Store

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryMenuTest {
    @Suppress("UNCHECKED_CAST")
    private fun menu(graph: ScreenGraph) = CategoryMenuViewModel(
        CategoryMenuViewModelFactory.provideViewModel(
            CategoryMenuStoreFactory.provideStore(
                graph.plusModeSlice(),
                CategoryMenuProcessorHolder(
                    CategoryMenuProcessor(graph.categoryConfig, graph.sortConfig, graph.data.observeCategory, graph.data.deleteCategory, graph.dispatchers),
                ),
            ),
            graph.dispatchers,
            graph.settings,
        ) as Store<State, CategoryMenuAction, CategoryMenuEffect>,
    ).apply { dispatch(CategoryMenuAction.InitAction) }

    /** Adds "Work" with one timer, selects it, and opens the menu once the menu knows it and the plus status. */
    private fun openOnWork(graph: ScreenGraph): Pair<CategoryMenuViewModel, Category> {
        val work = runBlocking {
            graph.data.saveCategory.save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER))
            graph.data.observeCategories().first().single { it.name == "Work" }.also {
                graph.data.saveTimer.save(Timer(TimerId.getNewTimer(), "Commute", it.id), HistoryDraft("", graph.data.now))
                graph.categoryConfig.setCurrentCategoryId(it.id)
            }
        }
        val menu = menu(graph)
        await(menu.state) { !it.isLoading && it.category == work && !it.plusMode.isLoading }
        return menu to work
    }

    @Test
    fun offersPlusForSortingAndEditsOrDeletesTheCurrentCategory() {
        val graph = ScreenGraph(plus = false)
        val (menu, work) = openOnWork(graph)

        menu.dispatch(CategoryMenuAction.UpdateSort(CategoryMenuSort.TIMER_NAME_ASC))
        assertEquals(CategoryMenuEffect.PlusModeDescription, menu.nextEffect())
        assertEquals(TimerSort.UPDATED_AT_DESC, runBlocking { graph.sortConfig.timerSort().first() })

        menu.dispatch(CategoryMenuAction.EditCategory)
        assertEquals(CategoryMenuEffect.CategoryEditor(CategoryId(work.id)), menu.nextEffect())

        menu.dispatch(CategoryMenuAction.DeleteCategory)
        assertEquals(CategoryMenuEffect.CategoryDeleted, menu.nextEffect())
        runBlocking {
            assertNull(graph.data.observeCategory(work.id).first())
            assertEquals(emptyList<Any>(), graph.data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first())
            assertNull(graph.categoryConfig.currentCategoryId().first())
        }
    }

    @Test
    fun keepsTheChosenSortForPlus() {
        val graph = ScreenGraph(plus = true)
        val (menu, _) = openOnWork(graph)

        menu.dispatch(CategoryMenuAction.UpdateSort(CategoryMenuSort.TIMER_NAME_ASC))
        await(menu.state) { it.sort == CategoryMenuSort.TIMER_NAME_ASC }
        assertEquals(TimerSort.TIMER_NAME_ASC, runBlocking { graph.sortConfig.timerSort().first() })
    }
}
