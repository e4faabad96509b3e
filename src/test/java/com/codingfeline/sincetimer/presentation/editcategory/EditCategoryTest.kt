package com.codingfeline.sincetimer.presentation.editcategory

import android.app.Application
import app.timer2.CategoryId
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.EditCategoryAction
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature.EditCategoryEffect
import com.codingfeline.sincetimer.presentation.main.ScreenGraph
import com.codingfeline.sincetimer.presentation.main.await
import com.codingfeline.sincetimer.presentation.main.nextEffect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.Store

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditCategoryTest {
    private val graph = ScreenGraph()

    @Suppress("UNCHECKED_CAST")
    private fun editor(categoryId: CategoryId?) = EditCategoryViewModel(
        EditCategoryStoreModule.provideStore(
            EditCategorySliceModule.provideSlice(
                graph.themeSlice(),
                EditCategoryFeature.EditCategorySlice(
                    EditCategoryFeature.EditCategoryProcessor(graph.data.observeCategory, graph.data.saveCategory, graph.dispatchers),
                ),
            ),
            graph.dispatchers,
            graph.settings,
        ) as Store<EditCategoryFeature.State, EditCategoryAction, EditCategoryEffect>,
    ).apply { dispatch(EditCategoryAction.Init(categoryId)) }

    private fun names() = runBlocking { graph.data.observeCategories().first().map { it.name } }

    @Test
    fun createsARefusesAnEmptyNameAndRenames() {
        val create = editor(null)
        create.dispatch(EditCategoryAction.UpdateName(" "))
        assertFalse(await(create.state) { it.currentCategory?.name == " " }.canSave)
        create.dispatch(EditCategoryAction.Save)
        create.dispatch(EditCategoryAction.UpdateName("Work"))
        create.dispatch(EditCategoryAction.Save)
        assertEquals(EditCategoryEffect.CategorySaved, create.nextEffect())
        assertEquals(listOf("", "Work"), names())

        val work = runBlocking { graph.data.observeCategories().first().single { it.name == "Work" } }
        val rename = editor(CategoryId(work.id))
        await(rename.state) { !it.isLoading && it.currentCategory == work }
        rename.dispatch(EditCategoryAction.UpdateName("Job"))
        rename.dispatch(EditCategoryAction.Save)
        assertEquals(EditCategoryEffect.CategorySaved, rename.nextEffect())
        assertEquals(listOf("", "Job"), names())
    }
}
