/*
 * Covers timers through the data layer: creating one with its first entry, renaming and moving it,
 * and listing in each sort with or without a category filter. It also records an entry at the
 * clock's time, deletes a timer with its history and refuses a duplicate name within one category.
 * The helpers add and category save through the use cases and read the new row back by name. Their
 * single() calls throw unless exactly one row matches.
 */
package data

import app.timer.domain.Category
import app.timer.domain.CategoryConstants
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.FullTimer
import app.timer.domain.HistoryDraft
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerNameAlreadyExistsException
import app.timer.domain.TimerSort
import data.DataGraph.Companion.at
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimersTest {
    private val data = DataGraph()
    private val noCategory = CategoryConstants.getNoCategory()

    /**
     * Reads back the one row with this name in this category from the unfiltered, name-sorted
     * list.
     */
    private suspend fun add(name: String, category: Category, at: org.threeten.bp.ZonedDateTime): FullTimer {
        data.saveTimer.save(Timer(TimerId.getNewTimer(), name, category.id), HistoryDraft("", at))
        return data.observeTimers(null, TimerSort.TIMER_NAME_ASC).first().single { it.timer.name == name && it.category == category }
    }

    private suspend fun category(name: String): Category {
        data.saveCategory.save(Category(CategoryId.getNewCategory(), name, CategoryType.USER))
        return data.observeCategories().first().single { it.name == name }
    }

    @Test
    fun addsATimerWithItsFirstEntryThenRenamesAndMovesIt() = runBlocking {
        val work = category("Work")
        data.saveTimer.save(Timer(TimerId.getNewTimer(), "Walk", noCategory.id), HistoryDraft("first", at(9, 15, 42)))
        val row = data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first().single()
        assertEquals("Walk", row.timer.name)
        assertEquals(noCategory, row.category)
        // The first entry's 42 seconds are expected to be dropped.
        assertEquals(at(9, 15), row.history!!.timestamp)
        assertEquals("first", row.history!!.note)

        // An existing id and no entry draft: the timer is expected to be updated in place, not
        // added.
        data.saveTimer.save(Timer(row.timer.id, "Run", work.id))
        // The lookup resolves the category, so saved.category must equal the whole Work record.
        val saved = data.observeTimer.observe(row.timer.id).first()!!
        assertEquals(Timer(row.timer.id, "Run", work.id), saved.timer)
        assertEquals(work, saved.category)
    }

    @Test
    fun listsOneCategoryOrAllInEachSortWithTheLatestEntry() = runBlocking {
        val work = category("Work")
        // Entries: A at 9:00, B at 8:00 and then 11:00 below, C at 10:00 in Work. The clock stays
        // at 10:00 for every save, so the UPDATED_AT sorts below can only differ by entry time.
        add("A", noCategory, at(9, 0))
        val b = add("B", noCategory, at(8, 0))
        data.saveHistory(app.timer.domain.History(app.timer.domain.HistoryId.getNewHistory(), b.timer.id, at(11, 0), "", 0L))
        add("C", work, at(10, 0))

        fun names(list: List<FullTimer>) = list.joinToString("") { it.timer.name }
        suspend fun all(sort: TimerSort) = data.observeTimers(null, sort).first()
        // Ascending by latest entry: A 9:00, C 10:00, B 11:00.
        assertEquals("ACB", names(all(TimerSort.UPDATED_AT_ASC)))
        assertEquals("BCA", names(all(TimerSort.UPDATED_AT_DESC)))
        assertEquals("ABC", names(all(TimerSort.TIMER_NAME_ASC)))
        assertEquals("CBA", names(all(TimerSort.TIMER_NAME_DESC)))
        // Index 1 in name order is B, whose row must carry its newer 11:00 entry, not the 8:00
        // one.
        assertEquals(at(11, 0), all(TimerSort.TIMER_NAME_ASC)[1].history!!.timestamp)
        // Filtering by Work's id leaves only C.
        assertEquals("C", names(data.observeTimers(work.id, TimerSort.TIMER_NAME_ASC).first()))
    }

    @Test
    fun recordsATimerNowAndDeletesItWithItsHistory() = runBlocking {
        val timer = add("Walk", noCategory, at(9, 0)).timer
        data.now = at(12, 30, 15)
        // Given only a timer id, an entry is recorded at the clock's time, and 12:30:15 must read
        // back as 12:30.
        data.saveHistory(timer.id)
        assertEquals(at(12, 30), data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first().single().history!!.timestamp)

        // Deleting is expected to remove the timer from both the list and the lookup, and its
        // entries too.
        data.deleteTimer.delete(timer)
        assertTrue(data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first().isEmpty())
        assertNull(data.observeTimer.observe(timer.id).first())
        assertTrue(data.observeHistories.observe(TimerId(timer.id)).first().isEmpty())
    }

    @Test
    fun refusesASecondTimerWithTheSameNameInACategory() = runBlocking {
        add("Walk", noCategory, at(9, 0))
        // Same name in the same category: the save is expected to throw before add reads anything
        // back.
        val refused = runCatching { add("Walk", noCategory, at(10, 0)) }.exceptionOrNull()
        assertTrue(refused.toString(), refused is TimerNameAlreadyExistsException)
        // The same name in another category is allowed, which gives two Walk rows.
        add("Walk", category("Work"), at(10, 0))
        assertEquals(2, data.observeTimers(null, TimerSort.TIMER_NAME_ASC).first().size)
    }
}
