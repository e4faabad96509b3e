/*
 * Stores the chosen theme as its enum name under one string key and reads it back as a flow.
 */
package theme

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.theme.ThemeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The theme setting, kept in its own preferences DataStore; SYSTEM until one is saved. */
class ThemeConfig(private val dataStore: DataStore<Preferences>) {
    /**
     * A missing key, or a stored name that no ThemeType entry matches (say, after an entry is
     * renamed), reads as SYSTEM; distinctUntilChanged drops repeats from edits that leave this
     * value unchanged.
     */
    fun themeFlow(): Flow<ThemeType> = dataStore.data
        .map { prefs -> prefs[KEY]?.let { name -> ThemeType.entries.firstOrNull { it.name == name } } ?: ThemeType.SYSTEM }
        .distinctUntilChanged()

    suspend fun save(theme: ThemeType) {
        // Saving by name means reads match on ThemeType.name, so entry names must stay stable.
        dataStore.edit { it[KEY] = theme.name }
    }

    private companion object {
        val KEY = stringPreferencesKey("theme")
    }
}
