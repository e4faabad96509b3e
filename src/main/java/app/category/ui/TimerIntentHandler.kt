/*
 * Handles timer-edit actions. Each call first tries an auto-save of the current timer, then sends
 * the action to load, delete or save-with-history work on the IO dispatcher. Results go back as
 * new actions through emit. Name and timestamp conflicts become specific actions, and other
 * failures are only logged.
 */
package app.category.ui

import app.category.ObserveCategories
import app.timer.domain.DeleteTimer
import app.timer.domain.ObserveTimerWithCategoryByTimerId
import app.timer.domain.SaveTimer
import app.timer.domain.TimerNameAlreadyExistsException
import com.codingfeline.sincetimer.domain.error.TimestampAlreadyExistsException
import dispatcher.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import store.Processor
import timber.log.Timber

class TimerIntentHandler(
    private val observeTimerWithCategoryByTimerId: ObserveTimerWithCategoryByTimerId,
    private val observeCategories: ObserveCategories,
    private val saveTimer: SaveTimer,
    private val deleteTimer: DeleteTimer,
    private val dispatchers: AppDispatchers,
) : Processor<TimerEditState, TimerEditAction> {

    override suspend fun process(state: TimerEditState, action: TimerEditAction, emit: (TimerEditAction) -> Unit) {
        // Runs before every action, Save and Delete included, so a pending auto-save is written
        // first. Its Result is ignored here, though its failures still reach emit through
        // handleError.
        persistTimer(state, emit)
        when (action) {
            is TimerEditAction.Init -> { loadTimer(action.id, emit) }
            TimerEditAction.Delete.INSTANCE -> { deleteTimer(state, emit) }
            TimerEditAction.Save.INSTANCE -> {
                // Saved is emitted only on true. A skipped save returns success(false), and a
                // failed one makes getOrNull return null.
                if (saveWithHistory(state, emit).getOrNull() == true) {
                    emit(TimerEditAction.Saved.INSTANCE)
                }
            }

            else -> Unit
        }
    }

    private suspend fun persistTimer(state: TimerEditState, emit: (TimerEditAction) -> Unit): Result<Boolean> =
        withContext(dispatchers.io) {
            // Skipping returns success(false) rather than a failure, so nothing is emitted while
            // loading, when nothing changed, or when auto-save is off.
            if (state.isLoading || !state.isTimerUpdated || !state.isTimerAutoSaveEnabled) return@withContext Result.success(false)
            val timer = state.currentTimer?.timer ?: return@withContext Result.success(false)
            if (state.isTimerNameError) return@withContext Result.success(false)
            runCatching {
                saveTimer.save(timer)
            }.onFailure { handleError(it, emit) }
                .map { true }
        }

    private suspend fun saveWithHistory(state: TimerEditState, emit: (TimerEditAction) -> Unit): Result<Boolean> = withContext(dispatchers.io) {
        val timer = state.currentTimer?.timer ?: return@withContext Result.success(false)
        val draft = state.historyDraft
        if (state.isTimerNameError) return@withContext Result.success(false)
        return@withContext runCatching {
            // Unlike persistTimer, this passes historyDraft along with the timer.
            saveTimer.save(timer, draft)
        }.onFailure { handleError(it, emit) }.map { true }
    }

    private suspend fun deleteTimer(state: TimerEditState, emit: (TimerEditAction) -> Unit) {
        withContext(dispatchers.io) {
            val timer = state.currentTimer?.timer ?: return@withContext
            deleteTimer.delete(timer)
            // Emitted only after delete returns. An exception from delete leaves process without
            // going through handleError.
            emit(TimerEditAction.Deleted.INSTANCE)
        }
    }

    /**
     * The launched jobs are children of the withContext scope, and withContext waits for its
     * children. So this suspends process until the categories flow completes.
     */
    private suspend fun loadTimer(id: String?, emit: (TimerEditAction) -> Unit) = withContext(dispatchers.io) {
        id?.let {
            launch {
                // Only the first value is taken, so later timer changes are not forwarded, while
                // category updates keep flowing.
                val timer = observeTimerWithCategoryByTimerId.observe(id).first()
                emit(TimerEditAction.TimerLoaded(timer))
            }
        }
        observeCategories.observe()
            .onEach { emit(TimerEditAction.CategoriesUpdated(it)) }
            .launchIn(this)
    }

    /**
     * The two known conflicts are logged as warnings and turned into actions. Any other error is
     * only logged, and the caller sees just the failed Result.
     */
    private fun handleError(e: Throwable, emit: (TimerEditAction) -> Unit) {
        when (e) {
            is TimerNameAlreadyExistsException -> {
                Timber.w(e)
                emit(TimerEditAction.TimerNameAlreadyExists.INSTANCE)
            }

            is TimestampAlreadyExistsException -> {
                Timber.w(e)
                emit(TimerEditAction.HistoryTimestampAlreadyExists.INSTANCE)
            }

            else -> Timber.e(e)
        }
    }
}
