package config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The category the timer list shows, kept in its own preferences DataStore; null (all) until one is chosen. */
class CategoryConfig(private val dataStore: DataStore<Preferences>) {
    fun currentCategoryId(): Flow<String?> = dataStore.data.map { it[KEY] }.distinctUntilChanged()

    suspend fun setCurrentCategoryId(categoryId: String?) {
        dataStore.edit { if (categoryId == null) it.remove(KEY) else it[KEY] = categoryId }
    }

    private companion object {
        val KEY = stringPreferencesKey("category_id")
    }
}

/** The selected category's DataStore; one per process. */
object CategoryDataStoreFactory {
    @JvmStatic
    fun create(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("category") }
}
