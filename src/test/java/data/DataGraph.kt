/*
 * Wires the real data layer for tests the way the app's dependency graph does. One database is
 * opened through AppDatabaseFactory, gateways and repositories sit over its DAOs, and the use
 * cases the tests call sit on top. Time comes from a Clock that reads the mutable now property on
 * each call. A test can therefore set now before a save to control stamps such as updatedAt.
 */
package data

import android.content.Context
import app.category.ObserveCategories
import app.datastore.AppDatabaseFactory
import app.datastore.DefaultCategoryCallback
import app.timer.IdGenerator
import app.timer.RunDbTransaction
import app.timer.TimerRepository
import app.timer.domain.DeleteTimer
import app.timer.domain.ObserveTimerWithCategoryByTimerId
import app.timer.domain.SaveTimer
import app.timer.local.TimerGateway
import app.workinfo.HistoryRepository
import com.codingfeline.sincetimer.domain.history.DeleteHistory
import com.codingfeline.sincetimer.domain.history.ObserveHistoryById
import com.codingfeline.sincetimer.domain.history.SaveHistory
import com.jakewharton.threetenabp.AndroidThreeTen
import data.categories.CategoryRepository
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import time.Clock
import timerusecase.ObserveLatestFullTimersByUseCase
import usecase.DeleteCategory
import usecase.ObserveCategoryById
import usecase.ObserveHistoryByTimerId
import usecase.SaveCategory

/** The data layer joined as the DI graph joins it, over the real database file. */
class DataGraph(context: Context = RuntimeEnvironment.getApplication()) {
    /**
     * Must run first: now's initialiser below calls at(), whose system-zone lookup needs the time
     * zone data this loads, and Kotlin runs init blocks and field initialisers in declaration
     * order.
     */
    init {
        AndroidThreeTen.init(context)
    }

    /**
     * Read on every clock call, so changing it affects only later saves; it starts at 10:00 on the
     * fixed day at() uses.
     */
    var now: ZonedDateTime = at(10, 0)
    private val clock = object : Clock {
        override fun now() = now
    }
    val db = AppDatabaseFactory.create(context, DefaultCategoryCallback())
    /**
     * One id generator shared by the timer, history and category repositories.
     */
    private val ids = IdGenerator()
    /**
     * One history gateway is shared by the timer and history repositories, so entries written
     * through either are stamped from the same clock.
     */
    private val historyGateway = app.history.HistoryGateway(db.historyDao, clock)
    private val timers = TimerRepository(TimerGateway(db.timerDao), historyGateway, RunDbTransaction(db), ids)
    private val histories = HistoryRepository(historyGateway, ids)
    private val categories = CategoryRepository(db.categoryDao)

    val saveTimer = SaveTimer(timers)
    val deleteTimer = DeleteTimer(timers)
    val observeTimer = ObserveTimerWithCategoryByTimerId(timers)
    val observeTimers = ObserveLatestFullTimersByUseCase(timers)
    val saveHistory = SaveHistory(histories, clock)
    val deleteHistory = DeleteHistory(histories)
    val observeHistory = ObserveHistoryById(histories)
    val observeHistories = ObserveHistoryByTimerId(histories)
    val saveCategory = SaveCategory(categories, ids)
    val deleteCategory = DeleteCategory(categories)
    val observeCategory = ObserveCategoryById(categories)
    val observeCategories = ObserveCategories(categories)

    companion object {
        // Builds a time on one fixed day in the system zone, with second defaulting to 0; for
        // example at(9, 15, 42) is 9:15:42, which the tests expect to read back as at(9, 15).
        fun at(hour: Int, minute: Int, second: Int = 0): ZonedDateTime =
            ZonedDateTime.of(2024, 5, 1, hour, minute, second, 0, ZoneId.systemDefault())
    }
}
