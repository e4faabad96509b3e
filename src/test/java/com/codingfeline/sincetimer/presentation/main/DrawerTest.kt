package com.codingfeline.sincetimer.presentation.main

import android.app.Application
import app.timer2.Category
import app.timer2.CategoryId
import app.timer2.CategoryType
import billing.PlusModeStatus
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerAction
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerEffect
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerFeature
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerProcessor
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerState
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerStoreProvider
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModel
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerTest {
    private val graph = ScreenGraph()

    @Suppress("UNCHECKED_CAST")
    private fun drawer() = DrawerViewModel(
        DrawerViewModelProvider.provideStore(
            DrawerStoreProvider.provideFeature(
                graph.plusModeSlice(),
                DrawerFeature(DrawerProcessor(graph.data.observeCategories, graph.categoryConfig, graph.dispatchers)),
            ),
            graph.dispatchers,
            graph.settings,
        ) as store.Store<DrawerState, DrawerAction, DrawerEffect>,
    ).apply { dispatch(DrawerAction.Init) }

    @Test
    fun choosesACategoryKeptForTheNextDrawerAndOffersAddCategoryAndPlus() {
        runBlocking { graph.data.saveCategory.save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER)) }
        val first = drawer()
        val loaded = await(first.state) { !it.isLoading && it.categories.size == 2 && !it.plusMode.isLoading }
        assertEquals(PlusModeStatus.Disabled, loaded.plusMode.mode)
        val work = loaded.categories.single { it.name == "Work" }

        first.dispatch(DrawerAction.SelectCategory(CategoryId(work.id)))
        await(first.state) { it.selectedCategoryId == CategoryId(work.id) }
        assertEquals(work.id, runBlocking { graph.categoryConfig.currentCategoryId().first() })
        first.dispatch(DrawerAction.AddCategory)
        assertEquals(DrawerEffect.NewCategory, first.nextEffect())
        first.dispatch(DrawerAction.BuyPlusMode)
        assertEquals(DrawerEffect.PlusModeDescription, first.nextEffect())

        // A new drawer, over a new config, starts on the kept choice; "All" clears it.
        val second = drawer()
        await(second.state) { !it.isLoading && it.selectedCategoryId == CategoryId(work.id) }
        second.dispatch(DrawerAction.SelectCategory(null))
        await(second.state) { it.selectedCategoryId == null }
        assertEquals(null, runBlocking { graph.categoryConfig.currentCategoryId().first() })
    }
}
