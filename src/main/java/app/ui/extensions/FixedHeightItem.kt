package app.ui.extensions

import T4.h_2
import T4.i_2
import android.view.ViewGroup

class FixedHeightItem(
    private val heightResId: Int = 2131100477
) : i_2() {
    override fun j(): Int = 2131493018

    override fun d(viewHolder: h_2, position: Int) {
        val root = viewHolder.S()
        val layoutParams = root.layoutParams as ViewGroup.LayoutParams

        layoutParams.height = viewHolder.S()
            .resources.getDimensionPixelSize(heightResId)
        // Reassigning the params makes the view request a new layout with the resource height in
        // pixels.
        root.layoutParams = layoutParams
    }
}
