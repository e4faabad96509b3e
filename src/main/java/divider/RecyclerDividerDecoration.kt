package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.ui.divider.DividerAttrs
import app.util.Lazies
import com.codingfeline.sincetimer.R

/**
 * Draws a divider above and below every item of one view type.
 *
 * The drawable is resolved from a themed context via [DividerAttrs].
 */
class RecyclerDividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Loading waits for onDraw, because that is where a context is first available.
     */
    private val drawableLazy = Lazies.lazy { context -> loadDividerDrawable(context) }

    private fun loadDividerDrawable(context: Context): Drawable {
        val themeWrapper = ContextThemeWrapper(context, R.style.Theme_Divider)
        // Index 0 below is the first attribute of DividerAttrs.getAttrs().
        val array = themeWrapper.obtainStyledAttributes(DividerAttrs.getAttrs())
        val drawable = array.getDrawable(0)
        // The drawable is read before the TypedArray is recycled.
        array.recycle()
        // This throws if the theme does not define the attribute.
        return drawable!!
    }

    override fun onDraw(c: Canvas, rv: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, rv, state)

        val left = rv.paddingLeft
        val right = rv.width - rv.paddingRight

        // This throws if no layout manager is attached.
        val layoutManager = rv.layoutManager!!
        val context = rv.context

        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // Only items of this view type get dividers
            if (layoutManager.getItemViewType(child) == R.layout.vh_drawer_setting) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val divider = drawableLazy.value(context)

                // Line above
                val topWithMargin = child.top - params.topMargin
                // The divider sits just above the top margin. For example, top 100, margin 8 and
                // height 2 give bounds 90..98.
                divider.setBounds(left, topWithMargin - divider.intrinsicHeight, right, topWithMargin)
                divider.draw(c)

                // Line below
                val bottomWithMargin = child.bottom + params.bottomMargin
                // The divider sits just below the bottom margin. For example, bottom 200, margin 8
                // and height 2 give bounds 208..210.
                divider.setBounds(left, bottomWithMargin, right, bottomWithMargin + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
