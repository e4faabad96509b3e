package app.timer.domain

import app.timer.TimerSource
import com.codingfeline.sincetimer.domain.error.TimestampAlreadyExistsException
import errors.NotUniqueException

/**
 * Saves a timer: a new one (id NEW_TIMER) is added under a generated id, an existing one renamed
 * or moved. A name already used in the category throws TimerNameAlreadyExistsException.
 */
class SaveTimer(private val timers: TimerSource) {
    suspend fun save(timer: Timer) {
        timers.saveTimer(timer)
    }

    /** Saves the timer and adds the draft as a new history entry, both or neither. */
    suspend fun save(timer: Timer, draft: HistoryDraft) {
        try {
            timers.saveTimerWithHistory(timer, draft)
        } catch (e: NotUniqueException) {
            throw TimestampAlreadyExistsException(e)
        }
    }
}
