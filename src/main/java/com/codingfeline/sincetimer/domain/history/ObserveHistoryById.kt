package com.codingfeline.sincetimer.domain.history

import app.timer.domain.History
import app.workinfo.HistorySource
import kotlinx.coroutines.flow.Flow

/** One history entry; null once it is gone. */
class ObserveHistoryById(private val histories: HistorySource) {
    operator fun invoke(historyId: String): Flow<History?> = histories.observeHistory(historyId)
}
