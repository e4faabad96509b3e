package com.codingfeline.sincetimer.domain.history

import app.timer.domain.History
import app.timer.domain.HistoryId
import app.workinfo.HistorySource
import com.codingfeline.sincetimer.domain.error.TimestampAlreadyExistsException
import errors.NotUniqueException
import time.Clock

/**
 * Saves a history entry: a new one (id NEW_HISTORY) is added, an existing one updated. A timestamp
 * the timer already has throws TimestampAlreadyExistsException.
 */
class SaveHistory(
    private val histories: HistorySource,
    private val clock: Clock,
) {
    suspend operator fun invoke(history: History) {
        try {
            histories.saveHistory(history)
        } catch (e: NotUniqueException) {
            throw TimestampAlreadyExistsException(e)
        }
    }

    /** Records the timer now: a new entry with an empty note. */
    suspend operator fun invoke(timerId: String) {
        invoke(History(HistoryId.getNewHistory(), timerId, clock.now(), "", 0L))
    }
}
