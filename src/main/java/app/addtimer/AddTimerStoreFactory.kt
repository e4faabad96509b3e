package app.addtimer

import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditReducer
import app.category.ui.TimerEditState
import app.category.ui.TimerIntentHandler
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import store.Slice
import store.Store
import store.StoreFactory
import time.Clock

object AddTimerStoreFactory {
    /**
     * The timer editor on its own, for a new timer: the draft is dated [clock]'s now and nothing
     * is saved before Save (no autosave). The store runs on the main dispatcher.
     */
    @JvmStatic
    fun create(
        reducer: TimerEditReducer,
        processor: TimerIntentHandler,
        clock: Clock,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<TimerEditState, TimerEditAction, TimerEditEffect> = StoreFactory.create(
        initialState = TimerEditState.Companion.create(clock.now(), false),
        scope = CoroutineScope(dispatchers.main),
        slice = Slice.create(reducer, processor),
        settings = settings,
    )
}
