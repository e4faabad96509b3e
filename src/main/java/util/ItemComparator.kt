package util

import com.xwray.groupie.Item
import list.HistoryItem

/**
 * Orders history rows newest first. Any other row (an ad) compares equal to every row, so a stable
 * sort leaves it where it was put.
 */
class ItemComparator : Comparator<Item<*>> {
    override fun compare(a: Item<*>, b: Item<*>): Int =
        if (a is HistoryItem && b is HistoryItem) b.history.timestamp.compareTo(a.history.timestamp) else 0
}
