/*
 * Hands a timer's raw id value to the history source and returns its flow unchanged.
 */
package usecase

import app.timer.domain.History
import app.timer.domain.TimerId
import app.workinfo.HistorySource
import kotlinx.coroutines.flow.Flow

/** A timer's history entries, newest first. */
class ObserveHistoryByTimerId(private val histories: HistorySource) {
    fun observe(timerId: TimerId): Flow<List<History>> = histories.observeHistoriesByTimerId(timerId.value)
}
