package app.workinfo

import app.timer.domain.History
import kotlinx.coroutines.flow.Flow

/**
 * The history entries as the use cases see them: saveWork inserts or updates an entry and
 * deleteWork deletes it.
 */
interface WorkInfoSource {
    fun getWorkInfoById(id: String): Flow<History?>

    suspend fun deleteWork(history: History)

    fun getWorkInfosByTag(timerId: String): Flow<List<History>>

    suspend fun saveWork(history: History)
}
