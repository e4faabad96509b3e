/*
 * Runs one user category through the data layer on a Robolectric database. It inserts the
 * category, renames it, files a timer under it and then deletes the category, checking after each
 * step what the observers return.
 */
package data

import app.timer.domain.Category
import app.timer.domain.CategoryConstants
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.HistoryDraft
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import data.DataGraph.Companion.at
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoriesTest {
    private val data = DataGraph()

    @Test
    fun insertsRenamesAndDeletesACategoryWithItsTimers() = runBlocking {
        data.saveCategory.save(Category(CategoryId.getNewCategory(), "Home", CategoryType.USER))
        val all = data.observeCategories().first()
        // The built-in no-category entry is expected ahead of the user one, so index 1 below is
        // Home.
        assertEquals(listOf(CategoryConstants.getNoCategory().name, "Home"), all.map { it.name })
        val home = all[1]

        data.saveCategory.save(home.copy(home.id, "House", home.type))
        // Renaming keeps the id, so looking the category up by that id must give the new name with
        // the type unchanged.
        assertEquals(Category(home.id, "House", CategoryType.USER), data.observeCategory.observe(CategoryId.of(home.id)).first())

        data.saveTimer.save(Timer(TimerId.getNewTimer(), "Clean", home.id), HistoryDraft("", at(9, 0)))
        // Deleting the category is expected to take its timer Clean with it, so the unfiltered
        // list (null category) must come back empty.
        data.deleteCategory(home)
        assertNull(data.observeCategory(home.id).first())
        assertEquals(emptyList<Any>(), data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first())
    }
}
