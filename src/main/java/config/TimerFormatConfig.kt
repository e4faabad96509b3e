/*
 * Stores the timer format as the enum's name in a string preference and observes it as a Flow,
 * falling back to DAY when nothing is stored.
 */
package config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import format.TimerFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The timer-format setting, kept in its own preferences DataStore; DAY until one is saved. */
class TimerFormatConfig(private val dataStore: DataStore<Preferences>) {
    /**
     * A stored name that matches no entry also maps to DAY; distinctUntilChanged drops the repeat
     * emissions caused by edits to other keys in the same store.
     */
    fun observe(): Flow<TimerFormat> = dataStore.data
        .map { prefs -> prefs[KEY]?.let { name -> TimerFormat.entries.firstOrNull { it.name == name } } ?: TimerFormat.DAY }
        .distinctUntilChanged()

    suspend fun save(format: TimerFormat) {
        dataStore.edit { it[KEY] = format.name }
    }

    private companion object {
        val KEY = stringPreferencesKey("timer_format")
    }
}
