package app.addtimer

import android.app.Application
import app.category.ui.TimerAction
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditReducer
import app.category.ui.TimerEditState
import app.category.ui.TimerIntentHandler
import app.timer2.Category
import app.timer2.CategoryId
import app.timer2.CategoryType
import app.timer2.HistoryDraft
import app.timer2.Timer
import app.timer2.TimerId
import app.timer2.TimerSort
import data.DataGraph
import data.DataGraph.Companion.at
import dispatcher.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.Store
import time.Clock

/** The new-timer sheet's store as AddTimerStoreFactory builds it, over the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddTimerStoreTest {
    private val data = DataGraph()
    private val clock = object : Clock {
        override fun now() = at(10, 0)
    }
    private val dispatchers = AppDispatchers(main = Dispatchers.Default)
    private val store = AddTimerStoreFactory.create(
        TimerEditReducer(clock),
        TimerIntentHandler(data.observeTimer, data.observeCategories, data.saveTimer, data.deleteTimer, dispatchers),
        clock, dispatchers, Store.Settings(),
    )

    private fun state(until: (TimerEditState) -> Boolean) = runBlocking { withTimeout(5_000) { store.stateFlow.first(until) } }
    private fun rows() = runBlocking { data.observeTimers(null, TimerSort.TIMER_NAME_ASC).first() }

    @After
    fun dispose() = store.dispose()

    @Test
    fun savesTheNamedTimerInItsCategoryWithItsFirstEntry() = runBlocking {
        data.saveCategory.save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER))
        store.dispatch(TimerEditAction.Init(null, null))
        val work = state { it.categories.size == 2 }.categories.single { it.name == "Work" }
        assertEquals(at(10, 0), store.state.historyDraft.timestamp)

        store.dispatch(TimerEditAction.UpdateName("Walk"))
        store.dispatch(TimerEditAction.UpdateCategory(work))
        store.dispatch(TimerEditAction.UpdateNote("first"))
        store.dispatch(TimerEditAction.UpdateTimestamp(at(8, 30)))
        store.dispatch(TimerEditAction.Save.INSTANCE)
        assertEquals(TimerAction.TimerSaved.INSTANCE, withTimeout(5_000) { store.effectsFlow.first() }.effect)

        val row = rows().single()
        assertEquals("Walk", row.timer.name)
        assertEquals(work, row.category)
        assertEquals("first", row.history!!.note)
        assertEquals(at(8, 30), row.history!!.timestamp)
    }

    @Test
    fun refusesAnEmptyNameAndANameTakenInTheCategory() = runBlocking {
        val noCategory = app.timer2.CategoryConstants.getNoCategory()
        data.saveTimer.save(Timer(TimerId.getNewTimer(), "Walk", noCategory.id), HistoryDraft("", at(9, 0)))
        store.dispatch(TimerEditAction.Init(null, null))
        assertTrue(state { !it.isLoading }.isTimerNameError)
        store.dispatch(TimerEditAction.Save.INSTANCE)

        store.dispatch(TimerEditAction.UpdateName("Walk"))
        store.dispatch(TimerEditAction.Save.INSTANCE)
        state { it.isTimerNameAlreadyExists }
        assertEquals(listOf("Walk"), rows().map { it.timer.name })
        assertEquals(0, store.effectsFlow.replayCache.size)
    }
}
