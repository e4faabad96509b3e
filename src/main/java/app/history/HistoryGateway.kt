/*
 * Implements HistoryRepository on top of HistoryDao. Reads pass straight through as flows, and the
 * single-id lookup maps the DAO's list to its first element. Insert and update stamp each history
 * with the clock's current epoch milliseconds before writing. Both go through a shared wrapper
 * that turns a unique-constraint failure into NotUniqueException, while delete calls the DAO
 * directly.
 */
package app.history

import android.database.sqlite.SQLiteConstraintException
import errors.NotUniqueException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import time.Clock

class HistoryGateway(
    private val dao: HistoryDao,
    private val clock: Clock,
) : HistoryRepository {

    override fun observeById(id: String): Flow<History?> {
        // Emits null when no history has this id.
        return dao.observeById(id)
            .map { it.firstOrNull() }
    }

    override fun observeByTimerId(timerId: String): Flow<List<History>> {
        return dao.observeByTimerId(timerId)
    }

    override suspend fun delete(history: History) {
        dao.delete(history)
    }

    override suspend fun update(history: History) {
        // Copies the history with its fifth constructor value replaced by the clock's current time
        // in epoch milliseconds, so any value the caller passed there is discarded.
        write { dao.update(history.copy(history.id, history.timerId, history.timestamp, history.note, clock.now().toInstant().toEpochMilli())) }
    }

    override suspend fun insert(history: History) {
        write {
            dao.insert(
                history.copy(history.id, history.timerId, history.timestamp, history.note,
                    clock.now().toInstant().toEpochMilli(),
                ),
            )
        }
    }

    // An edited entry moved onto a used timestamp is refused the same way as a new one.
    private suspend fun write(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: SQLiteConstraintException) {
            // Only a unique-constraint violation becomes NotUniqueException, with the original
            // exception kept as its cause; any other constraint failure is rethrown unchanged.
            throw when {
                UniqueConstraintErrors.isUniqueConstraintViolation(e) -> {
                    NotUniqueException("History is not unique", e)
                }

                else -> e
            }
        }
    }
}
