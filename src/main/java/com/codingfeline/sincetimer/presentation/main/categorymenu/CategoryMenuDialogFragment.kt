/*
 * Shows a bottom-sheet menu for one category, with sort choices and edit and delete actions, in a
 * Groupie-backed RecyclerView. onCreate sends InitAction once per ViewModel and, for each view
 * lifecycle owner, starts collectors for state and one-shot effects. renderState rebuilds the
 * contents of two long-lived sections from each state. Item clicks become reducer actions, and the
 * effects those actions produce navigate, show a toast, dismiss the sheet or show a plus-mode
 * description.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.BottomsheetCategoryMenuBinding
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.BuyPlusMode as BuyPlusModeAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.DeleteCategory as DeleteCategoryAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.EditCategory as EditCategoryAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.InitAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.SelectPendingPlusMode as SelectPendingPlusModeAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuAction.UpdateSort as UpdateSortAction
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect.CategoryDeleted as CategoryDeletedEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect.CategoryEditor as CategoryEditorEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect.PendingPlusModeDescription as PendingPlusModeDescriptionEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.CategoryMenuEffect.PlusModeDescription as PlusModeDescriptionEffect
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.State as CategoryMenuState
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.State.CategoryMenuSort
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.navigateSafely
import app.ui.extensions.launchRepeatOnLifecycle
import javax.inject.Inject
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieAdapter
import app.ui.divider.EditCategoryItem
import app.ui.divider.DividerItem
import app.ui.divider.DeleteCategoryItem
import app.ui.divider.RadioItem
import app.ui.divider.SeparatorItemDecoration
import app.ui.divider.SpacerItem
import app.ui.divider.TextItem
import plusmode.showPendingPlusModeDescription
import billing.PlusModeStatus

/**
 * The base class is given the layout and the binding's bind function, and the binding property
 * used below comes from it; the Hilt entry point fills tracker before it is used.
 */
@AndroidEntryPoint
internal class CategoryMenuDialogFragment : HiltCategoryMenuDialogFragment<BottomsheetCategoryMenuBinding>(
    R.layout.bottomsheet_category_menu,
    BottomsheetCategoryMenuBinding::bind
) {

    /**
     * The ViewModel is scoped to this fragment, so it and its state outlive a recreated fragment
     * instance; this is why onCreate checks isInitialized.
     */
    private val viewModel: CategoryMenuViewModel by viewModels()

    /**
     * Both sections are created on first access and then reused, so renderState always updates the
     * same Section objects and the sort header set in createSortSection stays in place.
     */
    private val sortSection: Section by lazy { createSortSection() }
    private val categoryActionSection: Section by lazy { createCategoryActionSection() }

    /**
     * One listener instance is kept for the fragment and attached to each new adapter.
     */
    private val itemClickListener = OnItemClickListener { item, view -> onItemClicked(item, view) }

    @Inject
    lateinit var tracker: AnalyticsLogger

    /**
     * This is only assigned in onViewCreated, so it must not be read before a view exists.
     */
    private lateinit var menuAdapter: GroupieAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter is built for every new view, and the same two sections are then added to
        // it.
        menuAdapter = GroupieAdapter()

        with(binding.recyclerView) {
            adapter = menuAdapter
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(SeparatorItemDecoration())
        }

        // The sort section is shown above the category action section.
        menuAdapter.addAll(listOf(sortSection, categoryActionSection))
        menuAdapter.setOnItemClickListener(itemClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this guard, a fragment recreated with a retained ViewModel would send InitAction
        // again.
        if (!viewModel.isInitialized) viewModel.dispatch(InitAction)

        // Each new view lifecycle owner gets its own collectors, which are tied to that view
        // rather than to the fragment, so no collection outlives the view it renders into.
        viewLifecycleOwnerLiveData.observe(this) { observeFlows(it) }
    }

    /**
     * The negative button has no listener and only closes the dialog; back or an outside tap
     * cancels it because it is cancelable. Only the positive button runs callback.
     */
    private fun createConfirmDialog(context: Context, callback: () -> Unit) =
        MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
            .setTitle(R.string.category_menu_dialog_delete_confirm_title)
            .setMessage(R.string.category_menu_dialog_delete_confirm_message)
            .setCancelable(true)
            .setNegativeButton(R.string.category_menu_dialog_delete_confirm_negative, null)
            .setPositiveButton(R.string.category_menu_dialog_delete_confirm_positive) { _, _ -> callback() }
            .create()

    /**
     * State and effects are collected in separate coroutines, so a waiting or slow collector of
     * one never holds back the other; both are bound to the given owner at STARTED.
     */
    private fun observeFlows(owner: LifecycleOwner) {
        owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { renderState(it) }
        }

        owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only non-null content from getContentIfNotHandled reaches handleEffect; anything
            // already handled is skipped.
            viewModel.effects
                .collect { it.getContentIfNotHandled()?.let { content -> handleEffect(content) } }
        }
    }

    /**
     * Both sections are replaced in full from this one state, so what is shown never depends on
     * earlier renders.
     */
    private fun renderState(state: CategoryMenuState) {
        val plusMode = state.plusMode

        // The capacity of 2 is only an initial size; the Enabled case grows the list to four
        // entries.
        sortSection.update(buildList(2) {
            val selectedSort = state.sort

            add(
                RadioItem(
                    getString(R.string.category_menu_item_sort_date_desc),
                    selectedSort == CategoryMenuSort.LAST_DATE_DESC,
                    CategoryMenuSort.LAST_DATE_DESC
                )
            )

            // While plus mode is loading, the section holds only the header and the first sort
            // option. After that, Disabled adds a SpacerItem (tapping it buys), Pending adds a
            // DividerItem, and Enabled adds three more sort options.
            if (!plusMode.isLoading) {
                // For Unknown nothing is added, so once loading ends the section looks the same as
                // it does while loading.
                addAll(
                    when (plusMode.mode) {
                        PlusModeStatus.Unknown -> listOf()
                        PlusModeStatus.Disabled -> listOf(SpacerItem())
                        PlusModeStatus.Pending -> listOf(DividerItem())
                        PlusModeStatus.Enabled -> listOf(
                            RadioItem(
                                getString(R.string.category_menu_item_sort_date_asc),
                                selectedSort == CategoryMenuSort.LAST_DATE_ASC,
                                CategoryMenuSort.LAST_DATE_ASC
                            ),
                            RadioItem(
                                getString(R.string.category_menu_item_sort_timer_desc),
                                selectedSort == CategoryMenuSort.TIMER_NAME_DESC,
                                CategoryMenuSort.TIMER_NAME_DESC
                            ),
                            RadioItem(
                                getString(R.string.category_menu_item_sort_timer_asc),
                                selectedSort == CategoryMenuSort.TIMER_NAME_ASC,
                                CategoryMenuSort.TIMER_NAME_ASC
                            )
                        )
                    }
                )
            }
        })

        // Both action rows are always present and are only enabled or disabled. For example,
        // isLoading false, canEditCategory true and canDeleteCategory false gives an enabled edit
        // row and a disabled delete row; while isLoading is true both are disabled.
        categoryActionSection.update(buildList(2) {
            add(EditCategoryItem(!state.isLoading && state.canEditCategory))
            add(DeleteCategoryItem(!state.isLoading && state.canDeleteCategory))
        })
    }

    /**
     * The action is chosen by item type. The header TextItem and any type not listed do nothing,
     * and a RadioItem carries its own sort value into UpdateSortAction.
     */
    private fun onItemClicked(item: Item<*>, view: View) {
        when (item) {
            is TextItem -> {}
            is RadioItem -> viewModel.dispatch(UpdateSortAction(item.sortType))
            is EditCategoryItem -> viewModel.dispatch(EditCategoryAction)
            is DeleteCategoryItem -> {
                // If the fragment has no context, the click is dropped with no dialog; deletion is
                // only dispatched after the positive button is pressed.
                createConfirmDialog(context ?: return) { onDeleteRequested() }.show()
            }
            is SpacerItem -> {
                viewModel.dispatch(BuyPlusModeAction)
            }
            is DividerItem -> {
                viewModel.dispatch(SelectPendingPlusModeAction)
            }
        }
    }

    private fun onDeleteRequested() {
        viewModel.dispatch(DeleteCategoryAction)
    }

    private fun handleEffect(effect: CategoryMenuEffect) {
        when (effect) {
            is CategoryEditorEffect -> {
                // The editor is opened with the raw id value, and the sheet is then dismissed so
                // it is not left behind the editor.
                findNavController().navigateSafely(
                    CategoryMenuDirections.editCategoryAction(
                        effect.categoryId.value
                    )
                )

                dismiss()
            }
            CategoryDeletedEffect -> {
                // The deletion is logged only when the effect arrives, not when the user confirms.
                tracker.log(AnalyticsLogger.Event.DeleteCategory.INSTANCE)

                Toast.makeText(
                    context,
                    R.string.category_menu_message_category_deleted,
                    Toast.LENGTH_SHORT
                ).show()

                dismiss()
            }
            // Unlike the other navigation effect, this one leaves the sheet open.
            PlusModeDescriptionEffect -> {
                findNavController().navigateSafely(CategoryMenuDirections.plusModeDescriptionAction())
            }
            PendingPlusModeDescriptionEffect -> {
                // This only runs from the effect collector, which is active while the view is
                // started, so requireContext has a context here.
                showPendingPlusModeDescription(requireContext())
            }
        }
    }

    /**
     * The header is set once here, and later updates through Section.update change only the body
     * below it.
     */
    private fun createSortSection() = Section().apply {
        setHeader(TextItem(getString(R.string.category_menu_item_sort_header)))
    }

    /**
     * This section has no header; renderState supplies both of its rows.
     */
    private fun createCategoryActionSection() = Section()

    companion object
}
