/*
 * Exercises the timer list's drawer, category menu and category editor on the running
 * MainActivity, with purchase results supplied by the test through Host.fakeBilling. Timers are
 * seeded through use cases reached by reflection on the generated DI component, and categories are
 * added through the editor screen. Screens are found through the nav controller's back stack and
 * polled with Host.waitUntil until their view or dialog exists. Rows are matched by the texts
 * their views contain, so a click goes to the first attached list child holding the label. Some
 * tests launch MainActivity a second time to check that the chosen category or sort is still
 * applied.
 */
package com.codingfeline.sincetimer.presentation.main

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.category.ObserveCategories
import app.timer.domain.HistoryDraft
import app.timer.domain.SaveTimer
import app.timer.domain.Timer
import app.timer.domain.TimerId
import com.android.billingclient.api.Purchase
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.setting.SettingActivity
import com.google.android.material.textfield.TextInputLayout
import di.BaseApplication
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZonedDateTime

/** The drawer, the category menu and the category editor, driven from the timer list. */
@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Billing faked in test code: the plus product bought (state 0), pending (4), or nothing bought. */
    private fun billing(state: Int?) = Host.fakeBilling(object : BillingDataSource {
        // Calling either of these throws; these tests only read purchase updates.
        override suspend fun connect() = error("not used")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("not used")
        // Emits one list: empty for a null state, otherwise one plus-product purchase with the
        // given state and an empty signature.
        override fun purchaseUpdates() = flowOf(PurchaseData(listOfNotNull(state?.let {
            Purchase("""{"productId":"${app.getString(R.string.plus_product_id)}","purchaseState":$it}""", "")
        })))
        override fun errors() = emptyFlow<BillingException>()
    })

    /**
     * The same reflective lookup of a DI-built object by its component method name.
     */
    private fun <T> graph(method: String): T {
        val component = (app as BaseApplication).generatedComponent()
        @Suppress("UNCHECKED_CAST")
        return component.javaClass.getDeclaredMethod(method).apply { isAccessible = true }.invoke(component) as T
    }

    private fun addTimer(name: String, category: String) = runBlocking {
        // The name must match exactly one category, or single throws.
        val id = graph<ObserveCategories>("observeCategories")().first().single { it.name == category }.id
        // Each seeded timer gets an empty note stamped with the current time.
        graph<SaveTimer>("saveTimer").save(Timer(TimerId.getNewTimer(), name, id), HistoryDraft("", ZonedDateTime.now()))
    }

    /**
     * Depth-first text of every TextView beneath this view, buttons and edit fields included;
     * other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The fragment of [destination]'s entry on the back stack, once it is there and has its view or dialog. */
    private fun MainActivity.screen(destination: Int): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var fragment: Fragment? = null
        Host.waitUntil {
            // getBackStackEntry throws while the destination is not on the stack, so runCatching
            // turns that into null and the poll goes on. The entry's id is the tag the nav host
            // gives the fragment.
            fragment = runCatching { navController.getBackStackEntry(destination) }.getOrNull()
                ?.let { host.childFragmentManager.findFragmentByTag(it.id) }
            fragment?.view != null || (fragment as? DialogFragment)?.dialog?.isShowing == true
        }
        return fragment!!
    }

    private fun Fragment.rows() = requireView().requireViewById<RecyclerView>(R.id.recyclerView)
    private fun Fragment.texts() = rows().texts()
    private fun Fragment.click(row: String) {
        // Re-queried on each use because the RecyclerView may rebind or replace its children. Only
        // attached children are searched, so the row must be laid out.
        fun view() = rows().let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { row in it.texts() } }
        // Clicks only once the row exists and is enabled.
        Host.waitUntil { view()?.isEnabled == true }
        view()!!.performClick()
    }

    /**
     * Read afresh on each use from the timers fragment, so a recreated fragment's toolbar is
     * picked up.
     */
    private val MainActivity.toolbar get() = screen(R.id.timersFragment).requireView().requireViewById<Toolbar>(R.id.toolbar)
    private fun MainActivity.timers() = screen(R.id.timersFragment).requireView().requireViewById<View>(R.id.timers).texts()

    private fun MainActivity.drawer(): Fragment {
        Host.waitUntil { navController.currentDestination?.id == R.id.timersFragment }
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        return screen(R.id.drawerDialogFragment)
    }

    private fun MainActivity.categoryMenu(): Fragment {
        Host.waitUntil { navController.currentDestination?.id == R.id.timersFragment }
        // Fires the menu item's action as a tap would.
        toolbar.menu.performIdentifierAction(R.id.menuCategoryMenu, 0)
        return screen(R.id.categoryMenuDialogFragment)
    }

    /** Types [name] into the open editor, waits for its verdict (an error for a blank name) and taps save. */
    private fun MainActivity.save(name: String): Boolean {
        val editor = screen(R.id.editCategoryFragment).requireView()
        val field = editor.requireViewById<TextInputLayout>(R.id.textInputLayout)
        field.editText!!.setText(name)
        // For a blank name this waits for the error to appear, otherwise for it to clear. For
        // example, " " waits for the empty-name error before tapping save.
        Host.waitUntil { (field.error == null) == name.isNotBlank() }
        // Returns whether the save item's action reported the event handled; the tests expect
        // false for a blank name.
        return editor.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
    }

    private fun MainActivity.addCategory(name: String) {
        drawer().click(app.getString(R.string.add_category))
        assertTrue(save(name))
        // Waits for the return to the timer list.
        screen(R.id.timersFragment)
    }

    @Test
    fun drawerSelectsACategoryKeptAcrossARestartAndOpensSettingsAndPlus() {
        billing(null)
        val main = Host.launchMain()
        main.addCategory("Work")
        addTimer("Commute", "Work")
        addTimer("Walk", "")
        main.drawer().click("Work")
        // Choosing Work sets the title and filters out the timer in the other category.
        Host.waitUntil { main.toolbar.title == "Work" && "Walk" !in main.timers() }
        assertTrue("Commute" in main.timers())

        // A second launch must restore Work from stored settings.
        val restarted = Host.launchMain()
        Host.waitUntil { restarted.toolbar.title == "Work" && "Commute" in restarted.timers() }
        assertFalse("Walk" in restarted.timers())
        restarted.drawer().click(app.getString(R.string.all))
        Host.waitUntil { "Walk" in restarted.timers() && "Commute" in restarted.timers() }

        restarted.drawer().click(app.getString(R.string.settings))
        // The settings entry starts SettingActivity, seen as the next intent the shadow recorded.
        assertEquals(SettingActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
        restarted.drawer().click(app.getString(R.string.buy_plus))
        restarted.screen(R.id.plusModeDescriptionDialogFragment)
    }

    @Test
    fun drawerShowsThePendingPurchaseNote() {
        // Pending state per the billing helper's comment.
        billing(4)
        val drawer = Host.launchMain().drawer()
        drawer.click(app.getString(R.string.plus_pending))
        // While the purchase is pending, the buy entry is replaced by the pending one.
        assertFalse(app.getString(R.string.buy_plus) in drawer.texts())
        Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(app.getString(R.string.pending_plus_mode_message) in ShadowDialog.getLatestDialog().window!!.decorView.texts())
    }

    /**
     * The four sort labels, in the order the first one is looked up by index.
     */
    private val sorts = listOf(
        R.string.category_menu_item_sort_date_desc, R.string.category_menu_item_sort_date_asc,
        R.string.category_menu_item_sort_timer_desc, R.string.category_menu_item_sort_timer_asc,
    )

    /**
     * Keeps only the rows that are sort labels, in list order.
     */
    private fun Fragment.sorts() = texts().filter { it in sorts.map(app::getString) }

    @Test
    fun categoryMenuOffersPlusInsteadOfTheOtherSorts() {
        billing(null)
        val main = Host.launchMain()
        val menu = main.categoryMenu()
        menu.click(app.getString(R.string.category_menu_buy_plus))
        // Without plus, only the first sort is offered.
        assertEquals(listOf(app.getString(sorts[0])), menu.sorts())
        main.screen(R.id.plusModeDescriptionDialogFragment)
    }

    @Test
    fun categoryMenuKeepsThePlusSort() {
        billing(0)
        // Seeded as "b" then "a", so switching to name ascending visibly reorders them.
        addTimer("b", "")
        addTimer("a", "")
        val main = Host.launchMain()
        val menu = main.categoryMenu()
        Host.waitUntil { menu.sorts().size == 4 }
        menu.click(app.getString(R.string.category_menu_item_sort_timer_asc))
        // Ignores any other list texts and checks only the two seeded names' order.
        Host.waitUntil { main.timers().filter { it == "a" || it == "b" } == listOf("a", "b") }

        val again = Host.launchMain().categoryMenu()
        Host.waitUntil {
            val rows = again.rows().let { list -> (0 until list.childCount).map(list::getChildAt) }
            // Exactly one row has the ascending-name label, and the new launch must show its radio
            // button checked.
            rows.single { app.getString(R.string.category_menu_item_sort_timer_asc) in it.texts() }
                .requireViewById<android.widget.RadioButton>(R.id.radioButton).isChecked
        }
    }

    @Test
    fun categoryMenuEditsAndDeletesTheCurrentCategory() {
        billing(null)
        val main = Host.launchMain()
        main.addCategory("Work")
        addTimer("Commute", "Work")
        main.drawer().click("Work")
        Host.waitUntil { "Commute" in main.timers() }

        main.categoryMenu().click(app.getString(R.string.category_menu_item_edit))
        val editor = main.screen(R.id.editCategoryFragment).requireView()
        // The editor opens prefilled with the current category's name.
        Host.waitUntil { editor.requireViewById<TextInputLayout>(R.id.textInputLayout).editText!!.text.toString() == "Work" }
        assertTrue(main.save("Job"))
        Host.waitUntil { main.toolbar.title == "Job" }

        main.categoryMenu().click(app.getString(R.string.category_menu_item_delete))
        Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.category_menu_message_category_deleted) }
        // After deletion the title falls back to the all-timers label.
        Host.waitUntil { main.toolbar.title == app.getString(R.string.timers) }
        // The test expects the deleted category's timer to be gone from the list as well.
        assertFalse("Commute" in main.timers())
        assertFalse("Job" in main.drawer().texts())
    }

    @Test
    fun editorRefusesAnEmptyNameAndCreates() {
        billing(null)
        val main = Host.launchMain()
        main.drawer().click(app.getString(R.string.add_category))
        val editor = main.screen(R.id.editCategoryFragment).requireView()
        // A blank name is refused: the save action reports false and the editor stays open.
        assertFalse(main.save(" "))
        assertEquals(app.getString(R.string.error_name_empty), editor.requireViewById<TextInputLayout>(R.id.textInputLayout).error)
        assertEquals(R.id.editCategoryFragment, main.navController.currentDestination!!.id)
        assertTrue(main.save("Work"))
        main.screen(R.id.timersFragment)
        assertTrue("Work" in main.drawer().texts())
    }
}
