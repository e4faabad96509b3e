package app.notes

import app.timer.domain.History
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * State of the edit-history sheet: [history] as loaded (null for a new entry) and
 * [editingHistory], the copy being edited.
 */
data class EditHistoryState(
    val isLoading: Boolean,
    val history: History?,
    val editingHistory: History?,
    val timestampAlreadyExists: Boolean,
) {
    val isBusy: Boolean get() = isLoading
    val historyId: String? get() = history?.id
    val entry: History? get() = editingHistory

    /** The entry in the editor is the one stored. */
    val isSaved: Boolean get() = history != null && history == editingHistory

    val noteEditor: NoteEditorState get() = NoteEditorState(isLoading, editingHistory, timestampAlreadyExists)

    companion object {
        fun createInitial() = EditHistoryState(true, null, null, false)

        /** Kotlin's copy$default for the Java reducer: each set bit of [mask] keeps that field. */
        @JvmStatic
        fun copyDefault(
            state: EditHistoryState,
            isLoading: Boolean,
            history: History?,
            editingHistory: History?,
            timestampAlreadyExists: Boolean,
            mask: Int,
            marker: Any?,
        ) = EditHistoryState(
            if (mask and 1 != 0) state.isLoading else isLoading,
            if (mask and 2 != 0) state.history else history,
            if (mask and 4 != 0) state.editingHistory else editingHistory,
            if (mask and 8 != 0) state.timestampAlreadyExists else timestampAlreadyExists,
        )
    }
}

/** What the note editor shows: the entry being edited, and whether its timestamp is taken. */
data class NoteEditorState(val isLoading: Boolean, val history: History?, val isHighlighted: Boolean)

internal fun ZonedDateTime.toLocal(): ZonedDateTime = withZoneSameInstant(ZoneId.systemDefault())
