/*
 * Binds the category form to a TimerEditStore in both directions: edits to the name field become
 * UpdateName actions, a debounced click on the category label opens a single-choice dialog that
 * dispatches UpdateCategory, and renderState writes store state back into the views. The name
 * field is shared, since bindCategoryInput listens to it while renderState may rewrite its text.
 */
package app.category.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ancestors
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.CategoryFormBinding
import app.store.TimerEditStore
import app.timer.domain.Category
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ui.text.textChanges

fun CategoryFormBinding.bindCategoryInput(
    store: TimerEditStore,
    scope: CoroutineScope
) {
    // name
    val editText = timerName.editText!!
    // Collection lasts until scope is cancelled, and consecutive identical strings are dispatched
    // only once.
    editText.textChanges()
        .skipInitialValue()
        .map { it.toString() }
        .distinctUntilChanged()
        .onEach { store.dispatch(TimerEditAction.UpdateName(it)) }
        .launchIn(scope)

    // category
    categoryName.setOnClickListener(DebouncedClickListener(1000L, store))

    applyLayoutPadding(this)
}

/**
 * Only the positive button runs callback; the negative button has no listener, so it just
 * dismisses the dialog.
 */
fun createCategoryDialog(context: Context, callback: () -> Unit): AlertDialog {
    return MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        .setTitle(R.string.new_category)
        .setMessage(R.string.enter_category_name)
        .setCancelable(true)
        .setNegativeButton(R.string.category_back, null)
        .setPositiveButton(R.string.category_confirm) { _, _ -> callback.invoke() }
        .create()
}

fun createSelectDialog(context: Context, store: TimerEditStore): AlertDialog {
    val categories = store.state.categories
    val current = store.state.currentTimer
    // index of the current category, first item if none matches
    val checkedIndex = categories
        .indexOf(current?.category)
        .coerceAtLeast(0)

    // Blank names show the none label instead of being dropped, so item positions stay aligned
    // with categories.
    val items = categories
        .map { category ->
            (category.name.ifBlank { null }
                ?: context.getString(R.string.category_settings_category_none))
        }.toTypedArray()
    return MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
        .setSingleChoiceItems(items, checkedIndex, null)
        .setPositiveButton(R.string.cancel) { dialog, _ ->
            val checkedItemPosition = (dialog as AlertDialog).listView.checkedItemPosition
            // With a non-empty list the checked position is a valid index, because checkedIndex
            // was coerced to at least 0; for example, a current category missing from the list
            // gives indexOf -1, so row 0 is preselected. An empty list has no row to read, so
            // nothing is dispatched.
            if (categories.isNotEmpty()) {
                val category: Category = categories[checkedItemPosition]
                store.dispatch(TimerEditAction.UpdateCategory(category))
            }
        }
        .create()
}

fun CategoryFormBinding.renderState(state: TimerEditState) {
    // name
    timerName.isEnabled = !state.isLoading
    // While loading, the field is disabled and nothing else is touched, so the previous text and
    // error stay as they were.
    if (state.isLoading) {
        return
    }

    val resources = root.context.resources
    // category name
    categoryName.text = state.currentTimer?.category?.name?.ifBlank { null }
        ?: resources.getString(R.string.category_settings_category_none)

    // Timer Name
    state.currentTimer?.let { currentTimer ->
        val currentName = timerName.editText!!.text.toString()
        val targetName = currentTimer.timer.name
        // Comparing first avoids rewriting identical text, which would reset the cursor and emit
        // another text change.
        if (currentName != targetName) {
            timerName.editText!!.setText(targetName)
        }
    }
    // The empty-name error takes precedence over the duplicate-name error, and the error is
    // cleared only when neither flag is set.
    if (state.isTimerNameError) {
        timerName.error = resources.getString(R.string.timer_name_empty)
        return
    }
    if (state.isTimerNameAlreadyExists) {
        timerName.error = resources.getString(R.string.timer_name_already_exists)
        return
    }
    timerName.error = null
}

private fun applyLayoutPadding(binding: CategoryFormBinding) {
    // bottom padding for the LinearLayout holding the name field
    val parent = binding.timerName.ancestors.first() as View
    if (parent is LinearLayout) {
        val resources = binding.root.context.resources
        parent.setPaddingRelative(
            parent.paddingStart,
            parent.paddingTop,
            parent.paddingEnd,
            resources.getDimensionPixelSize(R.dimen.category_form_spacing_normal)
        )
    }
}
