package com.codingfeline.sincetimer.domain.history

import app.timer.domain.History
import app.workinfo.WorkInfoSource

class DeleteHistory(private val histories: WorkInfoSource) {
    suspend operator fun invoke(history: History) {
        histories.deleteWork(history)
    }
}
