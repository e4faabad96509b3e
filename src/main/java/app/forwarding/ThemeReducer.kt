/*
 * Keeps the app's theme in a store slice. The processor turns Init into a subscription to the
 * observed theme and SaveTheme into an updateTheme call on the main dispatcher. Each observed
 * theme comes back as a ThemeUpdated action. The reducer changes state only for ThemeUpdated: it
 * clears isLoading, stores the theme and records whether it changed. ThemeSlice pairs this
 * processor with the shared reducer.
 */
package app.forwarding

import androidx.appcompat.app.AppCompatDelegate
import app.theme.ThemeType
import dispatcher.AppDispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import store.Processor
import store.Reducer
import store.Slice
import usecase.ObserveTheme
import usecase.UpdateTheme

object ThemeReducer {
    val reducer: Reducer<State, Action, Nothing> = Reducer { state, action, _ ->
        when(action) {
            // Init and SaveTheme leave state as is, because their work happens in the processor.
            Action.Init -> state
            // "updated" tells whether the incoming theme differs from the current one
            is Action.ThemeUpdated -> state.copy(isLoading = false, themeType = action.themeType, updated = state.themeType != action.themeType)
            is Action.SaveTheme -> state
        }
    }

    data class State(val isLoading: Boolean, val themeType: ThemeType?, val updated: Boolean) {
        companion object {
            /**
             * The state starts with no theme, so the first ThemeUpdated always sets updated to
             * true (null differs from any theme). A later ThemeUpdated that repeats the same theme
             * sets it to false.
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
        private val dispatchers: AppDispatchers
    ) : Processor<State, Action> {
        override suspend fun process(
            state: State,
            action: Action,
            dispatch: (Action) -> Unit
        ) {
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
                // launchIn starts a child of the withContext scope, and withContext waits for its
                // children. So processing Init suspends until the observed flow completes or is
                // cancelled.
                observeTheme().onEach {
                    dispatch(Action.ThemeUpdated(it))
                }.launchIn(this)
            }
    }

    class ThemeSlice(override val processor: ThemeProcessor) : Slice<State, Action, Nothing> {
        override val reducer: Reducer<State, Action, Nothing> = ThemeReducer.reducer
    }
}

/** Applies an updated theme to [delegate]; see [ResultForwarder.forward]. */
fun ThemeReducer.State.forward(delegate: AppCompatDelegate) = ResultForwarder.forward(this, delegate)
