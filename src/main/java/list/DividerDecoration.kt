/*
 * Adds a divider-sized gap under rows whose adapter view type equals the given layout id and
 * paints the theme's listDivider into that gap. The painting follows each row's vertical
 * translation during animations. It also remembers the last timer format it was given.
 */
package list

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider, [size] px high, below each row of layout [layoutRes].
 * [formatChanged] tells whether the timer format differs from the one last shown (the rows then change).
 */
class DividerDecoration(private val size: Int, private val layoutRes: Int) : RecyclerView.ItemDecoration() {
    private var shownFormat: Any? = null

    /**
     * Returns true on the first call, because shownFormat starts null, and whenever the format
     * differs from the previous call; the new format is stored in both cases.
     */
    fun formatChanged(timerFormat: Any): Boolean = (shownFormat != timerFormat).also { shownFormat = timerFormat }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Children with no adapter position (NO_POSITION) get neither an offset nor a divider.
        return position != RecyclerView.NO_POSITION && parent.adapter?.getItemViewType(position) == layoutRes
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) size else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val attrs = parent.context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = attrs.getDrawable(0)
        attrs.recycle()
        divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val top = child.bottom + child.translationY.toInt()
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            divider.draw(canvas)
        }
    }
}
