/*
 * Holds the consent screen's state together with its reducer, actions, processor and store. An
 * Init action marks the state as loading and makes the processor start collecting the plus-mode
 * and consent-status flows on the io dispatcher. Each value those flows emit is sent back as an
 * action. The reducer then folds it into the state: a plus-mode value ends loading, and a consent
 * value raises shouldUpdateAd when it differs from the one already held.
 */
package app.consent

import app.plus.ObservePlusMode
import app.privacy.ConsentStatus
import app.privacy.domain.ObserveConsentStatus
import billing.PlusModeStatus
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import store.Reducer
import store.Slice

object ConsentReducer {

    val reducer: Reducer<State, Action, Nothing> = Reducer { state, action, _ ->
        when (action) {
            // Loading is only cleared by a PlusModeUpdated action, so a consent value arriving
            // first leaves isLoading true.
            Action.Init -> state.copy(isLoading = true)
            is Action.ConsentStatusUpdated -> state.copy(
                consentStatus = action.status,
                shouldUpdateAd = state.consentStatus != action.status
            )
            is Action.PlusModeUpdated -> state.copy(
                isLoading = false,
                mode = action.mode
            )
        }
    }

    data class State(
        val isLoading: Boolean,
        val mode: PlusModeStatus,
        val consentStatus: ConsentStatus?,
        val shouldUpdateAd: Boolean
    ) {

        companion object {
            /**
             * Because consentStatus starts as null, the first ConsentStatusUpdated always sets
             * shouldUpdateAd to true.
             */
            fun createInitial() = State(
                isLoading = true,
                mode = PlusModeStatus.Unknown,
                consentStatus = null,
                shouldUpdateAd = false
            )
        }
    }

    sealed class Action {
        data object Init : Action()
        data class PlusModeUpdated(val mode: PlusModeStatus) : Action()
        data class ConsentStatusUpdated(val status: ConsentStatus) : Action()
    }

    class Processor(
        private val observePlusMode: ObservePlusMode,
        private val observeConsentStatus: ObserveConsentStatus,
        private val dispatchers: AppDispatchers
    ) : store.Processor<State, Action> {

        private suspend fun collectSettings(dispatch: (Action) -> Unit) {
            // withContext waits for the two launched collectors, so this call keeps suspending for
            // as long as either flow is still collecting.
            withContext(dispatchers.io) {
                observePlusMode()
                    .onEach { mode -> dispatch(Action.PlusModeUpdated(mode)) }
                    .launchIn(this)

                observeConsentStatus()
                    .onEach { status ->
                        dispatch(Action.ConsentStatusUpdated(status))
                    }
                    .launchIn(this)
            }
        }

        override suspend fun process(
            state: State,
            action: Action,
            dispatch: (Action) -> Unit
        ) {
            when (action) {
                // Other actions have no side effects and are handled only by the reducer.
                Action.Init -> collectSettings(dispatch)
                else -> Unit
            }
        }
    }

    class Store(override val processor: Processor) : Slice<State, Action, Nothing> {
        override val reducer: Reducer<State, Action, Nothing> = ConsentReducer.reducer

    }
}
