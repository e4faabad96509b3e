/*
 * Turns edit-history actions into calls on the history use cases, running each on the io
 * dispatcher and reporting outcomes back through dispatch. Init observes one history and
 * re-dispatches each emission as an update. Save writes the copy being edited, and delete removes
 * the stored history. Failures are logged, and only a timestamp clash on save becomes an action of
 * its own. Any other action is ignored.
 */
package com.codingfeline.sincetimer.presentation.edithistory

import app.notes.EditHistoryState
import com.codingfeline.sincetimer.domain.error.TimestampAlreadyExistsException
import com.codingfeline.sincetimer.domain.history.DeleteHistory
import com.codingfeline.sincetimer.domain.history.ObserveHistoryById
import com.codingfeline.sincetimer.domain.history.SaveHistory
import dispatcher.AppDispatchers
import store.Processor
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class EditHistoryHandler(
    private val observeHistoryById: ObserveHistoryById,
    private val saveHistory: SaveHistory,
    private val deleteHistory: DeleteHistory,
    private val dispatchers: AppDispatchers,
) : Processor<EditHistoryState, EditHistoryAction> {
    override suspend fun process(
        state: EditHistoryState,
        action: EditHistoryAction,
        dispatch: (EditHistoryAction) -> Unit
    ) {
        when (action) {
            is EditHistoryAction.InitWithHistoryIdAction -> withContext(dispatchers.io) {
                // launchIn(this) starts collection in the withContext scope, and withContext waits
                // for its children, so this branch suspends until the flow completes or is
                // cancelled.
                observeHistoryById(action.historyId).onEach {
                    dispatch(
                        EditHistoryAction.HistoryUpdatedAction(
                            it,
                        ),
                    )
                }.launchIn(this)
            }

            EditHistoryAction.SaveAction.instance -> withContext(dispatchers.io) {
                // Saves the copy being edited; with none, saving does nothing and dispatches no action.
                val history = state.editingHistory ?: return@withContext
                // runCatching catches every Throwable, including cancellation, so all of them
                // reach handleError.
                runCatching {
                    saveHistory(history)
                }.onFailure { e ->
                    handleError(e, dispatch)
                }.onSuccess {
                    dispatch(EditHistoryAction.SavedAction.instance)
                }
            }

            EditHistoryAction.DeleteAction.instance -> withContext(dispatchers.io) {
                // Delete works on the stored history, not the edited copy, and does nothing
                // without one.
                val history = state.history ?: return@withContext
                runCatching {
                    // A failed delete is only logged, and no action reports it.
                    deleteHistory(history)
                }.onFailure { e ->
                    Timber.e(e)
                }.onSuccess {
                    dispatch(EditHistoryAction.DeletedAction.instance)
                }
            }

            else -> Unit
        }
    }

    /**
     * Logs a TimestampAlreadyExistsException as a warning and dispatches
     * TimestampAlreadyExistsAction for it; any other error is only logged as an error.
     */
    private fun handleError(
        e: Throwable,
        dispatch: (EditHistoryAction) -> Unit,
    ) {
        when (e) {
            is TimestampAlreadyExistsException -> {
                Timber.w(e)
                dispatch(EditHistoryAction.TimestampAlreadyExistsAction.instance)
            }

            else -> Timber.e(e)
        }
    }
}
