package app.history

import android.database.sqlite.SQLiteConstraintException
import errors.NotUniqueException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import time.Clock

class TimerRepository(
    private val dao: HistoryDao,
    private val clock: Clock,
) : HistoryRepository {

    override fun observeById(id: String): Flow<History> {
        // Fails with NoSuchElementException when no history has this id.
        return dao.observeById(id)
            .map { it.first() }
    }

    override fun observeByTimerId(timerId: String): Flow<List<History>> {
        return dao.observeByTimerId(timerId)
    }

    override suspend fun delete(history: History) {
        dao.delete(history)
    }

    override suspend fun update(history: History) {
        // The caller's updatedAt is always replaced by the clock's time.
        dao.update(history.copy(updatedAt = clock.now()))
    }

    override suspend fun insert(history: History) {
        try {
            dao.insert(
                history.copy(
                    updatedAt = clock.now(),
                ),
            )
        } catch (e: SQLiteConstraintException) {
            // Only unique-constraint violations become NotUniqueException, keeping the original as
            // cause; other constraint errors are rethrown unchanged.
            throw when {
                UniqueConstraintErrors.isUniqueConstraintViolation(e) -> {
                    NotUniqueException("History is not unique", e)
                }

                else -> e
            }
        }
    }
}
