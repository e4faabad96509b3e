/*
 * A Groupie list item that only takes up vertical space: on bind, it sets its root view height to
 * the pixel size of the given dimension resource.
 */
package app.ui.extensions

import com.codingfeline.sincetimer.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import android.view.ViewGroup

class FixedHeightItem(
    private val heightResId: Int = R.dimen.drawer_tab_height
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.vh_fixed_height

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        val layoutParams = root.layoutParams as ViewGroup.LayoutParams

        layoutParams.height = viewHolder.root
            .resources.getDimensionPixelSize(heightResId)
        root.layoutParams = layoutParams
    }
}
