package app.timer.domain

import app.timer.TimerSource
import kotlinx.coroutines.flow.Flow

/** One timer with its category; null while no timer has the id. */
class ObserveTimerWithCategoryByTimerId(private val timers: TimerSource) {
    fun observe(id: String): Flow<TimerWithCategory?> = timers.observeTimerWithCategory(id)
}
