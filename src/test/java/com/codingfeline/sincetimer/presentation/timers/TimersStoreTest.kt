package com.codingfeline.sincetimer.presentation.timers

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.ads.TimerInfo
import app.ads2.AdUnit
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.plus.ObservePlusMode
import app.timer2.Category
import app.timer2.CategoryConstants
import app.timer2.CategoryId
import app.timer2.CategoryType
import app.timer2.HistoryDraft
import app.timer2.Timer
import app.timer2.TimerId
import app.timer2.TimerSort
import categoryusecase.ObserveSelectedCategoryUseCase
import com.codingfeline.sincetimer.presentation.timers.TimersReducer.TimerAction
import com.codingfeline.sincetimer.presentation.timers.TimersReducer.TimerEffect
import config.CategoryConfig
import config.TimerFormatConfig
import config.TimerSortConfig
import data.DataGraph
import data.DataGraph.Companion.at
import data.categories.CategoryRepository
import dispatcher.AppDispatchers
import format.TimerFormat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.Store
import theme.ThemeConfig
import usecase.ObserveTheme
import usecase.UpdateTheme

/** The timer list's store as the DI graph builds it, over the real database and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimersStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataGraph(context)
    private fun prefs(name: String) = PreferenceDataStoreFactory.create { File(context.filesDir, "$name.preferences_pb") }
    private val categoryConfig = CategoryConfig(prefs("category"))
    private val sortConfig = TimerSortConfig(prefs("sort"))
    private val formatConfig = TimerFormatConfig(prefs("format"))
    private val purchases = MutableSharedFlow<PurchaseData>(replay = 1)
    private val billing = object : BillingDataSource {
        override suspend fun connect() = error("unused")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("unused")
        override fun purchaseUpdates() = purchases
        override fun errors() = emptyFlow<BillingException>()
    }
    private val dispatchers = AppDispatchers(main = Dispatchers.Default)
    private val themeConfig = ThemeConfig(prefs("theme"))
    private val store = TimersStoreFactory.createStore(
        TimersStoreFactory.buildSlice(
            ThemeReducer.ThemeStore(ThemeReducer.ThemeProcessor(ObserveTheme(themeConfig), UpdateTheme(themeConfig), dispatchers)),
            ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(billing), { emptyFlow() }, dispatchers)),
            TimersReducer.TimersFeature(
                TimersReducer.TimersProcessor(
                    data.observeTimers, data.saveHistory, data.deleteTimer,
                    ObserveSelectedCategoryUseCase(categoryConfig, CategoryRepository(data.db.categoryDao)),
                    sortConfig, formatConfig, dispatchers,
                ),
            ),
        ),
        dispatchers,
        Store.Settings(),
    )

    private fun state(until: (TimersReducer.State) -> Boolean) = runBlocking { withTimeout(5_000) { store.stateFlow.first(until) } }
    private fun effect(until: (TimerEffect) -> Boolean) = runBlocking { withTimeout(5_000) { store.effectsFlow.first { until(it.effect) } }.effect }
    private fun names(state: TimersReducer.State) = state.timers.map { it.timer.name }

    private fun addTimer(name: String, categoryId: String, hour: Int) = runBlocking {
        data.saveTimer.save(Timer(TimerId.getNewTimer(), name, categoryId), HistoryDraft("note $name", at(hour, 0)))
    }

    @After
    fun dispose() = store.dispose()

    @Test
    fun listsTheSelectedCategoryInTheChosenSortAndFormat() = runBlocking {
        data.saveCategory.save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER))
        val work = data.observeCategories().first().single { it.name == "Work" }
        addTimer("A", CategoryConstants.getNoCategory().id, 9)
        addTimer("B", work.id, 8)
        addTimer("C", work.id, 10)
        store.dispatch(TimerAction.Init)
        // All timers while no category is chosen, newest entry first.
        assertEquals(listOf("C", "A", "B"), names(state { !it.isLoading && it.timers.size == 3 }))

        categoryConfig.setCurrentCategoryId(work.id)
        val inWork = state { it.selectedCategory == work && it.timers.size == 2 }
        assertEquals(listOf("C", "B"), names(inWork))
        assertEquals("note C", inWork.timers.first().history!!.note)

        sortConfig.setTimerSort(TimerSort.TIMER_NAME_ASC)
        state { names(it) == listOf("B", "C") }
        formatConfig.save(TimerFormat.YEAR_MONTH_DAY)
        state { it.timerFormat == TimerFormat.YEAR_MONTH_DAY }

        // A non-plus user gets one ad slot, in front of the third row.
        purchases.emit(PurchaseData(emptyList<com.android.billingclient.api.Purchase>()))
        assertEquals(listOf(TimerInfo(2L, AdUnit.TOP_LIST.adUnitId)), state { !it.plusMode.isLoading }.ads)
    }

    @Test
    fun recordsAndDeletesFromARowsControls() = runBlocking {
        addTimer("A", CategoryConstants.getNoCategory().id, 9)
        store.dispatch(TimerAction.Init)
        val id = TimerId.of(state { it.timers.size == 1 }.timers.single().timer.id)

        store.dispatch(TimerAction.TimerMenu(id))
        assertEquals(id, state { it.selectedTimerId != null }.selectedTimerId)
        data.now = at(11, 30)
        store.dispatch(TimerAction.RecordEvent(id))
        assertEquals(TimerEffect.EventRecorded(id), effect { it is TimerEffect.EventRecorded })
        assertEquals(at(11, 30), state { it.timers.single().history!!.timestamp == at(11, 30) }.timers.single().history!!.timestamp)
        val entries = data.observeHistories.observe(id).first()
        assertEquals(2, entries.size)
        assertNull(store.state.selectedTimerId)

        store.dispatch(TimerAction.DeleteTimer(id))
        assertEquals(TimerEffect.TimerDeleted(id), effect { it is TimerEffect.TimerDeleted })
        state { it.timers.isEmpty() }
        assertNull(data.observeTimer.observe(id.value).first())
    }

    @Test
    fun tappingARowAsksForThatTimersDetail() {
        addTimer("A", CategoryConstants.getNoCategory().id, 9)
        store.dispatch(TimerAction.Init)
        val id = TimerId.of(state { it.timers.size == 1 }.timers.single().timer.id)
        store.dispatch(TimerAction.SelectTimer(id))
        assertEquals(TimerEffect.TimerDetail(id), effect { it is TimerEffect.TimerDetail })
    }
}
