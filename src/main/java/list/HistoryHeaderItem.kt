/*
 * Shows the history count as one header row: bind formats count into the history_count string and
 * writes it into the row's root view.
 */
package list

import android.widget.TextView
import com.codingfeline.sincetimer.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The history list's header: how many entries the timer has. */
class HistoryHeaderItem(private val count: Int) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.item_history_header

    /**
     * The item_history_header layout's root must itself be a TextView; otherwise this cast throws.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as TextView).text = viewHolder.root.context.getString(R.string.history_count, count)
    }

    /**
     * Two headers have the same content when their counts match, so a list update with an
     * unchanged count needs no rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is HistoryHeaderItem && other.count == count
}
