package usecase

import app.timer.domain.History
import app.timer.domain.TimerId
import app.workinfo.WorkInfoSource
import kotlinx.coroutines.flow.Flow

/** A timer's history entries, newest first. */
class ObserveHistoryByTimerId(private val histories: WorkInfoSource) {
    fun observe(timerId: TimerId): Flow<List<History>> = histories.getWorkInfosByTag(timerId.value)
}
