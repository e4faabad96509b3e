/*
 * Binds the note editor layout to callbacks and draws NoteEditorState into its views. bind
 * forwards edited note text and date and time taps, with each tap routed through a listener that
 * ignores repeats for one second. render disables the inputs while loading and writes texts only
 * when they differ from what is shown. It switches the date and time colors between a highlight
 * color and the color captured in bind. bind should run before the first render, or the normal
 * color stays black.
 */
package app.notes

import android.graphics.Color
import android.view.View
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.NoteEditorBinding
import com.codingfeline.sincetimer.presentation.addtimer.DateTimeFormats
import app.ui.extensions.resolveThemeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ui.text.textChanges
import java.util.Locale

class NoteEditorView(
    private val binding: NoteEditorBinding,
    private val scope: CoroutineScope
) {
    /**
     * Restored on the date and time views whenever the highlight is turned off.
     */
    private var textColor: Int = Color.BLACK

    fun bind(
        onUpdateNote: (note: String) -> Unit,
        onDateClicked: () -> Unit,
        onTimeClicked: () -> Unit
    ) {
        // Taken before render can apply the highlight color, so it holds the layout's own color.
        textColor = binding.historyDate.currentTextColor

        // skipInitialValue drops the text present when binding, and distinctUntilChanged stops an
        // identical string from reaching onUpdateNote twice. Collection lasts as long as scope.
        binding.noteLayout.editText!!
            .textChanges()
            .skipInitialValue()
            .map(CharSequence::toString)
            .distinctUntilChanged()
            .onEach { onUpdateNote(it) }
            .launchIn(scope)

        binding.historyDate.setOnClickListener(DateClickListener(1000L,
            onClicked = onDateClicked))

        binding.historyTime.setOnClickListener(TimeClickListener(1000L,
            onClicked = onTimeClicked))
    }

    fun render(state: NoteEditorState) {
        binding.historyDate.isEnabled = !state.isLoading
        binding.historyTime.isEnabled = !state.isLoading
        binding.noteLayout.isEnabled = !state.isLoading
        // While loading, the views keep whatever they last showed.
        if (state.isLoading) return

        val historyDate = state.history?.timestamp?.toLocal()
            ?.format(DateTimeFormats.getFullFormatter().withLocale(Locale.getDefault()))
        // With no history, both strings are null and the views are left untouched.
        if (state.history != null && binding.historyDate.text.toString() != historyDate)
            binding.historyDate.text = historyDate

        val historyTime = state.history?.timestamp?.toLocal()
            ?.format(DateTimeFormats.getShortFormatter().withLocale(Locale.getDefault()))
        if (state.history != null && binding.historyTime.text.toString() != historyTime)
            binding.historyTime.text = historyTime


        // Comparing first avoids calling setText with the text already shown, since setText fires
        // the text watcher behind textChanges again.
        if (state.history != null && binding.noteLayout.editText!!.text.toString() !=
            state.history.note
        )
            binding.noteLayout.editText!!.setText(state.history.note)

        if (state.isHighlighted) {
            // color taken from a theme attribute
            val highlightColor = resolveThemeColor(binding.root.context, R.attr.colorError)
            binding.historyDate.setTextColor(highlightColor)
            binding.historyTime.setTextColor(highlightColor)
            binding.noteStatus.setText(R.string.journey_completed)
        } else {
            binding.historyDate.setTextColor(textColor)
            binding.historyTime.setTextColor(textColor)
            binding.noteStatus.text = null
        }
    }

    /**
     * The first tap calls onClicked at once and locks. Further taps are ignored until delay has
     * passed, after which a posted task unlocks. With 1000 ms, taps at 0 and 500 ms give one call,
     * and a tap at 1100 ms gives a second.
     */
    class DateClickListener(
        private val delay: Long,
        private val onClicked: () -> Unit
    ) : View.OnClickListener {
        private var clickLocked: Boolean = false

        override fun onClick(view: android.view.View) {
            if (!clickLocked) {
                clickLocked = true
                view.postDelayed(
                    { changeClickLocked(false) },
                    delay
                )
                onClicked()
            }
        }

        private fun changeClickLocked(isLocked: Boolean) {
            this.clickLocked = isLocked
        }
    }

    /**
     * Behaves like DateClickListener but keeps its own lock, so a date tap never blocks a time
     * tap.
     */
    class TimeClickListener(
        private val delay: Long,
        private val onClicked: () -> Unit
    ) : View.OnClickListener {
        private var clickLocked: Boolean = false

        override fun onClick(view: android.view.View) {
            if (!clickLocked) {
                clickLocked = true
                view.postDelayed(
                    { changeClickLocked(false) },
                    delay
                )
                onClicked()
            }
        }

        private fun changeClickLocked(isLocked: Boolean) {
            this.clickLocked = isLocked
        }
    }
}
