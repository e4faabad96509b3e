package app.ui.extensions

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import android.view.ViewGroup

class FixedHeightItem(
    private val heightResId: Int = 2131100477
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = 2131493018

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        val layoutParams = root.layoutParams as ViewGroup.LayoutParams

        layoutParams.height = viewHolder.root
            .resources.getDimensionPixelSize(heightResId)
        // Reassigning the params makes the view request a new layout with the resource height in
        // pixels.
        root.layoutParams = layoutParams
    }
}
