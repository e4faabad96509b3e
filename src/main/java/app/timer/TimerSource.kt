package app.timer

import app.timer.domain.FullTimer
import app.timer.domain.HistoryDraft
import app.timer.domain.Timer
import app.timer.domain.TimerSort
import app.timer.domain.TimerWithCategory
import kotlinx.coroutines.flow.Flow

/**
 * The timers as the use cases see them: saveTimer saves a timer, saveTimerWithHistory saves it with
 * a new history entry, observeTimerWithCategory observes one timer with its category and
 * observeFullTimers the list rows of one category (or all).
 */
interface TimerSource {
    suspend fun saveTimer(timer: Timer)

    fun observeTimerWithCategory(id: String): Flow<TimerWithCategory?>

    fun observeFullTimers(categoryId: String?, sortType: TimerSort): Flow<List<FullTimer>>

    suspend fun saveTimerWithHistory(timer: Timer, draft: HistoryDraft)

    suspend fun deleteTimerById(id: String)

    suspend fun deleteTimer(timer: Timer)
}
