/*
 * A bottom sheet edits an existing history entry, or creates one for a timer, while all editing
 * state lives in EditHistoryViewModel. onCreate dispatches one init action, then listens for
 * results from the date and time pickers, which come back through saved values. The note, picker,
 * save and delete inputs become actions dispatched to the view model. State flows back into
 * render, and one-shot effects log analytics and dismiss the sheet. The pickers are separate
 * navigation destinations: they receive the current timestamp and return an epoch day or a second
 * of day.
 */
package com.codingfeline.sincetimer.presentation.edithistory

import app.analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.BottomsheetEditHistoryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.getSavedValue
import app.ui.extensions.hideKeyboard
import app.ui.extensions.launchRepeatOnLifecycle
import app.ui.extensions.navigateSafely
import app.timer.domain.HistoryId
import app.timer.domain.TimerId
import historyeditor.EditHistoryArgs
import app.notes.EditHistoryState
import historyeditor.EditHistoryViewModel
import app.notes.NoteEditorView
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

/**
 * BottomSheet fragment for editing or creating a timer history entry.
 * Provides UI for selecting date and time, entering a note, and saving changes.
 */
class EditHistoryDialogFragment :
    EditHistoryDialogFragmentBase(R.layout.bottomsheet_edit_history, BottomsheetEditHistoryBinding::bind) {

    @Inject
    lateinit var tracker: AnalyticsLogger
    private val args by navArgs<EditHistoryArgs>()
    /**
     * A null historyId means a new entry is being created. It picks the init action, hides the
     * delete button and chooses which analytics event is logged on save.
     */
    private val historyId by lazy { args.historyId?.let(::HistoryId) }
    /**
     * Read only when historyId is null, where onCreate asserts it with !!, so arguments for a new
     * entry must carry a timerId.
     */
    val timerId by lazy { args.timerId?.let(::TimerId) }

    private val editorViewModel by viewModels<EditHistoryViewModel>()

    /**
     * These lambdas wrap the picker methods so they can be handed to the note editor as
     * no-argument click callbacks.
     */
    private val openDatePicker = { openDatePickerDialog() }
    private val openTimePicker = { openTimePickerDialog() }

    private lateinit var historyEditorViewRenderer: NoteEditorView

    /**
     * Once the dialog is shown, the keyboard is hidden and the sheet is forced to fully expanded.
     * The expansion is posted, so it runs after the show callback returns.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setOnShowListener {
            // The !! throws if the dialog has no view with the standard bottom sheet id.
            val standardBottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            hideKeyboard(standardBottomSheet)
            standardBottomSheet.post {
                BottomSheetBehavior.from(standardBottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer must be created before bindListeners, which calls its bind.
        historyEditorViewRenderer = NoteEditorView(binding.historyEditor, viewLifecycleOwner.lifecycleScope)
        binding.deleteHistory.isVisible = historyId != null
        bindListeners()
        // The note field takes focus only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.historyEditor.note.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init viewModel with start values if first creation
        if (!editorViewModel.isInitialized) {
            val action = if (historyId == null) {
                EditHistoryAction.InitWithTimerIdAction(timerId!!.value)
            } else {
                EditHistoryAction.InitWithHistoryIdAction(historyId!!.value)
            }
            editorViewModel.dispatch(action)
        }
        // Observing the view owner LiveData from onCreate restarts the flow collection for every
        // new view instance this fragment gets.
        viewLifecycleOwnerLiveDataObserve()

        // Date picker result
        getSavedValue<Long>("date_picker_result")?.observe(this) { result ->
            result?.let { epochDay ->
                val newDate = LocalDate.ofEpochDay(epochDay)
                onDatePicked(newDate)
            }
        }

        // Time picker result
        getSavedValue<Int>("time_picker_result")?.observe(this) { result ->
            result?.let { secondOfDay ->
                val newTime = LocalTime.ofSecondOfDay(secondOfDay.toLong())
                onTimePicked(newTime)
            }
        }
    }

    private fun viewLifecycleOwnerLiveDataObserve() {
        viewLifecycleOwnerLiveData.observe(this) { observeFlows(it) }
    }

    private fun bindListeners() = with(binding) {
        deleteHistory.setOnClickListener(object : View.OnClickListener {
            private var isClickBlocked = false

            override fun onClick(view: View) {
                // Debounce: the first click sets the flag and a delayed post clears it 1000 ms
                // later, so repeat taps in between are ignored. Deletion is dispatched only from
                // the confirm dialog's positive button.
                if (isClickBlocked) return
                isClickBlocked = true
                // Ignore further clicks for a second
                view.postDelayed({ isClickBlocked = false }, 1000L)
                createConfirmDialog(view.context) {
                    editorViewModel.dispatch(EditHistoryAction.DeleteAction.instance)
                }.show()
            }
        })
        saveHistory.setOnClickListener(object : View.OnClickListener {
            private var isClickBlocked = false

            override fun onClick(view: View) {
                if (isClickBlocked) return
                isClickBlocked = true
                // Ignore further clicks for a second
                view.postDelayed({ isClickBlocked = false }, 1000L)
                // Same one-second guard as delete, but save is dispatched at once, with no
                // confirmation.
                editorViewModel.dispatch(EditHistoryAction.SaveAction.instance)
            }
        })

        historyEditorViewRenderer.bind(
            onUpdateNote = ::onNoteEntered,
            onDateClicked = openDatePicker,
            onTimeClicked = openTimePicker
        )
    }

    /**
     * The negative button has a null listener, so it only closes the dialog; only the positive
     * button runs onConfirm.
     */
    private fun createConfirmDialog(context: Context, onConfirm: () -> Unit): AlertDialog =
        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Material3_Dialog_Alert)
            .setTitle(R.string.edit_history_delete_timer)
            .setMessage(R.string.edit_history_delete_message)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
            .create()

    // Event handlers
    private fun onNoteEntered(note: String) {
        editorViewModel.dispatch(EditHistoryAction.UpdateNoteAction(note))
    }

    // Effect handling
    private fun handleEffect(effect: EditHistoryEffect) {
        // Both effects log an analytics event and then dismiss the sheet.
        when (effect) {
            EditHistoryEffect.HistoryDeletedEffect.instance -> {
                tracker.log(AnalyticsLogger.Event.DeleteHistory.INSTANCE)
                dismiss()
            }

            EditHistoryEffect.HistorySavedEffect.instance -> {
                // No historyId means a new entry was created, so the new-history event is logged
                // with the timer detail screen name.
                if (historyId == null) {
                    tracker.log(
                        AnalyticsLogger.Event.NewHistory(
                            AnalyticsLogger.ScreenName.TIMER_DETAIL
                        )
                    )
                } else {
                    tracker.log(AnalyticsLogger.Event.EditHistory.INSTANCE)
                }
                dismiss()
            }
        }
    }

    private fun observeFlows(owner: LifecycleOwner) {
        // State and effects are collected in two separate coroutines, each tied to the STARTED
        // state of the view owner.
        owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            editorViewModel.state.collect { render(it) }
        }
        owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // mapNotNull drops every effect for which getContentIfNotHandled returns null, so
            // handleEffect never sees those.
            editorViewModel.effects
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { handleEffect(it) }
        }
    }

    private fun openDatePickerDialog() {
        val state = editorViewModel.currentState
        val initialDate = state.entry?.timestamp?.toLocalDate()
        // Until an entry with a timestamp is loaded, tapping the date does nothing.
        if (initialDate != null) {
            val direction =
                EditHistoryDialogFragmentDirections.actionToDatePicker(initialDate.toEpochDay())
            findNavController().navigateSafely(direction)
        }
    }

    private fun openTimePickerDialog() {
        val state = editorViewModel.currentState
        val initialTime = state.entry?.timestamp?.toLocalTime()
        // The time is passed as an Int second of day, which drops sub-second parts, e.g. 08:15:30
        // becomes 29730.
        initialTime?.let { time ->
            val direction =
                EditHistoryDialogFragmentDirections.actionToTimePicker(time.toSecondOfDay())
            findNavController().navigateSafely(direction)
        }
    }

    private fun onDatePicked(date: LocalDate) {
        val state = editorViewModel.currentState
        // The picked date replaces only the date part; the time of day and zone are kept. If no
        // entry is loaded, the result is ignored.
        state.entry?.timestamp?.let { dateTime ->
            val updated = ZonedDateTime.of(date, dateTime.toLocalTime(), dateTime.zone)
            editorViewModel.dispatch(EditHistoryAction.UpdateTimestampAction(updated))
        }
    }

    private fun onTimePicked(time: LocalTime) {
        val state = editorViewModel.currentState
        // The picked time replaces only the time of day, keeping the entry's date and zone.
        state.entry?.timestamp?.let { dateTime ->
            val updated = ZonedDateTime.of(dateTime.toLocalDate(), time, dateTime.zone)
            editorViewModel.dispatch(EditHistoryAction.UpdateTimestampAction(updated))
        }
    }

    // Rendering
    private fun render(state: EditHistoryState) = with(binding) {
        // Delete is enabled only for an entry that has a historyId in state, and never while the
        // view model is busy.
        deleteHistory.isEnabled = !state.isBusy && state.historyId != null
        // Save needs a loaded entry, no busy state and no completed save, which blocks a second
        // save after success.
        saveHistory.isEnabled = !state.isBusy && state.entry != null && !state.isSaved
        historyEditorViewRenderer.render(state.noteEditor)
    }

    companion object
}
