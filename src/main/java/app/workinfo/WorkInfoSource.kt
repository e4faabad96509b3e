package app.workinfo

import app.timer2.History
import kotlinx.coroutines.flow.Flow

/**
 * The history entries as the use cases see them. Mind the names: pruneOldWork saves an entry
 * (insert or update) and saveWork deletes it.
 */
interface WorkInfoSource {
    fun getWorkInfoById(id: String): Flow<History?>

    suspend fun saveWork(history: History)

    fun getWorkInfosByTag(id: String): Flow<List<History>>

    suspend fun pruneOldWork(history: History)
}
