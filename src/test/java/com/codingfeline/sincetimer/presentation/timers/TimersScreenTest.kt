/*
 * Exercises the timer list in a launched MainActivity over the DI graph's use cases and the real
 * database. The tests cover category filtering, sort order, the day-count format, the ad row, the
 * long-press controls and navigation out of the list. Use cases come from the generated
 * component's methods and configs from its Provider fields, both by reflection. RecyclerView only
 * lays out when measured, so rows forces a measure and layout at a fixed size before it reads any
 * children. Each change goes through a config or use case and is then awaited on screen with
 * Host.waitUntil.
 */
package com.codingfeline.sincetimer.presentation.timers

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.category.ObserveCategories
import com.android.billingclient.api.Purchase
import app.timer.domain.Category
import app.timer.domain.CategoryConstants
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.HistoryDraft
import app.timer.domain.ObserveTimerWithCategoryByTimerId
import app.timer.domain.SaveTimer
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.main.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import config.CategoryConfig
import config.TimerFormatConfig
import config.TimerSortConfig
import di.BaseApplication
import format.TimerFormat
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZonedDateTime
import timerusecase.ObserveLatestFullTimersByUseCase
import usecase.ObserveHistoryByTimerId
import usecase.SaveCategory

/** The timer list as the running app shows it, over the DI graph's use cases and the real database. */
@RunWith(RobolectricTestRunner::class)
class TimersScreenTest {
    private val graph = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent()

    @Suppress("UNCHECKED_CAST")
    private fun <T> use(method: String) = graph.javaClass.getDeclaredMethod(method).apply { isAccessible = true }.invoke(graph) as T

    /**
     * Reads the component's field of that name as a javax.inject.Provider and returns its get()
     * result, cast unchecked; the configs here are reached this way.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> single(field: String) =
        (graph.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(graph) as javax.inject.Provider<*>).get() as T

    /**
     * Each timer gets one entry daysAgo days and one hour before now, with the note "note <name>";
     * A at 3 days and one hour shows a count of 3.
     */
    private fun addTimer(name: String, categoryId: String, daysAgo: Long) = runBlocking {
        use<SaveTimer>("saveTimer").save(
            Timer(TimerId.getNewTimer(), name, categoryId),
            HistoryDraft("note $name", ZonedDateTime.now().minusDays(daysAgo).minusHours(1)),
        )
    }

    /** The list's timer rows (or, with [timersOnly] false, all its rows) after a layout pass. */
    private fun rows(main: MainActivity, timersOnly: Boolean = true): List<View> {
        val list = main.requireViewById<View>(R.id.timers) as RecyclerView
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind and attach its rows,
        // since Robolectric draws no real frames.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // With timersOnly false, rows without a timerName view, such as the ad row, are kept too.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { !timersOnly || it.findViewById<View>(R.id.timerName) != null }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun names(main: MainActivity) = rows(main).map { it.text(R.id.timerName) }
    private fun row(main: MainActivity, name: String) = rows(main).single { it.text(R.id.timerName) == name }
    private fun placeholderShown(main: MainActivity): Boolean {
        val list = main.requireViewById<View>(R.id.timers) as RecyclerView
        // The placeholder counts as shown only when it is the single child, a TextView with
        // timers_empty, and no timer row exists.
        return names(main).isEmpty() && list.childCount == 1 &&
            (list.getChildAt(0) as TextView).text == main.getString(R.string.timers_empty)
    }

    @Test
    fun listsTheSelectedCategoryInTheChosenSortAndFormat() {
        // purchaseUpdates emits one empty purchase list.
        Host.fakeBilling(object : BillingDataSource {
            override suspend fun connect() = error("not used")
            override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("not used")
            override fun purchaseUpdates() = flowOf(PurchaseData(emptyList<Purchase>()))
            override fun errors() = emptyFlow<BillingException>()
        })
        val main = Host.launchMain()
        Host.waitUntil { placeholderShown(main) }

        runBlocking { use<SaveCategory>("saveCategory").save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER)) }
        // The new category's id is read back by its name.
        val work = runBlocking { use<ObserveCategories>("observeCategories").observe().first().single { it.name == "Work" } }
        // A is 3 days old, B 5 and C 1, so latest first gives C, A, B.
        addTimer("A", CategoryConstants.getNoCategory().id, 3)
        addTimer("B", work.id, 5)
        addTimer("C", work.id, 1)
        // All timers while no category is chosen, the latest entry first.
        Host.waitUntil { names(main) == listOf("C", "A", "B") }
        // A user without Plus (no Play Store here: billing faked) gets an ad row in front of the third timer.
        Host.waitUntil { rows(main, false).map { it.findViewById<View>(R.id.timerName) == null } == listOf(false, false, true, false) }
        // A banner that refreshes calls its listener once more; the load it resumed has ended already.
        ((rows(main, false)[2] as ViewGroup).getChildAt(0) as AdView).loadAd(AdRequest.Builder().build())
        // A is in no category; its row shows the category name, its first note and the simple
        // count "3 days".
        val a = row(main, "A")
        assertEquals(listOf("No category", "note A", "3", "days"),
            listOf(R.id.timerCategory, R.id.timerNote, R.id.simpleDaysCount, R.id.simpleDaysUnit).map { a.text(it) })
        assertEquals("Timers", (main.requireViewById<View>(R.id.toolbar) as Toolbar).title)

        // Choosing Work drops A, leaving C and B, and the toolbar title becomes Work.
        runBlocking { single<CategoryConfig>("categoryConfigProvider").setCurrentCategoryId(work.id) }
        Host.waitUntil { names(main) == listOf("C", "B") }
        assertEquals("Work", row(main, "B").text(R.id.timerCategory))
        assertEquals("Work", (main.requireViewById<View>(R.id.toolbar) as Toolbar).title)
        // Name ascending puts B before C.
        runBlocking { single<TimerSortConfig>("timerSortConfigProvider").setTimerSort(TimerSort.TIMER_NAME_ASC) }
        Host.waitUntil { names(main) == listOf("B", "C") }
        // TimerFormatConfig is built over the graph's config data store; YEAR_MONTH_DAY makes B's
        // row show the detailed text "5 days" and hide the simple count.
        runBlocking { TimerFormatConfig(single("configDataStoreProvider")).save(TimerFormat.YEAR_MONTH_DAY) }
        Host.waitUntil { row(main, "B").requireViewById<View>(R.id.detailedDays).visibility == View.VISIBLE }
        assertEquals("5 days", row(main, "B").text(R.id.detailedDaysText))
        assertEquals(View.GONE, row(main, "B").requireViewById<View>(R.id.simpleDays).visibility)
    }

    @Test
    fun longPressRecordsAndDeletesAfterAsking() {
        addTimer("A", CategoryConstants.getNoCategory().id, 3)
        val main = Host.launchMain()
        Host.waitUntil { names(main) == listOf("A") }
        // The row's controller group is shown after a long press and hidden again once an event is
        // recorded.
        val controls = { row(main, "A").requireViewById<View>(R.id.timerControllerGroup).visibility == View.VISIBLE }
        row(main, "A").performLongClick()
        Host.waitUntil(controls)

        row(main, "A").requireViewById<View>(R.id.timerRecordEvent).performClick()
        // Recording adds an entry now, so the count drops to 0 and the timer holds 2 entries.
        Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Event recorded" && row(main, "A").text(R.id.simpleDaysCount) == "0" }
        assertEquals(false, controls())
        val id = onlyTimerId()
        assertEquals(2, runBlocking { use<ObserveHistoryByTimerId>("observeHistoryByTimerId").observe(TimerId.of(id)).first() }.size)

        row(main, "A").performLongClick()
        Host.waitUntil(controls)
        row(main, "A").requireViewById<View>(R.id.timerDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Host.waitUntil { dialog.isShowing }
        // While the confirmation is open the timer is still listed; only the positive button
        // deletes it.
        assertEquals(listOf("A"), names(main))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Timer deleted" && placeholderShown(main) }
        // Once the timer is deleted, looking it up by id emits null.
        assertEquals(null, runBlocking { use<ObserveTimerWithCategoryByTimerId>("observeTimerWithCategoryByTimerId").observe(id).first() })
    }

    @Test
    fun rowToolbarAndButtonOpenTheirScreens() {
        addTimer("A", CategoryConstants.getNoCategory().id, 3)
        val main = Host.launchMain()
        val nav = main.navController
        Host.waitUntil { names(main) == listOf("A") }
        // Runs the action, waits for the destination, then pops back and waits for the list, so
        // every check starts from timersFragment.
        fun opens(destination: Int, action: () -> Unit) {
            action()
            Host.waitUntil { nav.currentDestination!!.id == destination }
            nav.popBackStack()
            Host.waitUntil { nav.currentDestination!!.id == R.id.timersFragment }
        }
        opens(R.id.timerDetailFragment) {
            row(main, "A").performClick()
            Host.waitUntil { nav.currentDestination!!.id == R.id.timerDetailFragment }
            // The detail receives the timer's id in its "timerId" argument.
            assertEquals(onlyTimerId(), nav.currentBackStackEntry!!.arguments!!.getString("timerId"))
        }
        val toolbar = (main.requireViewById<View>(R.id.toolbar) as Toolbar)
        opens(R.id.drawerDialogFragment) { navigationButton(toolbar).performClick() }
        opens(R.id.categoryMenuDialogFragment) { toolbar.menu.performIdentifierAction(R.id.menuCategoryMenu, 0) }
        opens(R.id.addTimerDialogFragment) { main.requireViewById<View>(R.id.fab).performClick() }
    }

    /**
     * The navigation button is the toolbar's only ImageButton child; single fails if there is none
     * or more than one.
     */
    private fun navigationButton(toolbar: Toolbar): View =
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }

    /**
     * The id of the one stored timer; single fails unless exactly one exists.
     */
    private fun onlyTimerId(): String =
        runBlocking { use<ObserveLatestFullTimersByUseCase>("observeLatestFullTimersByUseCase")(null, TimerSort.UPDATED_AT_DESC).first().single().timer.id }
}
