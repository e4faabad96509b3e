/*
 * Draws a horizontal divider under each timer card in a RecyclerView when the next visible row is
 * of a different view type. The Drawable is obtained through a lazily built holder whose
 * getValue(context) calls loadDivider, which reads it from a divider theme overlay. onDraw walks
 * the attached children in order, compares each timer row with its neighbour, and paints the
 * divider across the parent's inner width just below the row's bottom margin.
 */
package app.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.codingfeline.sincetimer.R
import app.util.LazyValue
import app.util.Lazies

class SeparatorItemDecoration : RecyclerView.ItemDecoration() {

    private val dividerDrawable = Lazies.lazyWithContext { context: Context -> loadDivider(context) }

    private fun loadDivider(context: Context): Drawable {
        // Wrapping the context in the divider style makes the attribute lookup use that overlay
        // instead of the host activity's theme.
        val restyledContext = ContextThemeWrapper(context, R.style.Theme_SinceTimer_Divider)
        val arr = restyledContext.obtainStyledAttributes(DividerAttrs.getAttrs())
        val drawable = arr.getDrawable(0)
        // The TypedArray is recycled once the drawable has been read from it, so it must not be
        // touched after this line.
        arr.recycle()
        // This throws a NullPointerException if the theme does not resolve the attribute.
        return drawable!!
    }

    private fun getDivider(): LazyValue<Context, Drawable> {
        return dividerDrawable.value
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val layoutManager = parent.layoutManager!!
        val context = parent.context

        (0 until parent.childCount).forEach { index ->
            (layoutManager.getItemViewType(parent.getChildAt(index))).let { itemViewType ->
                if (itemViewType == R.layout.item_countup_timer) {
                    // Stop drawing when there is no next card or the next card is a timer too
                    parent.getChildAt(index + 1)?.let { nextCard ->
                        if (layoutManager.getItemViewType(nextCard) == R.layout.item_countup_timer) {
                            // Returning to the forEach label skips only this child, and the loop
                            // moves on to the next index.
                            return@forEach
                        }

                        val layoutParams = parent.getChildAt(index).layoutParams as RecyclerView.LayoutParams
                        val divider = getDivider().getValue(context)

                        // For example, a child bottom of 200, a bottomMargin of 8 and an
                        // intrinsicHeight of 2 give top 208 and bottom 210.
                        val top = parent.getChildAt(index).bottom + layoutParams.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.apply {
                            setBounds(left, top, right, bottom)
                            draw(c)
                        }
                    } ?: return@forEach
                }
            }
        }
    }

}
