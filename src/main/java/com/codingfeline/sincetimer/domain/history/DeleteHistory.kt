/*
 * Deletes one history entry by passing it to the history source.
 */
package com.codingfeline.sincetimer.domain.history

import app.timer.domain.History
import app.workinfo.HistorySource

class DeleteHistory(private val histories: HistorySource) {
    suspend operator fun invoke(history: History) {
        histories.deleteHistory(history)
    }
}
