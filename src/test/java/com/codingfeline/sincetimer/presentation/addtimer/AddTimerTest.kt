/*
 * Drives the add-timer dialog through Robolectric, from the timer list's fab to saving the timer,
 * and checks what lands in the database and the list. Use cases come from the app's generated DI
 * component by reflection, so seeding and reading share the database the screen writes to. Each
 * test starts with openSheet, which waits until the sheet has run its first name check. After
 * that, every step that opens a picker or navigates waits with Host.waitUntil before touching the
 * next view. The second test checks that name validation keeps the dialog open and the stored rows
 * unchanged.
 */
package com.codingfeline.sincetimer.presentation.addtimer

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.timer.domain.Category
import app.timer.domain.CategoryConstants
import app.timer.domain.CategoryId
import app.timer.domain.CategoryType
import app.timer.domain.HistoryDraft
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.base.widget.DatePickerDialogFragment
import com.codingfeline.sincetimer.presentation.base.widget.TimePickerDialogFragment
import com.codingfeline.sincetimer.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import di.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timerusecase.ObserveLatestFullTimersByUseCase
import usecase.SaveCategory
import app.timer.domain.SaveTimer

/** The new-timer sheet opened from the timer list's button, with its pickers, over the real DI graph and database. */
@RunWith(RobolectricTestRunner::class)
class AddTimerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A use case as the running app's DI graph builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(method: String): T {
        // Looks up the named no-argument method on the component's runtime class and invokes it
        // after making it accessible. A wrong name throws NoSuchMethodException. The cast is
        // unchecked, so a wrong T fails only where the caller uses the result.
        val component = (app as BaseApplication).generatedComponent()
        return component.javaClass.getDeclaredMethod(method).apply { isAccessible = true }.invoke(component) as T
    }

    private fun stored() = runBlocking {
        // Blocks for the first emission of the observed flow, called with a null first argument
        // and TIMER_NAME_ASC, so each call reads the rows stored at that moment.
        graph<ObserveLatestFullTimersByUseCase>("observeLatestFullTimersByUseCase")(null, TimerSort.TIMER_NAME_ASC).first()
    }

    /**
     * Dialog destinations are added to the nav host fragment's child manager, not the activity's,
     * so lookups must go there.
     */
    private val MainActivity.dialogs: FragmentManager
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager

    /** The dialog destination of type [F] once the nav host shows it. */
    private inline fun <reified F : DialogFragment> MainActivity.shown(): F {
        var found: F? = null
        // found is reassigned on every poll, and the lambda's last expression is the stop
        // condition, so the returned fragment is the one whose dialog was seen showing.
        Host.waitUntil { found = dialogs.fragments.filterIsInstance<F>().firstOrNull(); found?.dialog?.isShowing == true }
        return found!!
    }

    private fun openSheet(): Pair<MainActivity, View> {
        val main = Host.launchMain()
        main.findViewById<View>(R.id.fab)!!.performClick()
        val sheet = main.shown<AddTimerDialogFragment>().requireView()
        // Either outcome means the sheet has validated its initial empty name; the second test
        // relies on the error already being set when it asserts.
        Host.waitUntil { sheet.at<View>(R.id.saveNewTimer).isEnabled || sheet.nameField().error != null }
        return main to sheet
    }

    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    private fun View.nameField() = at<TextInputLayout>(R.id.timerName)

    private fun View.type(id: Int, text: String) {
        at<TextInputLayout>(id).editText!!.setText(text)
        Host.waitUntil { true }
    }

    private fun View.save() {
        at<View>(R.id.saveNewTimer).performClick()
    }

    @Test
    fun savesTheTimerWithItsFirstEntryAndListsIt() {
        // Seeded before the sheet opens so the category picker lists it.
        runBlocking { graph<SaveCategory>("saveCategory").save(Category(CategoryId.getNewCategory(), "Work", CategoryType.USER)) }
        val (main, sheet) = openSheet()
        sheet.type(R.id.timerName, "Walk")

        sheet.at<View>(R.id.categoryName).performClick()
        val select = ShadowDialog.getLatestDialog() as AlertDialog
        // The position whose adapter item prints as "Work"; single throws if no row or more than
        // one row matches.
        val work = (0 until select.listView.count).single { select.listView.adapter.getItem(it).toString() == "Work" }
        select.listView.performItemClick(null, work, work.toLong())
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { sheet.at<TextView>(R.id.categoryName).text == "Work" }

        sheet.type(R.id.historyInput, "first")
        val day = LocalDate.now().minusDays(3)
        sheet.at<View>(R.id.historyDate).performClick()
        val date = main.shown<DatePickerDialogFragment>().dialog as DatePickerDialog
        // DatePickerDialog months are zero-based, so March (monthValue 3) is passed as 2.
        date.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for navigation back to the sheet before tapping the time row; the time picker
        // cannot open from the date picker's destination.
        Host.waitUntil { main.navController.currentDestination!!.id == R.id.addTimerDialogFragment }
        sheet.at<View>(R.id.historyTime).performClick()
        val time = main.shown<TimePickerDialogFragment>().dialog as TimePickerDialog
        time.updateTime(6, 30)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { main.navController.currentDestination!!.id == R.id.addTimerDialogFragment }

        sheet.save()
        // Waits for both the return to the list and a stored row, since saving and navigating
        // finish asynchronously.
        Host.waitUntil { main.navController.currentDestination!!.id == R.id.timersFragment && stored().isNotEmpty() }
        val row = stored().single()
        assertEquals("Walk", row.timer.name)
        assertEquals("Work", row.category.name)
        assertEquals("first", row.history!!.note)
        // The stored instant combines the picked date with 06:30 in the system zone.
        assertEquals(ZonedDateTime.of(day, LocalTime.of(6, 30), ZoneId.systemDefault()), row.history!!.timestamp)

        val list = main.findViewById<RecyclerView>(R.id.timers)!!
        Host.waitUntil { list.findViewById<TextView>(R.id.timerName)?.text == "Walk" }
        // If the clock now reads before 06:30, fewer than three whole days have passed since the
        // entry three days ago. For example, at 05:00 it is 2 days 22.5 hours, so the count reads
        // "2".
        val expected = if (LocalTime.now() < LocalTime.of(6, 30)) "2" else "3"
        assertEquals(expected, list.at<TextView>(R.id.simpleDaysCount).text.toString())
    }

    @Test
    fun refusesAnEmptyNameAndANameTakenInTheCategory() {
        val noCategory = CategoryConstants.getNoCategory().id
        // Seeds "Walk" directly, with the no-category id and an empty note, so typing "Walk" in
        // the sheet collides with it.
        runBlocking { graph<SaveTimer>("saveTimer").save(Timer(TimerId.getNewTimer(), "Walk", noCategory), HistoryDraft("", ZonedDateTime.now())) }
        val (main, sheet) = openSheet()
        // The sheet opens with an empty name: its message shows and Save is disabled.
        assertEquals(app.getString(R.string.timer_name_empty), sheet.nameField().error)
        assertFalse(sheet.at<View>(R.id.saveNewTimer).isEnabled)

        sheet.type(R.id.timerName, "Walk")
        sheet.save()
        Host.waitUntil { sheet.nameField().error != null }
        assertEquals(app.getString(R.string.timer_name_already_exists), sheet.nameField().error)
        // A refused save leaves the dialog as the current destination.
        assertEquals(R.id.addTimerDialogFragment, main.navController.currentDestination!!.id)
        // Still exactly the seeded timer: the refused save wrote nothing.
        assertEquals(listOf("Walk"), stored().map { it.timer.name })
    }
}
