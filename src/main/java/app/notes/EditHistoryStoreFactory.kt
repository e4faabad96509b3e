/*
 * Builds the edit-history sheet's store: the slice adapts EditHistoryReducer to the store's
 * Reducer and uses the handler as its Processor. The factory joins that slice with the loading
 * initial state and the shared settings.
 */
package app.notes

import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryAction
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryEffect
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryHandler
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryReducer
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import store.Processor
import store.Reducer
import store.Slice
import store.Store
import store.StoreFactory

/** The edit-history sheet's slice: its reducer and the handler that loads, saves and deletes. */
internal class EditHistorySlice(
    reducer: EditHistoryReducer,
    handler: EditHistoryHandler,
) : Slice<EditHistoryState, EditHistoryAction, EditHistoryEffect> {
    /**
     * Forwards every action to EditHistoryReducer.reduce, passing the effect callback through so
     * the reducer can emit effects.
     */
    override val reducer = Reducer<EditHistoryState, EditHistoryAction, EditHistoryEffect> { state, action, dispatchEffect ->
        reducer.reduce(state, action, dispatchEffect)
    }
    /**
     * The handler is assigned as is, so it must implement this Processor type.
     */
    override val processor: Processor<EditHistoryState, EditHistoryAction> = handler
}

internal object EditHistoryStoreFactory {
    /**
     * Each call makes a new CoroutineScope on the main dispatcher, so each store gets its own
     * scope.
     */
    @JvmStatic
    fun create(
        slice: EditHistorySlice,
        dispatchers: AppDispatchers,
        settings: Store.Settings,
    ): Store<EditHistoryState, EditHistoryAction, EditHistoryEffect> = StoreFactory.create(
        initialState = EditHistoryState.createInitial(),
        scope = CoroutineScope(dispatchers.main),
        slice = slice,
        settings = settings,
    )
}
