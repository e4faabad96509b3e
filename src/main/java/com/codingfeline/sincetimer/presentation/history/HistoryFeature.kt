/*
 * Runs the history screen's state machine: a reducer turns actions into new state and effects, and
 * a processor reacts to Init by observing the timer's records and the timer format setting,
 * feeding each emission back as an action. Init marks the screen loading and, as a batch action,
 * also carries the plus mode Init. Plus mode updates arrive wrapped in Action.PlusMode and decide
 * whether the single ad slot is shown.
 */
package com.codingfeline.sincetimer.presentation.history

import app.ads.AdUnit
import app.ads.AdSlot
import app.consent.ConsentReducer as PlusModeContract
import app.timer.domain.History
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.timer.domain.HistoryId
import app.timer.domain.TimerId
import billing.PlusModeStatus
import store.BatchAction
import store.Processor as ActionProcessor
import store.Reducer
import store.Slice
import store.SingleAction
import format.TimerFormat
import config.TimerFormatConfig
import timber.log.Timber
import usecase.ObserveHistoryByTimerId

object HistoryFeature {

    /**
     * Built on first access and then reused, so every non-Enabled plus mode update puts the same
     * list into state.
     */
    private val initialAds: List<AdSlot> by lazy { createInitialAds() }

    val reducer: Reducer<State, Action, Effect> = Reducer(::reduce)

    /**
     * The plus mode sub-state itself is not written here, only the ads derived from it. Example:
     * Init(t) gives isLoading = true and timerId = t; a later HistoryUpdated(list) gives isLoading
     * = false with that list.
     */
    private fun reduce(state: State, action: Action, dispatchEffect: (Effect) -> Unit): State {
        return when (action) {
            is Action.Init -> state.copy(
                isLoading = true,
                timerId = action.timerId,
            )

            is Action.HistoryUpdated -> state.copy(
                isLoading = false,
                history = action.history,
            )

            is Action.SelectHistory -> {
                // Returning the unchanged state means the selection is not remembered; only the
                // effect carries it.
                dispatchEffect(Effect.EditHistory(action.historyId))
                state
            }

            is Action.PlusMode -> {
                // Shadows the outer action with the wrapped plus mode action so the branches below
                // match on its types.
                when (val action = action.unwrap()) {
                    is PlusModeContract.Action.PlusModeUpdated -> {
                        // Enabled hides all ads; any other status restores the one-slot list, so
                        // leaving Enabled brings the ad back.
                        val ads = when (action.mode) {
                            PlusModeStatus.Enabled -> emptyList()
                            else -> history
                        }

                        state.copy(
                            ads = ads,
                        )
                    }

                    else -> state
                }
            }

            is Action.TimerFormatUpdated -> {
                state.copy(
                    timerFormat = action.format,
                )
            }
        }
    }

    /**
     * Inside reduce the bare name history resolves here, not to state.history.
     */
    private val history: List<AdSlot> get() = initialAds

    private fun createInitialAds(): List<AdSlot> {
        return listOf(
            AdSlot(2, AdUnit.DETAIL_LIST.adUnitId)
        )
    }

    data class State(
        val isLoading: Boolean,
        val timerId: TimerId?,

        val history: List<History>,
        val ads: List<AdSlot>,

        val plusMode: PlusModeContract.State,
        val timerFormat: TimerFormat,
    ) {
        companion object {
            /**
             * Loading with no timer, no records and no ads until a plus mode update arrives, and
             * DAY until the format flow emits.
             */
            fun createInitial(): State {
                return State(
                    isLoading = true,
                    timerId = null,

                    history = emptyList(),
                    ads = emptyList(),

                    plusMode = PlusModeContract.State.createInitial(),
                    timerFormat = TimerFormat.DAY,
                )
            }
        }
    }

    sealed class Action {
        /**
         * The store factory's extractor pulls this plus mode Init child out, so one dispatch also
         * starts the plus mode slice.
         */
        data class Init(val timerId: TimerId) : Action(), BatchAction {
            private val childActions = listOf(PlusModeContract.Action.Init)

            override val actions: List<Any> get() = childActions
        }

        data class HistoryUpdated(val history: List<History>) : Action()

        data class SelectHistory(val historyId: HistoryId) : Action()

        data class PlusMode(override val action: PlusModeContract.Action) : Action(), SingleAction {
            fun unwrap(): PlusModeContract.Action {
                return action
            }
        }

        data class TimerFormatUpdated(val format: TimerFormat) : Action()
    }

    sealed class Effect {
        data class EditHistory(val historyId: HistoryId) : Effect()
    }

    class ProcessorSlice(override val processor: Processor) : Slice<State, Action, Effect> {

        override val reducer: Reducer<State, Action, Effect> get() = HistoryFeature.reducer
    }

    class Processor(
        private val observeHistoryByTimerId: ObserveHistoryByTimerId,
        private val timerFormatConfig: TimerFormatConfig,

        private val dispatchers: AppDispatchers,
    ) : ActionProcessor<State, Action> {
        /**
         * Only Init starts work; every other action is left to the reducer.
         */
        override suspend fun process(state: State, action: Action, dispatch: (Action) -> Unit) {
            when (action) {
                is Action.Init -> {
                    initSubscription(action.timerId, dispatch)
                }

                else -> {
                }
            }
        }

        private suspend fun initSubscription(timerId: TimerId, dispatch: (Action) -> Unit) {
            // launchIn(this) starts children of the withContext scope, so this call suspends until
            // both flows complete or the caller is cancelled.
            withContext(dispatchers.io) {
                Timber.d("Processor: initSubscription($timerId)")
                // Each emission of records becomes a HistoryUpdated, which also clears isLoading.
                observeHistoryByTimerId.observe(timerId).onEach { history ->
                    Timber.d("Processor: observeHistoryByTimerId: $history")
                    dispatch(Action.HistoryUpdated(history))
                }.launchIn(this)
                Timber.d("Processor: initSubscription($timerId)2")

                // Runs alongside the history collector; each new format replaces timerFormat.
                timerFormatConfig.observe().onEach { format ->
                    dispatch(Action.TimerFormatUpdated(format))
                }.launchIn(this)
            }
        }
    }
}
