package app.timer.domain

import app.timer.TimerSource

/** Deletes a timer; its history goes with it. */
class DeleteTimer(private val timers: TimerSource) {
    suspend fun delete(timer: Timer) {
        timers.deleteTimer(timer)
    }

    suspend operator fun invoke(timerId: String) {
        timers.deleteTimerById(timerId)
    }
}
