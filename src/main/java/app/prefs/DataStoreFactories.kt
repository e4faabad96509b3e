package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** The theme setting's DataStore; one per process (the DI holds it as a singleton). */
object ThemeDataStoreFactory {
    @JvmStatic
    fun create(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("theme") }
}

/** The timer-format setting's DataStore; one per process. */
object ConfigDataStoreFactory {
    @JvmStatic
    fun create(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("config") }
}
