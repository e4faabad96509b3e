/*
 * Checks that the theme and the timer format reach DataStore and are read back by new readers. A
 * theme store saves DARK and is disposed, and a second store built over the same DataStore must
 * load DARK on Init. Then the timer format is read as its default, saved, and read again through a
 * new config object.
 */
package app.forwarding

import android.app.Application
import app.prefs.ThemeDataStoreFactory
import app.prefs.ConfigDataStoreFactory
import app.theme.ThemeType
import config.TimerFormatConfig
import dispatcher.AppDispatchers
import format.TimerFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.Store
import store.StoreFactory
import theme.ThemeConfig
import usecase.ObserveTheme
import usecase.UpdateTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsPersistenceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun themeAndTimerFormatSurviveANewStore() = runBlocking {
        val themes = ThemeDataStoreFactory.create(context)
        // Each store gets fresh ThemeConfig objects, but all share the one themes DataStore, so
        // only stored data carries from one store to the next.
        fun newStore() = StoreFactory.create(
            ThemeReducer.State.loading(),
            CoroutineScope(Dispatchers.Default),
            ThemeReducer.ThemeSlice(
                ThemeReducer.ThemeProcessor(ObserveTheme(ThemeConfig(themes)), UpdateTheme(ThemeConfig(themes)), AppDispatchers(main = Dispatchers.Default)),
            ),
            Store.Settings(),
        )
        val first = newStore()
        // Init and SaveTheme go in as one batch, in that order.
        first.dispatchActions(listOf(ThemeReducer.Action.Init, ThemeReducer.Action.SaveTheme(ThemeType.DARK)))
        // Waits for the state to show DARK before the first store is disposed.
        withTimeout(30_000) { first.stateFlow.first { it.themeType == ThemeType.DARK } }
        first.dispose()
        val second = newStore()
        second.dispatch(ThemeReducer.Action.Init)
        // Loading over means the theme has been read from storage; it must be the DARK the first
        // store saved.
        assertEquals(ThemeType.DARK, withTimeout(30_000) { second.stateFlow.first { !it.isLoading } }.themeType)
        second.dispose()

        val formats = ConfigDataStoreFactory.create(context)
        // Nothing is stored for the format yet in this test's app, so the first read gives DAY.
        assertEquals(TimerFormat.DAY, TimerFormatConfig(formats).observe().first())
        TimerFormatConfig(formats).save(TimerFormat.YEAR_MONTH_DAY)
        // A new TimerFormatConfig reads the saved value back, so it came from storage and not from
        // an object's memory.
        assertEquals(TimerFormat.YEAR_MONTH_DAY, TimerFormatConfig(formats).observe().first())
    }
}
