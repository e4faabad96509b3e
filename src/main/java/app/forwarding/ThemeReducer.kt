package app.forwarding

import dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import model.ThemeType
import store.Processor
import store.Reducer
import store.Store
import usecase.ObserveTheme
import usecase.UpdateTheme

object ThemeReducer {
    /**
     * Init and SaveTheme leave state unchanged; their effects come back only through ThemeUpdated
     * from the processor.
     */
    val reducer: Reducer<State, Action> = Reducer { state, action, _ ->
        when(action) {
            Action.Init -> state
            // "updated" tells whether the incoming theme differs from the current one
            is Action.ThemeUpdated -> state.copy(isLoading = false, themeType = action.themeType, updated = state.themeType != action.themeType)
            is Action.SaveTheme -> state
        }
    }

    data class State(val isLoading: Boolean, val themeType: ThemeType?, val updated: Boolean) {
        companion object {
            /**
             * Theme is null until the first ThemeUpdated; since null differs from any theme, that
             * first update always sets updated to true.
             */
            fun loading() = State(true, null, false)
        }
    }
    sealed class Action {
        data object Init: Action()
        data class ThemeUpdated(val themeType: ThemeType): Action()
        data class SaveTheme(val themeType: ThemeType): Action()
    }

    class ThemeProcessor(
        private val observeTheme: ObserveTheme,
        private val updateTheme: UpdateTheme,
        private val dispatchers: CoroutineDispatchers
    ) : Processor<State, Action> {
        override suspend fun handle(
            state: State,
            action: Action,
            dispatch: (Action) -> Unit
        ) {
            // withContext waits for the collection launched into its scope, so handling Init
            // suspends for as long as the observed theme flow stays active.
            if(action == Action.Init) collectTheme(dispatch)
            if(action is Action.SaveTheme) {
                withContext(dispatchers.main) {
                    updateTheme(action.themeType)
                }
            }
        }

        // Re-dispatches every observed theme as a ThemeUpdated action
        private suspend fun collectTheme(dispatch: (Action) -> Unit) =
            withContext(dispatchers.main) {
                observeTheme().onEach {
                    dispatch(Action.ThemeUpdated(it))
                }.launchIn(this)
            }
    }

    class ThemeStore(override val processor: ThemeProcessor) : Store<State, Action> {
        override val reducer: Reducer<State, Action> = ThemeReducer.reducer
    }
}
