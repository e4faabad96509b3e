package usecase

import app.timer2.History
import app.timer2.TimerId
import app.workinfo.WorkInfoSource
import kotlinx.coroutines.flow.Flow

/** A timer's history entries, newest first. */
class ObserveHistoryByTimerId(private val histories: WorkInfoSource) {
    fun observe(timerId: TimerId): Flow<List<History>> = histories.getWorkInfosByTag(timerId.value)
}
