/*
 * Presents the bottom sheet form that creates a timer together with its first history entry (a
 * note plus a date and a time), all held in AddTimerViewModel's store. User input is sent to the
 * view model as TimerEditAction dispatches. State returns through observeState into renderState,
 * which updates the save button and both editors. Date and time are chosen on separate navigation
 * destinations, and their results return through saved values registered in onCreate; each result
 * replaces only its half of the draft timestamp. Every effect the view model emits dismisses the
 * sheet, and only TimerSaved is also logged to analytics.
 */
package com.codingfeline.sincetimer.presentation.addtimer

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.addtimer.AddTimerViewModel
import app.analytics.AnalyticsLogger
import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditState
import app.category.ui.bindCategoryInput
import app.category.ui.renderState
import app.ui.extensions.ResultObserver
import app.ui.extensions.resolveThemeColor
import app.ui.extensions.getSavedValue
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateSafely
import app.ui.extensions.launchRepeatOnLifecycle
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.BottomsheetAddTimerBinding
import com.codingfeline.sincetimer.databinding.HistoryEditorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import ui.text.textChanges
import timber.log.Timber

@AndroidEntryPoint
class AddTimerDialogFragment : HiltFragmentBase<BottomsheetAddTimerBinding>(
    R.layout.bottomsheet_add_timer,
    BottomsheetAddTimerBinding::bind
) {

    @Inject
    lateinit var tracker: AnalyticsLogger

    private val viewModel: AddTimerViewModel by viewModels()
    /**
     * BLACK only until onViewCreated copies the date field's inflated color; renderHistoryEditor
     * restores this color whenever the duplicate error clears.
     */
    private var defaultTextColor = Color.BLACK

    private fun openDatePicker() {
        val timestamp = viewModel.store().state.historyDraft.timestamp
        // The draft date travels as an epoch day (1970-01-02 becomes 1), and the observer in
        // onCreate turns the returned Long back with LocalDate.ofEpochDay.
        val directions =
            AddTimerFragmentDirections.actionDatePicker(timestamp.toLocalDate().toEpochDay())
        findNavController().navigateSafely(directions)
    }

    private fun onDateSelected(date: LocalDate) {
        Timber.d(date.toString())

        // Preserve existing time, only update date
        val historyDraft = viewModel.store().state.historyDraft
        val current = historyDraft.timestamp
        // Keeps the draft's zone and local time; ZonedDateTime.of may shift the time if it falls
        // in a daylight-saving gap on the new date.
        val updatedTimestamp = ZonedDateTime.of(date, current.toLocalTime(), current.zone)

        viewModel.dispatch(TimerEditAction.UpdateTimestamp(updatedTimestamp))
    }


    private fun openTimePicker() {
        val timestamp = viewModel.store().state.historyDraft.timestamp
        val directions =
            AddTimerFragmentDirections.actionTimePicker(timestamp.toLocalTime().toSecondOfDay())
        findNavController().navigateSafely(directions)
    }

    private fun onTimeSelected(time: LocalTime) {
        Timber.d(time.toString())

        // Preserve existing date, only update time
        val historyDraft = viewModel.store().state.historyDraft
        val current = historyDraft.timestamp
        val updatedTimestamp = ZonedDateTime.of(current.toLocalDate(), time, current.zone)

        viewModel.dispatch(TimerEditAction.UpdateTimestamp(updatedTimestamp))
    }

    private fun renderState(state: TimerEditState) {
        // Save stays disabled while loading, while the name is in error, or while another history
        // entry already uses this timestamp.
        binding.saveNewTimer.isEnabled =
            !state.isLoading && !state.isTimerNameError && !state.isTimestampAlreadyExists

        binding.timerEditor.renderState(state)

        binding.historyEditor.renderHistoryEditor(state)
    }

    private fun HistoryEditorBinding.renderHistoryEditor(state: TimerEditState) {
        // Disable history inputs while loading
        historyInput.isEnabled = !state.isLoading
        historyDate.isEnabled = !state.isLoading
        historyTime.isEnabled = !state.isLoading

        // Don't process state updates while loading
        if (state.isLoading) {
            return
        }

        // Compared before setText because setText fires the text watcher that bindHistoryEditor
        // listens to, which would dispatch UpdateNote again and move the cursor.
        if (historyInput.editText!!.text.toString() != state.historyDraft.note) {
            historyInput.editText!!.setText(state.historyDraft.note)
        }

        // The date field uses the full formatter and the time field the short one, both in the
        // default locale; each is set only when its text differs.
        val dateText = state.historyDraft.timestamp.toLocalDateTime()
            ?.format(DateTimeFormats.getFullFormatter().withLocale(Locale.getDefault()))
        if (historyDate.text.toString() != dateText) {
            historyDate.text = dateText
        }

        val timeText = state.historyDraft.timestamp.toLocalDateTime()
            ?.format(DateTimeFormats.getShortFormatter().withLocale(Locale.getDefault()))
        if (historyTime.text.toString() != timeText) {
            historyTime.text = timeText
        }

        // A duplicate timestamp tints both fields with the theme's colorError and shows the hint;
        // clearing it restores the saved default color and empties the hint.
        val isDuplicate = state.isTimestampAlreadyExists
        if (isDuplicate) {
            val errorColor = resolveThemeColor(root.context, com.google.android.material.R.attr.colorError)
            historyDate.setTextColor(errorColor)
            historyTime.setTextColor(errorColor)
            historyHint.setText(R.string.timer_with_timestamp_already_exists_error)
        } else {
            historyDate.setTextColor(defaultTextColor)
            historyTime.setTextColor(defaultTextColor)
            historyHint.text = null
        }
    }

    private fun handleEvent(event: TimerEditEffect) {
        // Any other effect still reaches dismiss below, just without the analytics event.
        if (event == TimerEditEffect.TimerSaved.INSTANCE) {
            tracker.log(AnalyticsLogger.Event.NewTimer.INSTANCE)
        }
        dismiss()
    }


    private fun bindListeners() {
        // The 1000 ms window makes repeated taps produce a single Save dispatch.
        binding.saveNewTimer.setOnClickListener(SaveTimerClickListener(1000, this))

        binding.timerEditor.bindCategoryInput(viewModel.store(), viewLifecycleOwner.lifecycleScope)

        binding.historyEditor.bindHistoryEditor()
    }

    private fun HistoryEditorBinding.bindHistoryEditor() {
        // skipInitialValue keeps the existing text from being dispatched at bind time, and
        // distinctUntilChanged drops repeats; collection stops with the view's lifecycle scope.
        historyInput.editText!!.textChanges()
            .skipInitialValue()
            .map { it.toString() }
            .distinctUntilChanged()
            .onEach { note -> viewModel.dispatch(TimerEditAction.UpdateNote(note)) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
            
        historyDate.setOnClickListener(HistoryDateClickListener(1000, this@AddTimerDialogFragment))
        
        historyTime.setOnClickListener(HistoryTimeClickListener(1000, this@AddTimerDialogFragment))
    }

    // Ignores further clicks until delayTime has passed
    private class SaveTimerClickListener(
        private val delayTime: Long,
        private val fragment: AddTimerDialogFragment
    ) : View.OnClickListener {
        private var isProcessingClick = false

        override fun onClick(v: View) {
            // A tap at 0 ms dispatches, a tap at 300 ms is dropped, and a tap at 1100 ms is
            // accepted again because the posted reset has run.
            if (isProcessingClick) return
            isProcessingClick = true

            v.postDelayed({
                isProcessingClick = false
            }, delayTime)

            fragment.viewModel.dispatch(TimerEditAction.Save.INSTANCE)
        }
    }

    /**
     * Same one-second guard as SaveTimerClickListener, but it opens the date picker, so a double
     * tap cannot navigate twice.
     */
    private class HistoryDateClickListener(
        private val delayTime: Long,
        private val fragment: AddTimerDialogFragment
    ) : View.OnClickListener {
        private var isProcessingClick = false

        override fun onClick(v: View) {
            if (isProcessingClick) return
            isProcessingClick = true

            v.postDelayed({
                isProcessingClick = false
            }, delayTime)

            fragment.openDatePicker()
        }
    }

    /**
     * Same guard again, opening the time picker instead.
     */
    private class HistoryTimeClickListener(
        private val delayTime: Long,
        private val fragment: AddTimerDialogFragment
    ) : View.OnClickListener {
        private var isProcessingClick = false

        override fun onClick(v: View) {
            if (isProcessingClick) return
            isProcessingClick = true

            v.postDelayed({
                isProcessingClick = false
            }, delayTime)

            fragment.openTimePicker()
        }
    }

    private fun observeState(lifecycleOwner: LifecycleOwner) {
        // Runs once for each view lifecycle owner delivered by the observer in onCreate, so a
        // recreated view gets fresh collectors bound to its own binding.
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                renderState(state)
            }
        }

        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // mapNotNull discards null results from getContentIfNotHandled, so only those effects
            // reach handleEvent.
            viewModel.effects
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { action ->
                    handleEvent(action)
                }
        }
    }

    private fun onDialogShow(dialog: Dialog) {
        // The !! assumes the dialog is a Material bottom sheet whose container has the
        // design_bottom_sheet id.
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

        // Hide keyboard when showing
        hideKeyboard(bottomSheet)

        // Posted so expansion runs on a later pass of the main loop, after the show callback
        // returns.
        bottomSheet.post {
            expandBottomSheet(bottomSheet)
        }
    }

    private fun expandBottomSheet(bottomSheet: View) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Store default text color of the date field
        defaultTextColor = binding.historyEditor.historyDate.currentTextColor
        bindListeners()
        // The name field receives focus only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.timerEditor.nameInput.requestFocus()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The listener runs each time the dialog shows, hiding the keyboard and expanding the
        // sheet.
        dialog.setOnShowListener {
            onDialogShow(dialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init is dispatched only when the view model is not yet initialized; a view model
        // obtained from viewModels() can outlive a recreated fragment.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(TimerEditAction.Init(null, null))
        }
        // Registered here because the view lifecycle owner does not exist yet in onCreate; each
        // new owner starts observeState.
        viewLifecycleOwnerLiveData.observe(this) { observeState(it) }
        // The key must match the one the date picker writes; a null value returns early and leaves
        // the draft unchanged.
        getSavedValue<Long>("date_picker_result")?.observe(this, ResultObserver { value ->
            val date = value?.let { LocalDate.ofEpochDay(it) } ?: return@ResultObserver
            onDateSelected(date)
        })
        getSavedValue<Int>("time_picker_result")?.observe(this, ResultObserver { value ->
            val time = value?.let { LocalTime.ofSecondOfDay(it.toLong()) } ?: return@ResultObserver
            onTimeSelected(time)
        })
    }
}
