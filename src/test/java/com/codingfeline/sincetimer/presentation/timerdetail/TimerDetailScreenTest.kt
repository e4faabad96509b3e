/*
 * Drives the timer detail screen in a launched MainActivity, reached from the timer list. Data is
 * seeded and read back through use cases from the app's generated DI component, fetched by
 * reflection. Each test creates a timer, taps its row, then works the name field, category
 * chooser, toolbar menu, history list or edit-history sheet, and checks both the screen and the
 * stored rows. The sheet's date and time are set through the platform picker dialogs.
 * Host.waitUntil waits for a destination or view text at each step, because saves and list updates
 * arrive asynchronously.
 */
package com.codingfeline.sincetimer.presentation.timerdetail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.notes.NoteEditorState
import app.notes.NoteEditorView
import app.timer.domain.Category
import app.timer.domain.CategoryConstants
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.History
import app.timer.domain.HistoryDraft
import app.timer.domain.HistoryId
import app.timer.domain.SaveTimer
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import com.android.billingclient.api.Purchase
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.NoteEditorBinding
import com.codingfeline.sincetimer.domain.history.SaveHistory
import com.codingfeline.sincetimer.presentation.main.MainActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import di.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import timerusecase.ObserveLatestFullTimersByUseCase
import usecase.ObserveHistoryByTimerId
import usecase.SaveCategory

/** The timer detail, its history list and the edit-history sheet, run from the timer list over the app's DI graph. */
@RunWith(RobolectricTestRunner::class)
class TimerDetailScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Today at 9:00 local time, truncated to the day first so minutes, seconds and nanos are zero;
     * entries are placed whole days before it, for example 3 days ago at 9:00.
     */
    private val day = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).withHour(9)
    private lateinit var main: MainActivity

    /**
     * Calls the component's no-argument method of that name, made accessible, and casts the result
     * unchecked. A wrong name throws NoSuchMethodException; a wrong type fails only where the
     * value is first used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> use(name: String): T = (app as BaseApplication).generatedComponent().let { component ->
        component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
    }

    /** A timer made through the graph's use cases, its first entry [days] ago at 9:00, then [more] entries. */
    private fun timer(days: Long, vararg more: Pair<String, Long>): String = runBlocking {
        // Saves the timer together with its first entry, in no category.
        use<SaveTimer>("saveTimer").save(Timer(TimerId.getNewTimer(), "Walk", CategoryConstants.getNoCategory().id), HistoryDraft("first", day.minusDays(days)))
        // The id is read back from the stored list; single() fails if any other timer exists, so
        // each test makes at most one.
        val id = timers().single().timer.id
        // Each extra entry is a (note, days ago) pair saved at 9:00 that many days back; "second"
        // to 1 lands two days after a first entry made 3 days ago.
        more.forEach { (note, d) -> use<SaveHistory>("saveHistory")(History(HistoryId.getNewHistory(), id, day.minusDays(d), note, 0L)) }
        id
    }

    /**
     * First emission of the latest-timer use case, called with null and sorted UPDATED_AT_DESC.
     */
    private fun timers() = runBlocking { use<ObserveLatestFullTimersByUseCase>("observeLatestFullTimersByUseCase")(null, TimerSort.UPDATED_AT_DESC).first() }
    private fun entries(id: String) = runBlocking { use<ObserveHistoryByTimerId>("observeHistoryByTimerId").observe(TimerId(id)).first() }
    private fun <T : View> view(id: Int): T = main.window.decorView.requireViewById(id)
    private fun at(destination: Int) = Host.waitUntil { main.navController.currentDestination!!.id == destination }
    /**
     * The text of the given TextView in each attached row of a RecyclerView; rows without that
     * view, such as the count header, are left out.
     */
    private fun rows(list: Int, text: Int) = view<RecyclerView>(list).children.mapNotNull { it.findViewById<TextView>(text)?.text?.toString() }.toList()
    /**
     * Clicks the first attached row whose text view shows value; throws NoSuchElementException if
     * no such row is laid out.
     */
    private fun clickRow(list: Int, text: Int, value: String) = view<RecyclerView>(list).children.first { it.findViewById<TextView>(text)?.text == value }.performClick()
    private fun notes() = rows(R.id.list, R.id.historyNote)
    /**
     * Presses the positive button of the most recent dialog, which must be an AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Opens the timer from the list, as a user taps its row. */
    private fun open() {
        main = Host.launchMain()
        // The list fills asynchronously, so the row is awaited before it is clicked.
        Host.waitUntil { "Walk" in rows(R.id.timers, R.id.timerName) }
        clickRow(R.id.timers, R.id.timerName, "Walk")
        at(R.id.timerDetailFragment)
        // The title is awaited because it shows the timer's name only once the detail has loaded
        // it.
        Host.waitUntil { view<CollapsingToolbarLayout>(R.id.collapsingToolbar).title == "Walk" }
    }

    /** The open edit-history sheet's view. */
    private fun sheet(): View {
        // The sheet's view is taken from the last child fragment of the nav host, only after its
        // destination is current.
        at(R.id.editHistoryDialogFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        return host.childFragmentManager.fragments.last().requireView()
    }

    /** Picks [time]'s date and time through the sheet's pickers. */
    private fun pick(sheet: View, time: ZonedDateTime) {
        sheet.requireViewById<View>(R.id.historyDate).performClick()
        // DatePickerDialog counts months from 0, so monthValue minus 1 is passed; March (3) goes
        // in as 2.
        Host.waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(time.year, time.monthValue - 1, time.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sheet's destination is awaited again after each picker, before the next click on the
        // sheet.
        at(R.id.editHistoryDialogFragment)
        sheet.requireViewById<View>(R.id.historyTime).performClick()
        Host.waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(time.hour, time.minute) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        at(R.id.editHistoryDialogFragment)
    }

    private fun menu(item: Int) = view<Toolbar>(R.id.toolbar).menu.findItem(item)

    @Test
    fun opensATimerWithItsNameItsEditorSavingAsTypedAndItsHistoryNewestFirst() {
        // A user category named "Work" gives the chooser an option besides no category.
        runBlocking { use<SaveCategory>("saveCategory").save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER)) }
        // First entry 3 days ago and "second" 1 day ago, so the list shows "second" above "first".
        val id = timer(3, "second" to 1)
        open()
        Host.waitUntil { notes().size == 2 }
        assertEquals(listOf("second", "first"), notes())
        // Row 0 of the history list is a plain TextView holding the formatted entry count, 2 here.
        assertEquals(app.getString(R.string.history_count, 2), (view<RecyclerView>(R.id.list).getChildAt(0) as TextView).text)

        // The name has no save button; it is stored as typed, so the stored name is polled.
        view<EditText>(R.id.nameInput).setText("Run")
        Host.waitUntil { timers().single().timer.name == "Run" }
        view<View>(R.id.categoryName).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // Looks up the position of "Work" in the dialog's list and clicks it before confirming.
        choice.listView.performItemClick(null, (0 until choice.listView.count).first { choice.listView.getItemAtPosition(it) == "Work" }, 0)
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { timers().single().category.name == "Work" }
        // Renaming and changing the category keep the same timer id.
        assertEquals(id, timers().single().timer.id)
    }

    @Test
    fun deletesTheTimerAndItsHistoryAfterAConfirmation() {
        val id = timer(3)
        open()
        // Delete asks first; only the confirmation removes the timer and every entry and returns
        // to the list.
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        confirm()
        at(R.id.timersFragment)
        assertEquals(emptyList<Any>(), timers())
        assertEquals(emptyList<Any>(), entries(id))
        Host.waitUntil { "Walk" !in rows(R.id.timers, R.id.timerName) }
    }

    @Test
    fun recordsANewEntryThatTheTimerCountsFrom() {
        // A first entry 10 days ago, so a new entry 2 days ago is later and becomes the latest.
        val id = timer(10)
        open()
        view<View>(R.id.recordTimer).performClick()
        val sheet = sheet()
        // 8:30 two days ago is newer than the 10-day-old first entry, so it tops the list and
        // becomes the entry the timer counts from.
        val picked = day.minusDays(2).withHour(8).withMinute(30)
        pick(sheet, picked)
        sheet.requireViewById<EditText>(R.id.note).setText("again")
        sheet.requireViewById<View>(R.id.saveHistory).performClick()
        at(R.id.timerDetailFragment)
        Host.waitUntil { notes() == listOf("again", "first") }
        // entries(id).first() is the new entry, the same order as the screen's list.
        assertEquals(picked.toInstant(), entries(id).first().timestamp.toInstant())

        // Back on the list, both the row's note and the stored latest history follow the new
        // entry.
        main.onBackPressedDispatcher.onBackPressed()
        at(R.id.timersFragment)
        Host.waitUntil { rows(R.id.timers, R.id.timerNote) == listOf("again") }
        assertEquals(picked.toInstant(), timers().single().history!!.timestamp.toInstant())
    }

    @Test
    fun editsAnEntryThenDeletesItAfterAConfirmation() {
        val id = timer(3, "second" to 1)
        open()
        Host.waitUntil { notes().size == 2 }
        clickRow(R.id.list, R.id.historyNote, "first")
        var sheet = sheet()
        Host.waitUntil { sheet.requireViewById<EditText>(R.id.note).text.toString() == "first" }
        sheet.requireViewById<EditText>(R.id.note).setText("edited")
        // 7:15 four days ago is older than "second" (1 day ago) and older than the entry's old
        // time (3 days ago), so the edited entry stays last in the list.
        val picked = day.minusDays(4).withHour(7).withMinute(15)
        pick(sheet, picked)
        sheet.requireViewById<View>(R.id.saveHistory).performClick()
        at(R.id.timerDetailFragment)
        Host.waitUntil { notes() == listOf("second", "edited") }
        assertEquals(picked.toInstant(), entries(id).last().timestamp.toInstant())

        clickRow(R.id.list, R.id.historyNote, "edited")
        sheet = sheet()
        // The delete button is pressed only once it is enabled.
        Host.waitUntil { sheet.requireViewById<View>(R.id.deleteHistory).isEnabled }
        sheet.requireViewById<View>(R.id.deleteHistory).performClick()
        confirm()
        at(R.id.timerDetailFragment)
        Host.waitUntil { notes() == listOf("second") }
        assertEquals(listOf("second"), entries(id).map { it.note })
    }

    @Test
    fun refusesAnEntryAtATimestampTheTimerHasAndSaysSo() {
        val id = timer(3)
        open()
        view<View>(R.id.recordTimer).performClick()
        val sheet = sheet()
        // The same instant as the first entry, 3 days ago at 9:00. The save is refused: the sheet
        // stays open with the error text in noteStatus, and the timer keeps one entry.
        pick(sheet, day.minusDays(3))
        sheet.requireViewById<View>(R.id.saveHistory).performClick()
        val status = sheet.requireViewById<TextView>(R.id.noteStatus)
        Host.waitUntil { status.text.toString() == app.getString(R.string.timer_with_timestamp_already_exists_error) }
        assertEquals(R.id.editHistoryDialogFragment, main.navController.currentDestination!!.id)
        assertEquals(1, entries(id).size)
    }

    @Test
    fun keepsTheNoteWhenTheEditorViewIsMadeAgain() {
        val notes = mutableListOf<String>()
        // Inflated on the application wrapped in the app theme, outside any activity.
        val editor = NoteEditorBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)))
        // A new view over a kept note: the empty field's text must not be sent as a note.
        val view = NoteEditorView(editor, CoroutineScope(Dispatchers.Main.immediate))
        view.bind(onUpdateNote = { notes += it }, onDateClicked = {}, onTimeClicked = {})
        // After a history whose note is "kept" is rendered and queued main looper work has run,
        // the only note reported is "kept", not the field's earlier empty text.
        view.render(NoteEditorState(false, History("h", "t", day, "kept", 0L), false))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("kept"), notes)
    }

    /** Fakes the billing service with one purchase list. */
    private fun billing(vararg purchases: Purchase) = Host.fakeBilling(object : BillingDataSource {
        override suspend fun connect() = error("not used")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("not used")
        override fun purchaseUpdates() = flowOf(PurchaseData(purchases.toList()))
        override fun errors() = emptyFlow<BillingException>()
    })

    @Test
    fun offersBuyingPlusWhenUnpaid() {
        // No purchases: the buy item shows, learn-more stays hidden, and choosing buy opens the
        // plus description.
        billing()
        timer(3)
        open()
        Host.waitUntil { menu(R.id.action_buy_plus).isVisible }
        assertFalse(menu(R.id.action_learn_more).isVisible)
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_buy_plus, 0)
        at(R.id.plusModeDescriptionDialogFragment)
    }

    @Test
    fun offersThePendingNoteWhileAPurchaseIsPending() {
        // The same plus product with a different purchaseState in its JSON; the pending message
        // checked below shows the app treats it as pending.
        val pending = Purchase("""{"productId":"${app.getString(R.string.plus_product_id)}","purchaseState":4}""", "")
        billing(pending)
        timer(3)
        open()
        Host.waitUntil { menu(R.id.action_learn_more).isVisible }
        assertFalse(menu(R.id.action_buy_plus).isVisible)
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_learn_more, 0)
        // The pending note is a dialog over the detail, not a navigation destination, so the
        // detail stays current.
        Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val note = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.pending_plus_mode_message), note.requireViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(R.id.timerDetailFragment, main.navController.currentDestination!!.id)
    }
}
