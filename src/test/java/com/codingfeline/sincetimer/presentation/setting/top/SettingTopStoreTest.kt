package com.codingfeline.sincetimer.presentation.setting.top

import android.app.Application
import android.net.Uri
import app.consent.ConsentReducer
import app.datastore.AppDatabaseFactory
import app.datastore.DefaultCategoryCallback
import app.external.ExternalNavigator
import app.forwarding.ThemeReducer
import app.plus.ObservePlusMode
import app.prefs.AnalyticsDataStoreFactory
import app.prefs.ConfigDataStoreFactory
import app.theme.ThemeType
import backup.BackupManager
import com.codingfeline.sincetimer.R
import com.jakewharton.threetenabp.AndroidThreeTen
import config.SliceConfig
import config.TimerFormatConfig
import database.ImportDBIfNeeded
import db.ExportDatabase
import db.PrepareDbImport
import dispatcher.AppDispatchers
import format.TimerFormat
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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

/** The settings list's store as the DI graph builds it, over the real database, backup and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingTopStoreTest {
    private val context = RuntimeEnvironment.getApplication().also { AndroidThreeTen.init(it) }
    private val dispatchers = AppDispatchers(main = Dispatchers.Default, io = Dispatchers.IO)
    private val db = AppDatabaseFactory.create(context, DefaultCategoryCallback())
    private val backup = BackupManager(context, { db }, dispatchers, object : Clock {
        override fun now(): ZonedDateTime = ZonedDateTime.now()
    })
    private val formats = TimerFormatConfig(ConfigDataStoreFactory.create(context))
    private val themes = ThemeConfig(AnalyticsDataStoreFactory.create(context))

    private val failures = CompletableDeferred<Throwable>()

    private fun newStore(exportDatabase: ExportDatabase = ExportDatabase(backup)) = SettingTopFactory.createStore(
        SettingTopFactory.createSlice(
            ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(Billing.unpaid), { emptyFlow() }, dispatchers)),
            ThemeReducer.ThemeStore(ThemeReducer.ThemeProcessor(ObserveTheme(themes), UpdateTheme(themes), dispatchers)),
            SliceConfig(
                SettingTopReducer(ExternalNavigator(context)),
                TopSettingEffectHandler(formats, PrepareDbImport(backup), exportDatabase, dispatchers),
            ),
        ),
        dispatchers,
        Store.Settings(CoroutineExceptionHandler { _, e -> failures.complete(e) }, dispatchers.main),
    ).also { it.dispatch(SettingTopAction.ShowPlusOptions) }

    private fun <T> await(block: suspend () -> T) = runBlocking { withTimeout(20_000) { block() } }

    private fun Store<SettingsState, SettingTopAction, SettingTopEffect>.nextEffect() =
        await { effectsFlow.first { it.getContentIfNotHandled() != null }.effect }

    private fun categories() = db.openHelper.readableDatabase.query("SELECT name FROM category ORDER BY name").use {
        generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
    }

    @Test
    fun themeIsSavedAndOfferedAsTheCurrentChoice() {
        val store = newStore()
        store.dispatch(SettingTopAction.ThemeAction(ThemeReducer.Action.SaveTheme(ThemeType.DARK)))
        await { store.stateFlow.first { it.theme.themeType == ThemeType.DARK } }
        assertEquals(ThemeType.DARK, await { themes.themeFlow().first() })
        store.dispatch(SettingTopAction.ShowThemePicker)
        assertEquals(SettingTopEffect.ShowThemePickerEffect(ThemeType.DARK), store.nextEffect())
    }

    @Test
    fun timerFormatIsSavedAndShown() {
        val store = newStore()
        assertEquals(TimerFormat.DAY, await { store.stateFlow.first { !it.isLoading } }.timerFormat)
        store.dispatch(SettingTopAction.SaveTimerFormat(TimerFormat.YEAR_MONTH_DAY))
        await { store.stateFlow.first { it.timerFormat == TimerFormat.YEAR_MONTH_DAY } }
        assertEquals(TimerFormat.YEAR_MONTH_DAY, await { formats.observe().first() })
        store.dispatch(SettingTopAction.ShowTimerFormatPicker)
        assertEquals(SettingTopEffect.ShowTimerFormatPickerEffect(TimerFormat.YEAR_MONTH_DAY), store.nextEffect())
    }

    @Test
    fun linksAndShareCarryTheAppsValues() {
        val store = newStore()
        store.dispatch(SettingTopAction.ShowPrivacyPolicy)
        assertEquals(SettingTopEffect.OpenBrowser(context.getString(R.string.url_privacy_policy)), store.nextEffect())
        store.dispatch(SettingTopAction.Share)
        assertEquals(SettingTopEffect.ShareContent(context.getString(R.string.share_text)), store.nextEffect())
    }

    @Test
    fun exportedBackupIsStagedAndReplacesTheDatabaseAtTheNextStart() {
        db.openHelper.writableDatabase.execSQL("INSERT INTO category (id, name, type) VALUES ('b', 'Backed up', 1)")
        val store = newStore()
        store.dispatch(SettingTopAction.ExportDb)
        assertEquals(SettingTopEffect.ExportDbDone, store.nextEffect())
        val exported = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!.listFiles()!!.single()
        db.openHelper.writableDatabase.execSQL("DELETE FROM category WHERE id = 'b'")

        store.dispatch(SettingTopAction.ImportDb(Uri.fromFile(exported).toString()))
        assertEquals(SettingTopEffect.ImportDbResult(true), store.nextEffect())
        db.close()
        await { ImportDBIfNeeded(backup).execute() }
        val reopened = AppDatabaseFactory.create(context, DefaultCategoryCallback())
        val names = reopened.openHelper.readableDatabase.query("SELECT name FROM category WHERE id = 'b'").use {
            it.moveToFirst(); it.getString(0)
        }
        assertEquals("Backed up", names)
    }

    @Test
    fun failedExportIsNotReportedAndAFileThatIsNoDatabaseIsRefused() {
        val store = newStore(ExportDatabase(BackupManager(context, { error("no database") }, dispatchers, object : Clock {
            override fun now(): ZonedDateTime = ZonedDateTime.now()
        })))
        store.dispatch(SettingTopAction.ExportDb)
        assertEquals("no database", await { failures.await() }.message)
        // The change log effect comes after whatever the failed export's finish produced.
        store.dispatch(SettingTopAction.ShowChangeLog)
        val effects = await {
            store.effectsFlow.map { it.getContentIfNotHandled() }.takeWhile { it != SettingTopEffect.OpenChangeLog }.toList()
        }
        assertFalse(SettingTopEffect.ExportDbDone in effects)

        val text = File(context.cacheDir, "notes.txt").apply { writeText("not a database") }
        store.dispatch(SettingTopAction.ImportDb(Uri.fromFile(text).toString()))
        assertEquals(SettingTopEffect.ImportDbResult(false), store.nextEffect())
    }
}
