/*
 * Adapts TimerDao to TimerRepository. Inserts and updates run through nameChecked, which turns a
 * unique-name constraint failure into TimerNameAlreadyExistsException; deletes go straight to the
 * DAO. Reads cast the DAO's flows to their element types.
 */
package app.timer.local

import android.database.sqlite.SQLiteConstraintException
import app.timer.domain.TimerNameAlreadyExistsException
import app.timer.domain.TimerSort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The timer local gateway over TimerDao: a duplicate name in a category is reported as such. */
class TimerGateway(private val dao: TimerDao) : TimerRepository {

    override suspend fun insertTimer(timer: Timer) {
        nameChecked { dao.insertTimer(timer) }
    }

    override suspend fun updateTimer(timer: Timer) {
        nameChecked { dao.updateTimer(timer) }
    }

    override suspend fun deleteTimer(id: String) {
        dao.deleteTimer(id)
    }

    /**
     * The DAO emits a list for one id. firstOrNull turns an empty list into null, so a deleted or
     * unknown timer shows up as a null emission.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeTimerWithCategory(id: String): Flow<TimerWithCategory?> =
        (dao.observeTimerWithCategory(id) as Flow<List<TimerWithCategory>>).map { it.firstOrNull() }

    @Suppress("UNCHECKED_CAST")
    override fun observeFullTimers(categoryId: String?, timerSort: TimerSort): Flow<List<FullTimer>> =
        dao.getFullTimers(categoryId, timerSort) as Flow<List<FullTimer>>

    private suspend fun nameChecked(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: SQLiteConstraintException) {
            // Any other constraint failure is rethrown unchanged.
            throw if (TimerConstraintErrors.isUniqueNameViolation(e)) TimerNameAlreadyExistsException(e) else e
        }
    }
}
