package app.addtimer

import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditState
import store.Store
import viewmodel.StoreViewModel

/** The new-timer sheet's view model, over the timer-editor store that AddTimerStoreFactory builds. */
class AddTimerViewModel(
    store: Store<TimerEditState, TimerEditAction, TimerEditEffect>,
) : StoreViewModel<TimerEditState, TimerEditAction, TimerEditEffect>(store)
