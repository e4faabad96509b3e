package app.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A list row whose view is handed to [bindViewHolder] as the binding that [binder] makes of it. */
abstract class BindingItem(
    private val layoutId: Int,
    private val binder: (View) -> ViewBinding,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = layoutId

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = bindViewHolder(binder(viewHolder.root), position)

    abstract fun bindViewHolder(holder: ViewBinding, position: Int)
}
