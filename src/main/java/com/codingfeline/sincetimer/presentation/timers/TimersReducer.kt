/*
 * Runs the timers list screen. A pure reducer turns each TimerAction into a new State and can emit
 * one-shot TimerEffects, and TimersProcessor does the side work and reports back by sending result
 * actions through sender. On Init the processor starts long-lived observations whose emissions
 * come back as TimerFormatUpdated, CategoryUpdated and TimersUpdated. DeleteTimer and RecordEvent
 * leave state as it is in the reducer. The processor does the IO work first, then sends
 * TimerDeleted or EventRecorded, and the reducer turns those into effects.
 */
package com.codingfeline.sincetimer.presentation.timers

import app.ads.AdSlot
import app.ads.AdUnit
import categoryusecase.ObserveSelectedCategoryUseCase
import format.TimerFormat
import config.TimerFormatConfig
import config.TimerSortConfig
import app.consent.ConsentReducer
import dispatcher.AppDispatchers
import com.codingfeline.sincetimer.domain.history.SaveHistory
import billing.PlusModeStatus
import store.BatchAction
import store.SingleAction
import store.Slice
import store.Processor
import store.Reducer
import app.forwarding.ThemeReducer
import app.timer.domain.Category
import app.timer.domain.DeleteTimer
import app.timer.domain.FullTimer
import app.timer.domain.TimerId
import timerusecase.ObserveLatestFullTimersByUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object TimersReducer {

    /**
     * A single ad slot, built once on first use, that becomes the ads list whenever plus mode is
     * reported as not Enabled.
     */
    val initialTimers by lazy { listOf(AdSlot(2L, AdUnit.TOP_LIST.adUnitId)) }

    val reducer = Reducer {
            state: State,
            action: TimerAction,
            dispatchEffect: (TimerEffect) -> Unit,
        ->
        when (action) {
            TimerAction.Init -> state.copy(
                isLoading = true,
            )
            is TimerAction.TimerFormatUpdated -> state.copy(
                timerFormat = action.format,
            )
            is TimerAction.CategoryUpdated -> state.copy(
                selectedCategory = action.category,
            )
            is TimerAction.DeleteTimer -> state
            is TimerAction.RecordEvent -> state
            is TimerAction.TimerMenu -> {
                // Toggles the menu. If timer A is selected, TimerMenu(A) clears the selection,
                // while TimerMenu(B) moves it to B.
                val id = if (state.selectedTimerId == action.id) null else action.id
                state.copy(
                    selectedTimerId = id,
                )
            }
            is TimerAction.TimersUpdated -> state.copy(
                isLoading = false,
                timers = action.timers,
            )
            is TimerAction.SelectTimer -> {
                // The navigation effect fires while the action is reduced, and the selection is
                // cleared so no menu stays open behind the detail screen.
                dispatchEffect(
                    TimerEffect.TimerDetail(action.id),
                )
                state.copy(
                    selectedTimerId = null,
                )
            }
            is TimerAction.TimerDeleted -> {
                dispatchEffect(
                    TimerEffect.TimerDeleted(action.id),
                )
                // Clears the selection only when the deleted timer was the selected one. Otherwise
                // the same state instance is returned.
                if (state.selectedTimerId == action.id) state.copy(selectedTimerId = null) else state
            }
            is TimerAction.EventRecorded -> {
                dispatchEffect(
                    TimerEffect.EventRecorded(action.id),
                )
                // Clears the selection whatever id was recorded, which closes any open menu.
                state.copy(
                    selectedTimerId = null,
                )
            }
            is TimerAction.PlusMode -> {
                // Of the consent actions, only PlusModeUpdated changes this state. Every other
                // consent action returns the state unchanged.
                when (val plusMode = action.action) {
                    is ConsentReducer.Action.PlusModeUpdated -> {
                        // Enabled gives an empty ads list. Any other status gives the one-slot
                        // initialTimers list.
                        state.copy(
                            ads = if (plusMode.mode == PlusModeStatus.Enabled) emptyList() else initialTimers,
                        )
                    }
                    else -> state
                }
            }
            is TimerAction.Theme -> state
        }
    }

    /**
     * Holds two kinds of action: user intents (TimerMenu, SelectTimer, DeleteTimer, RecordEvent)
     * and results that the processor sends back (TimersUpdated, TimerDeleted, EventRecorded,
     * TimerFormatUpdated, CategoryUpdated).
     */
    sealed class TimerAction {
        /**
         * Besides setting the loading flag, Init lists the consent and theme Init actions through
         * BatchAction.
         */
        object Init : TimerAction(), BatchAction {

            override val actions = listOf(
                ConsentReducer.Action.Init,
                ThemeReducer.Action.Init,
            )
        }

        /**
         * Wraps a consent action as a SingleAction, and the reducer inspects it only for plus mode
         * updates.
         */
        data class PlusMode(
            override val action: ConsentReducer.Action,
        ) : TimerAction(),
            SingleAction

        data class Theme(
            override val action: ThemeReducer.Action,
        ) : TimerAction(),
            SingleAction

        data class TimersUpdated(val timers: List<FullTimer>) : TimerAction()
        data class SelectTimer(val id: TimerId) : TimerAction()
        data class TimerDeleted(val id: TimerId) : TimerAction()
        data class TimerFormatUpdated(val format: TimerFormat) : TimerAction()
        data class CategoryUpdated(val category: Category?) : TimerAction()
        data class RecordEvent(val id: TimerId) : TimerAction()
        data class EventRecorded(val id: TimerId) : TimerAction()
        data class TimerMenu(val id: TimerId) : TimerAction()
        data class DeleteTimer(val id: TimerId) : TimerAction()
    }

    sealed class TimerEffect {
        data class TimerDetail(val id: TimerId) : TimerEffect()
        data class TimerDeleted(val id: TimerId) : TimerEffect()
        data class EventRecorded(val id: TimerId) : TimerEffect()
    }

    data class State(
        val isLoading: Boolean,
        val timers: List<FullTimer>,
        val ads: List<AdSlot>,
        val selectedTimerId: TimerId?,
        val plusMode: ConsentReducer.State,
        val timerFormat: TimerFormat,
        val selectedCategory: Category?,
        val theme: ThemeReducer.State,
    ) {
        companion object {
            /**
             * Starts in the loading state with no timers and no ads, so no ad slot appears until a
             * PlusModeUpdated action sets the ads list.
             */
            fun createInitial() = State(
                isLoading = true,
                timers = emptyList(),
                ads = emptyList(),
                selectedTimerId = null,
                plusMode = ConsentReducer.State.createInitial(),
                timerFormat = TimerFormat.DAY,
                selectedCategory = null,
                theme = ThemeReducer.State.loading(),
            )
        }
    }

    /**
     * Pairs the injected processor with the shared reducer, so every TimersFeature reduces actions
     * the same way.
     */
    class TimersFeature(
        override val processor: TimersProcessor,
    ) : Slice<State, TimerAction, TimerEffect> {

        override val reducer = TimersReducer.reducer
    }

    class TimersProcessor(
        private val observeLatestFullTimersBy: ObserveLatestFullTimersByUseCase,
        private val saveHistory: SaveHistory,
        private val deleteTimer: DeleteTimer,
        private val observeSelectedCategory: ObserveSelectedCategoryUseCase,
        private val timersSortConfig: TimerSortConfig,
        private val timerFormatConfig: TimerFormatConfig,
        private val dispatchers: AppDispatchers,
    ) : Processor<State, TimerAction> {
        /**
         * Acts only on Init, DeleteTimer and RecordEvent. All other actions are handled by the
         * reducer alone.
         */
        override suspend fun process(
            state: State,
            action: TimerAction,
            sender: (TimerAction) -> Unit,
        ) {
            when (action) {
                TimerAction.Init -> observeTimers(sender)
                is TimerAction.DeleteTimer -> {
                    // The deletion runs on the IO dispatcher and must finish before TimerDeleted
                    // is sent. If it throws, no result action is sent.
                    withContext(dispatchers.io) {
                        deleteTimer(action.id.value)
                    }
                    sender(TimerAction.TimerDeleted(action.id))
                }
                is TimerAction.RecordEvent -> {
                    // If saving the history entry throws, EventRecorded is never sent, so the
                    // selection stays open.
                    withContext(dispatchers.io) {
                        saveHistory(action.id.value)
                    }
                    sender(TimerAction.EventRecorded(action.id))
                }
                else -> Unit
            }
        }

        /**
         * The flows are launched in withContext's own scope, and withContext returns only after
         * its children complete. So handling Init stays suspended for as long as these
         * observations run.
         */
        private suspend fun observeTimers(sender: (TimerAction) -> Unit) = withContext(
            dispatchers.io,
        ) {
            // distinctUntilChanged stops a repeated, unchanged format from sending another
            // TimerFormatUpdated.
            timerFormatConfig.observe()
                .distinctUntilChanged()
                .onEach { sender(TimerAction.TimerFormatUpdated(it)) }
                .launchIn(this)

            // CategoryUpdated is sent for each category emission, before combining. combine waits
            // until both the category and the sort order have emitted, and flatMapLatest cancels
            // the previous timer query whenever either one changes. A null category passes a null
            // id to the query.
            combine(observeSelectedCategory().onEach { sender(TimerAction.CategoryUpdated(it)) }, timersSortConfig.timerSort()) { category, sortOrder -> category to sortOrder }
                .flatMapLatest { (category, sortOrder) ->
                    observeLatestFullTimersBy(category?.id, sortOrder)
                }.onEach { sender(TimerAction.TimersUpdated(it)) }
                .launchIn(this)
        }
    }
}
