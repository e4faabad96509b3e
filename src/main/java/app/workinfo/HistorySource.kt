package app.workinfo

import app.timer.domain.History
import kotlinx.coroutines.flow.Flow

/**
 * The history entries as the use cases see them: saveHistory inserts or updates an entry and
 * deleteHistory deletes it.
 */
interface HistorySource {
    fun observeHistory(id: String): Flow<History?>

    suspend fun deleteHistory(history: History)

    fun observeHistoriesByTimerId(timerId: String): Flow<List<History>>

    suspend fun saveHistory(history: History)
}
