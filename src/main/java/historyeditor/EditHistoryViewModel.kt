/*
 * Wraps the edit-history store in a view model. currentState is a getter, so it reads the store's
 * state each time it is accessed instead of keeping a copy.
 */
package historyeditor

import app.notes.EditHistoryState
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryAction
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryEffect
import store.Store
import viewmodel.StoreViewModel

/** The edit-history sheet's view model. */
class EditHistoryViewModel(store: Store<EditHistoryState, EditHistoryAction, EditHistoryEffect>) :
    StoreViewModel<EditHistoryState, EditHistoryAction, EditHistoryEffect>(store) {
    val currentState: EditHistoryState get() = store().state
}
