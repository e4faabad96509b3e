package com.codingfeline.sincetimer.domain.history

import app.timer.domain.History
import app.workinfo.WorkInfoSource
import kotlinx.coroutines.flow.Flow

/** One history entry; null once it is gone. */
class ObserveHistoryById(private val histories: WorkInfoSource) {
    operator fun invoke(historyId: String): Flow<History?> = histories.getWorkInfoById(historyId)
}
