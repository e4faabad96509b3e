/*
 * Binds one history entry into a row of three text views looked up by id. They show the entry's
 * time in the device zone, its note, and the span from the entry to the injected clock's now,
 * formatted in the chosen timer format. The span is computed at bind time, so it is only as fresh
 * as the row's last bind.
 */
package list

import android.widget.TextView
import androidx.core.view.isVisible
import app.duration.TimeSpan
import app.duration.formatSpan
import app.timer.domain.History
import com.codingfeline.sincetimer.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import format.TimerFormat
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import time.Clock

/** A history row: the entry's date and time, its note, and the time since it in [timerFormat]. */
class HistoryItem(val history: History, private val timerFormat: TimerFormat, private val clock: Clock) :
    Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_history

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // requireViewById throws if an id is missing from item_history, rather than returning
        // null.
        val root = viewHolder.root
        // The stored timestamp is moved to the system zone at the same instant before formatting,
        // so an entry saved in another zone shows local wall-clock time.
        root.requireViewById<TextView>(R.id.historyTimestamp).text =
            history.timestamp.withZoneSameInstant(ZoneId.systemDefault()).format(FORMATTER)
        root.requireViewById<TextView>(R.id.historyNote).apply {
            text = history.note
            // A blank note (empty or only whitespace) hides its view, so the row keeps no empty
            // line for it.
            isVisible = history.note.isNotBlank()
        }
        root.requireViewById<TextView>(R.id.historyElapsed).text =
            timerFormat.formatSpan(root.context, TimeSpan.between(history.timestamp, clock.now()))
    }

    private companion object {
        /**
         * Built once in the companion and shared by every row: the locale's medium date with short
         * time.
         */
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    }
}
