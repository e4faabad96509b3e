package com.codingfeline.sincetimer.presentation.timers

import store.Store
import viewmodel.StoreViewModel

/** The timer list's view model over the store that [TimersStoreFactory] builds. */
class TimersViewModel(
    store: Store<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect>,
) : StoreViewModel<TimersReducer.State, TimersReducer.TimerAction, TimersReducer.TimerEffect>(store)
