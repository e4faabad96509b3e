/*
 * Makes an already-built banner a Groupie row, moving the one view into whichever row container
 * binds it.
 */
package app.ads

import android.view.ViewGroup
import com.codingfeline.sincetimer.R
import com.google.android.gms.ads.AdView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A list row that hosts the banner [adView] of ad slot [id] (ad unit [adUnitId]). */
class AdItem(val id: Long, val adUnitId: String, private val adView: AdView) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.vh_ad

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val container = viewHolder.root as ViewGroup
        // A view may have only one parent, so it leaves any earlier container first, and binding
        // the same container again does nothing.
        if (adView.parent === container) return
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }

    override fun isSameAs(other: Item<*>): Boolean = other is AdItem && other.id == id

    /**
     * Only a different AdView instance counts as new content and triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = other is AdItem && other.adView === adView
}
