package app.ads

import android.view.ViewGroup
import com.codingfeline.sincetimer.R
import com.google.android.gms.ads.AdView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A list row that hosts the banner [tickerHandle] of ad slot [id] (ad unit [name]). */
class NamedTimerItem(val id: Long, val name: String, private val tickerHandle: AdView) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.vh_ad

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val container = viewHolder.root as ViewGroup
        if (tickerHandle.parent === container) return
        (tickerHandle.parent as? ViewGroup)?.removeView(tickerHandle)
        container.removeAllViews()
        container.addView(tickerHandle)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is NamedTimerItem && other.id == id

    override fun hasSameContentAs(other: Item<*>): Boolean = other is NamedTimerItem && other.tickerHandle === tickerHandle
}
