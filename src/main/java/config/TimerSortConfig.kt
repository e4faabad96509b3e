/*
 * Keeps the timer sort order as its value string in a preferences DataStore and observes it as a
 * Flow with an UPDATED_AT_DESC fallback. It also builds that DataStore from a file named settings.
 */
package config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.timer.domain.TimerSort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The timer list's sort order, kept in its own preferences DataStore; UPDATED_AT_DESC until one is saved. */
class TimerSortConfig(private val dataStore: DataStore<Preferences>) {
    /**
     * A missing key gives null, which matches no entry because the setter only ever writes a
     * String; that case and any unmatched string both yield UPDATED_AT_DESC, and
     * distinctUntilChanged suppresses re-emits from other keys.
     */
    fun timerSort(): Flow<TimerSort> = dataStore.data
        .map { prefs -> TimerSort.entries.firstOrNull { it.value == prefs[KEY] } ?: TimerSort.UPDATED_AT_DESC }
        .distinctUntilChanged()

    suspend fun setTimerSort(sort: TimerSort) {
        dataStore.edit { it[KEY] = sort.value }
    }

    private companion object {
        val KEY = stringPreferencesKey("timer_sort")
    }
}

/** The sort setting's DataStore; one per process. */
object SettingsDataStoreFactory {
    @JvmStatic
    fun create(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }
}
