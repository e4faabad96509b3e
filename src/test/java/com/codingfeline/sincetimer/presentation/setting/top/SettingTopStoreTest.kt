/*
 * Drives the settings list's store end to end. SettingTopFactory builds it from a consent store, a
 * theme slice and the settings slice, over the app's real preference stores and a BackupManager
 * whose database factory throws. Init is dispatched once, as the store is built. Exceptions thrown
 * inside processors do not reach the test thread; the store's CoroutineExceptionHandler completes
 * the failures deferred, which the test awaits. Effects are read from effectsFlow through
 * getContentIfNotHandled.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import android.app.Application
import android.net.Uri
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.consent.ConsentReducer
import app.external.ExternalNavigator
import app.forwarding.ThemeReducer
import app.plus.ObservePlusMode
import app.prefs.ThemeDataStoreFactory
import app.prefs.ConfigDataStoreFactory
import backup.BackupManager
import com.jakewharton.threetenabp.AndroidThreeTen
import config.SettingTopSlice
import config.TimerFormatConfig
import db.ExportDatabase
import db.PrepareDbImport
import dispatcher.AppDispatchers
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import store.Store
import theme.ThemeConfig
import time.Clock
import usecase.ObserveTheme
import usecase.UpdateTheme

/** The settings list's error paths, through its store as the DI graph builds it over the real backup code; the
 * processors' failures go to the store's exception handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTopStoreTest {
    /**
     * AndroidThreeTen must be initialised with the application before ZonedDateTime can load its
     * time zone data, so it runs while this field is built, ahead of the backup's clock.
     */
    private val context = RuntimeEnvironment.getApplication().also { AndroidThreeTen.init(it) }
    /**
     * Main work goes to Dispatchers.Default, not the Robolectric main looper, which the test
     * thread holds while it blocks inside runBlocking.
     */
    private val dispatchers = AppDispatchers(main = Dispatchers.Default, io = Dispatchers.IO)
    /**
     * The first exception the handler sees completes this deferred; complete on an already
     * completed deferred does nothing, so only the first failure is observed.
     */
    private val failures = CompletableDeferred<Throwable>()

    // Billing faked in test code.
    private val unpaid = object : BillingDataSource {
        override suspend fun connect() = error("no billing service")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("no billing service")
        // One purchase list with no purchases in it.
        override fun purchaseUpdates() = flowOf(PurchaseData(emptyList<Any>()))
        override fun errors() = emptyFlow<BillingException>()
    }

    // A backup whose database cannot be opened.
    private val backup = BackupManager(context, { error("no database") }, dispatchers, object : Clock {
        override fun now(): ZonedDateTime = ZonedDateTime.now()
    })

    /**
     * ObserveTheme and UpdateTheme share this one ThemeConfig, so both work on the same data
     * store.
     */
    private val themes = ThemeConfig(ThemeDataStoreFactory.create(context))
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly built store
     * that has just received Init.
     */
    private val store = SettingTopFactory.createStore(
        SettingTopFactory.createSlice(
            ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(unpaid), { emptyFlow() }, dispatchers)),
            ThemeReducer.ThemeSlice(ThemeReducer.ThemeProcessor(ObserveTheme(themes), UpdateTheme(themes), dispatchers)),
            SettingTopSlice(
                SettingTopReducer(ExternalNavigator(context)),
                SettingTopProcessor(TimerFormatConfig(ConfigDataStoreFactory.create(context)), PrepareDbImport(backup), ExportDatabase(backup), dispatchers),
            ),
        ),
        dispatchers,
        Store.Settings(CoroutineExceptionHandler { _, e -> failures.complete(e) }, dispatchers.main),
    ).also { it.dispatch(SettingTopAction.Init) }

    /**
     * withTimeout throws after 20 seconds instead of letting the run hang when an expected failure
     * or effect never arrives.
     */
    private fun <T> await(block: suspend () -> T) = runBlocking { withTimeout(20_000) { block() } }

    @Test
    fun failedExportIsNotReportedAndAFileThatIsNoDatabaseIsRefused() {
        // The export reaches BackupManager, whose database factory throws; the handler then
        // completes failures with that "no database" exception.
        store.dispatch(SettingTopAction.ExportDb)
        assertEquals("no database", await { failures.await() }.message)
        // The change log effect comes after whatever the failed export's finish produced.
        store.dispatch(SettingTopAction.ShowChangeLog)
        // takeWhile stops at OpenChangeLog and leaves it out, so the list holds only the effects
        // emitted before the change log, including anything the failed export produced.
        val effects = await {
            store.effectsFlow.map { it.getContentIfNotHandled() }.takeWhile { it != SettingTopEffect.OpenChangeLog }.toList()
        }
        assertFalse(SettingTopEffect.ExportDbDone in effects)

        // A plain text file in the cache directory; its file Uri goes in as a string, and the
        // import must answer ImportDbResult(false) rather than throw.
        val text = File(context.cacheDir, "notes.txt").apply { writeText("not a database") }
        store.dispatch(SettingTopAction.ImportDb(Uri.fromFile(text).toString()))
        // first skips every entry whose getContentIfNotHandled gives null and returns the first
        // entry that still has content.
        assertEquals(SettingTopEffect.ImportDbResult(false), await { store.effectsFlow.first { it.getContentIfNotHandled() != null }.effect })
    }
}
