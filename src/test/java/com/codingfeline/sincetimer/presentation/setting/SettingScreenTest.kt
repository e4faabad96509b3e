/*
 * Runs SettingActivity as launched from MainActivity's drawer and checks its rows: theme and
 * timer-format pickers, database export and import, outside links and plus-mode status.
 * openSettings navigates the main screen, takes the intent it started from the shadow and builds
 * SettingActivity with it. Dialogs are found by title among the shown AlertDialogs. Started
 * intents are popped one at a time from the application's or activity's shadow queue. The billing
 * tests give the app a purchase flow the test emits into, so the plus state can change while the
 * screen is open.
 */
package com.codingfeline.sincetimer.presentation.setting

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.datastore.AppDatabaseFactory
import app.theme.ThemeType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.codingfeline.sincetimer.App
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.jakewharton.processphoenix.PhoenixActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screens run as a user runs them: from the drawer's settings entry, with the DI graph's classes. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openSettings(): SettingActivity {
        val main = Host.launchMain()
        // Navigating to the setting destination from the drawer starts SettingActivity, recorded
        // by the shadow as the next started intent.
        main.navController.navigate(R.id.drawer)
        main.navController.navigate(R.id.setting)
        val intent = shadowOf(main).nextStartedActivity
        // setup takes the activity through create, start and resume with that intent.
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    /**
     * The top list is the nav host's primary navigation fragment; the cast fails if another
     * destination is current.
     */
    private val SettingActivity.list: SettingTopFragment
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingTopFragment

    private fun SettingActivity.row(id: Int): View = list.requireView().requireViewById(id)

    private fun SettingActivity.text(id: Int) = (row(id) as TextView).text.toString()

    /** The alert dialog titled [title] once it shows. */
    private fun dialog(title: Int): AlertDialog {
        var shown: AlertDialog? = null
        Host.waitUntil {
            // lastOrNull picks the most recently shown dialog whose title matches the string
            // resource.
            shown = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == app.getString(title)
            }
            shown != null
        }
        return shown!!
    }

    /**
     * Clicks the list row at position index, so index follows the order of the dialog's items.
     */
    private fun choose(title: Int, index: Int) = dialog(title).listView.let { it.performItemClick(it, index, index.toLong()) }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one or null.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun themeIsSavedAndAppliedToTheWholeApp() {
        val settings = openSettings()
        Host.waitUntil { settings.text(R.id.nightModeValue) == app.getString(R.string.theme_type_system) }
        settings.row(R.id.nightMode).performClick()
        // Uses DARK's ordinal as the row position, so this relies on the picker listing themes in
        // enum order.
        choose(R.string.setting_top_pick_theme, ThemeType.DARK.ordinal)
        // The whole app follows at once (the screen is recreated in the new mode).
        Host.waitUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.delegate.localNightMode)
        // What the next start reads.
        assertEquals(ThemeType.DARK, runBlocking { (app as App).themeConfig.themeFlow().first() })
        // The default night mode is process-wide static state; resetting it keeps it from carrying
        // into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun timerFormatIsSavedAndShown() {
        val settings = openSettings()
        Host.waitUntil { settings.text(R.id.timerFormatValue) == app.getString(R.string.timer_format_type_day) }
        settings.row(R.id.timerFormat).performClick()
        // Position 1 corresponds to the year-month-day format checked next.
        choose(R.string.setting_top_pick_date_format, 1)
        Host.waitUntil { settings.text(R.id.timerFormatValue) == app.getString(R.string.timer_format_type_year_month_day) }
    }

    private fun export(settings: SettingActivity) {
        settings.row(R.id.exportData).performClick()
        Host.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.setting_top_db_exported) }
        // Clearing toasts keeps a later export's wait from matching this one's message.
        ShadowToast.reset()
    }

    /**
     * Backups are read from the app's external Documents directory; either !! throws if it is
     * missing or unreadable.
     */
    private fun backupFiles() = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.listFiles()!!.toList()

    @Test
    fun exportWritesTheDatabaseToABackupFileAndSaysSo() {
        val settings = openSettings()
        export(settings)
        val backup = backupFiles().single()
        SQLiteDatabase.openDatabase(backup.path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertTrue(it.rawQuery("SELECT * FROM category", null).use { rows -> rows.count } > 0)
        }
    }

    /**
     * Opens the app's database file directly, outside the app's data layer; callers close it
     * through use.
     */
    private fun database() = SQLiteDatabase.openDatabase(app.getDatabasePath(AppDatabaseFactory.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READWRITE)

    private fun categoryNamed(name: String) = database().use { db ->
        db.rawQuery("SELECT name FROM category WHERE name = ?", arrayOf(name)).use { it.count }
    }

    @Test
    fun importStagesTheFileRestartsAndReplacesTheDatabaseAtTheNextStart() {
        val settings = openSettings()
        // The row is inserted before export and deleted afterwards, so the backup holds it and the
        // live database does not. The count then goes from 0 to 1 only if the import restored the
        // backup.
        database().use { it.execSQL("INSERT INTO category (id, name, type) VALUES ('backed-up', 'Backed up', 1)") }
        export(settings)
        database().use { it.execSQL("DELETE FROM category WHERE id = 'backed-up'") }

        settings.row(R.id.importData).performClick()
        // The privacy dialog must be confirmed before the file picker is launched.
        dialog(R.string.privacy_dialog_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var picker: Intent? = null
        Host.waitUntil { picker = shadowOf(settings).nextStartedActivityForResult?.intent; picker != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.action)
        // Returns the backup's file Uri as the picker's result.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backupFiles().single())))
        var restart: Intent? = null
        // Polls the started intents, discarding others, until the restart through PhoenixActivity
        // appears.
        Host.waitUntil { restart = nextStarted(); restart?.component?.className == PhoenixActivity::class.java.name }
        // Choosing the file only stages it; the live database is unchanged until the next start.
        assertEquals(0, categoryNamed("Backed up"))

        // The next start: App runs the import before anything opens the database.
        runBlocking { (app as App).importDBIfNeeded.execute() }
        assertEquals(1, categoryNamed("Backed up"))
    }

    @Test
    fun linksShareLicencesVersionAndConsentRows() {
        val settings = openSettings()
        Host.waitUntil { settings.list.view != null }
        // Clicks a row and polls until it has started an intent, then returns that intent.
        fun opened(row: Int): Intent {
            settings.row(row).performClick()
            var intent: Intent? = null
            Host.waitUntil { intent = nextStarted(); intent != null }
            return intent!!
        }
        assertEquals(app.getString(R.string.url_privacy_policy), opened(R.id.privacyPolicy).dataString)
        assertEquals(app.getString(R.string.url_developer), opened(R.id.followDeveloper).dataString)
        assertEquals(app.getString(R.string.url_play_store), opened(R.id.googlePlay).dataString)
        opened(R.id.share).let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals(app.getString(R.string.share_text), it.getStringExtra(Intent.EXTRA_TEXT))
        }
        assertEquals(OssLicensesMenuActivity::class.java.name, opened(R.id.ossLicense).component!!.className)
        assertEquals("1.12.0 (119)", settings.text(R.id.labelAppVersion))
        assertEquals(app.getString(R.string.url_changelog), opened(R.id.appVersion).dataString)
        // The consent stand-in requires no consent, so there is nothing to update.
        assertEquals(View.GONE, settings.row(R.id.updateConsent).visibility)
    }

    /**
     * replay = 1 keeps the latest emission for collectors that subscribe after it, such as the
     * screen opened after the first emit.
     */
    private val purchases = MutableSharedFlow<PurchaseData>(replay = 1)
    /**
     * Counts connect calls; the purchase test expects exactly one.
     */
    private var connections = 0
    /**
     * ProductDetails is built from JSON through its String constructor, reached by reflection. In
     * micros, 250000000 is 250, matching the "¥250" the dialog must show.
     */
    private val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance(
            """{"productId":"plus_mode","type":"inapp","title":"Plus","name":"Plus","description":"No ads",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"¥250","priceAmountMicros":250000000,"priceCurrencyCode":"JPY"}}""",
        )

    /** Billing faked in test code: the purchase lists and the product come from the test. */
    private fun fakeBilling() = Host.fakeBilling(object : BillingDataSource {
        // Builds a BillingClient with a listener that ignores updates.
        override suspend fun connect(): BillingClient {
            connections++
            return BillingClient.newBuilder(app).setListener { _, _ -> }
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        }
        // Answers OK with only the details whose product id was requested.
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) =
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build() to
                listOf(details).filter { it.productId in productIds }
        override fun purchaseUpdates() = purchases
        override fun errors() = emptyFlow<BillingException>()
    })

    private fun purchase(state: Int) = PurchaseData(listOf(Purchase("""{"productId":"plus_mode","purchaseState":$state}""", "")))

    /**
     * The plus buttons live in the action bar's custom view; this is null when there is none.
     */
    private fun SettingActivity.plusButton(id: Int): View? = supportActionBar!!.customView?.findViewById(id)

    @Test
    fun bannerAndPlusButtonFollowThePlusStatus() {
        fakeBilling()
        // Starts with no purchases.
        runBlocking { purchases.emit(PurchaseData(emptyList<Any>())) }
        val settings = openSettings()
        val ad = settings.requireViewById<View>(R.id.adContainer)
        // With no purchase, the banner shows an AdView and the action bar offers the close-icon
        // button.
        Host.waitUntil { ad.visibility == View.VISIBLE && settings.plusButton(R.id.closeIconView) != null }
        assertTrue((ad as android.view.ViewGroup).getChildAt(0) is AdView)
        settings.plusButton(R.id.closeIconView)!!.performClick()
        Host.waitUntil { settings.supportFragmentManager.findFragmentByTag("PlusModeDescriptionDialogFragment") != null }
        (settings.supportFragmentManager.findFragmentByTag("PlusModeDescriptionDialogFragment") as DialogFragment).dismiss()

        // A purchase in state 4 swaps in the back-icon button, which opens the pending dialog.
        runBlocking { purchases.emit(purchase(4)) }
        Host.waitUntil { settings.plusButton(R.id.backIconView) != null }
        settings.plusButton(R.id.backIconView)!!.performClick()
        dialog(R.string.pending_plus_mode_title)

        // A purchase in state 0 hides the banner and removes the custom view.
        runBlocking { purchases.emit(purchase(0)) }
        Host.waitUntil { ad.visibility == View.GONE && settings.supportActionBar!!.customView == null }
    }

    @Test
    fun plusDialogShowsTheProductAndBuysItThroughTheActivitysLauncher() {
        fakeBilling()
        runBlocking { purchases.emit(PurchaseData(emptyList<Any>())) }
        val settings = openSettings()
        Host.waitUntil { settings.plusButton(R.id.closeIconView) != null }
        settings.plusButton(R.id.closeIconView)!!.performClick()
        lateinit var dialog: AlertDialog
        Host.waitUntil {
            val fragment = settings.supportFragmentManager.findFragmentByTag("PlusModeDescriptionDialogFragment") as DialogFragment?
            (fragment?.dialog as AlertDialog?)?.also { dialog = it }?.findViewById<TextView>(R.id.price)?.text == "¥250"
        }
        assertEquals("No ads", dialog.requireViewById<TextView>(R.id.description).text.toString())
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Buying connects billing once and dismisses the dialog.
        Host.waitUntil { connections == 1 && settings.supportFragmentManager.findFragmentByTag("PlusModeDescriptionDialogFragment") == null }
        assertNull(settings.supportFragmentManager.findFragmentByTag("PlusModeDescriptionDialogFragment"))
    }
}
