package app.store

import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditState
import store.Store

/** The timer editor's store, as the name/category form uses it. */
typealias TimerEditStore = Store<TimerEditState, TimerEditAction, TimerEditEffect>
