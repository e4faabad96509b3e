package timerusecase

import app.timer.TimerSource
import app.timer.domain.FullTimer
import app.timer.domain.TimerSort
import kotlinx.coroutines.flow.Flow

/** The timer list of one category (all when categoryId is null), each with its latest entry. */
class ObserveLatestFullTimersByUseCase(private val timers: TimerSource) {
    operator fun invoke(categoryId: String?, sort: TimerSort): Flow<List<FullTimer>> =
        timers.observeFullTimers(categoryId, sort)
}
