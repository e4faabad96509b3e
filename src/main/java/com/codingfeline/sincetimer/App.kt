/*
 * Serves as the Hilt application class. At startup it keeps the app-wide night mode in step with
 * the theme setting, runs the app initializer and performs a blocking database import. All of this
 * is skipped inside the ProcessPhoenix restart process.
 */
package com.codingfeline.sincetimer

import androidx.appcompat.app.AppCompatDelegate
import dagger.hilt.android.HiltAndroidApp
import database.ImportDBIfNeeded
import di.AppInitializer
import di.BaseApplication
import dispatcher.AppDispatchers
import com.jakewharton.processphoenix.ProcessPhoenix
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import theme.ThemeConfig

@HiltAndroidApp
class App : BaseApplication(), CoroutineScope {
    companion object {}

    /**
     * Coroutines launched in this application scope, such as the theme collector, run on the
     * injected main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.main

    @Inject
    lateinit var themeConfig: ThemeConfig

    @Inject
    lateinit var dispatcherProvider: AppDispatchers

    @Inject
    lateinit var importDBIfNeeded: ImportDBIfNeeded

    override fun onCreate() {
        // Returning before super.onCreate means no lateinit field below is read in the restart
        // process.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return
        }

        super.onCreate()
        // The flow is collected for the whole app lifetime, and each emitted theme updates the
        // default night mode.
        themeConfig.themeFlow().onEach {
            AppCompatDelegate.setDefaultNightMode(it.mode)
        }.launchIn(this)
        AppInitializer.get().init(this)
        // This blocks the calling thread until the import finishes, so the work that follows
        // onCreate sees the imported database.
        runBlocking { importDBIfNeeded.execute() }
    }
}
