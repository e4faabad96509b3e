package divider

import android.widget.CheckedTextView
import app.timer.domain.Category
import com.codingfeline.sincetimer.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The drawer's "All" row, checked while no category is selected. */
data class AllCategoriesItem(val selected: Boolean) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.vh_drawer_category

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as CheckedTextView).apply {
            setText(R.string.all)
            isChecked = selected
        }
    }
}

/** A category row, checked when it is the selected one; the default category shows its label. */
data class CategoryItem(val category: Category, val selected: Boolean) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.vh_drawer_category

    override fun isSameAs(other: Item<*>) = other is CategoryItem && other.category.id == category.id

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as CheckedTextView).apply {
            text = category.name.ifBlank { context.getString(R.string.timer_default_category_name) }
            isChecked = selected
        }
    }
}

/** A row of fixed text (add category, settings, buy plus, pending purchase). */
abstract class DrawerTextItem(private val layoutId: Int) : Item<GroupieViewHolder>() {
    override fun getLayout() = layoutId

    override fun hasSameContentAs(other: Item<*>) = other.javaClass == javaClass

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}

class AddCategoryItem : DrawerTextItem(R.layout.vh_drawer_add_category)

class SettingItem : DrawerTextItem(R.layout.vh_drawer_setting)

class BuyPlusModeItem : DrawerTextItem(R.layout.vh_drawer_buy_plus)

class PendingPlusModeItem : DrawerTextItem(R.layout.vh_drawer_pending_plus)
