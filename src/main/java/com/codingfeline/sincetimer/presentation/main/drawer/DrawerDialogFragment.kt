/*
 * Shows a bottom-sheet drawer that lists categories, a settings entry and a plus mode entry, all
 * in one Groupie adapter. It renders state from a view model that it shares with the sibling
 * TimersFragment. Each new state rebuilds the category section and the footer section. Taps either
 * dispatch reducer actions or navigate directly. One-shot effects from the view model drive
 * navigation and the pending plus mode dialog.
 */
package com.codingfeline.sincetimer.presentation.main.drawer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.timer.domain.Category
import app.timer.domain.CategoryId
import app.ui.extensions.FixedHeightItem
import app.ui.extensions.navigateSafely
import app.ui.extensions.launchRepeatOnLifecycle
import billing.PlusModeStatus
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.BottomsheetDrawerBinding
import com.codingfeline.sincetimer.presentation.timers.TimersFragment
import divider.AddCategoryItem
import divider.AllCategoriesItem
import divider.BuyPlusModeItem
import divider.CategoryItem
import divider.PendingPlusModeItem
import divider.RecyclerDividerDecoration
import divider.SettingItem
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import timber.log.Timber
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieAdapter
import plusmode.showPendingPlusModeDescription
import time.Clock

internal class DrawerDialogFragment :
    DrawerDialogFragmentBase<BottomsheetDrawerBinding>(R.layout.bottomsheet_drawer, BottomsheetDrawerBinding::bind) {

    companion object

    /**
     * Created in onViewCreated, so it must not be touched before the view exists; state rendering
     * works on the two sections rather than on this adapter.
     */
    private lateinit var drawerAdapter: GroupieAdapter

    @Inject
    lateinit var clock: Clock

    // The view model is shared with the TimersFragment
    private val viewModel: DrawerViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().childFragmentManager.fragments.first { it is TimersFragment } as ViewModelStoreOwner
        },
    )

    /**
     * Dispatches by the type of the tapped item. Picking a category or settings closes the drawer
     * at once, while the add and plus mode taps leave it open so that their effects can act from
     * this dialog.
     */
    private val itemClickListener = OnItemClickListener { item, _ ->
        when {
            item is AllCategoriesItem -> {
                // tapped ALL
                viewModel.dispatch(DrawerReducer.DrawerAction.SelectCategory(null))
                dismiss()
            }
            item is AddCategoryItem -> {
                // The NewCategory effect navigates on from this dialog, which closes it.
                viewModel.dispatch(DrawerReducer.DrawerAction.AddCategory)
            }
            item is CategoryItem -> {
                // tapped a category
                viewModel.dispatch(DrawerReducer.DrawerAction.SelectCategory(CategoryId(item.category.id)))
                dismiss()
            }
            item is SettingItem -> {
                // Open the settings
                findNavController().navigateSafely(DrawerNavDirections.settingAction())
                dismiss()
            }
            // The drawer stays open here; any effect the reducer emits for this action is handled
            // in handleDrawerEvent.
            item is BuyPlusModeItem -> {
                // Purchase plus mode
                viewModel.dispatch(DrawerReducer.DrawerAction.BuyPlusMode)
            }
            item is PendingPlusModeItem -> {
                viewModel.dispatch(DrawerReducer.DrawerAction.SelectPendingPlusMode)
            }
            else -> {
                // Any other item, such as the spacer footer, only logs and closes the drawer.
                Timber.d("onOtherItemClicked")
                dismiss()
            }
        }
    }

    /**
     * The add item stays as the fixed footer, while populateCategories replaces the header and
     * body on every render.
     */
    private val categorySection by lazy {
        Section().apply { setFooter(AddCategoryItem()) }
    }

    /**
     * The plus mode item, when present, is the body between the settings header and the spacer
     * sized by drawer_tab_height.
     */
    private val footerSection by lazy {
        Section().apply {
            setHeader(SettingItem())
            setFooter(FixedHeightItem(R.dimen.drawer_tab_height))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors are started per view lifecycle, so a recreated view gets fresh collectors and
        // old ones stop with their view; they only run while at least STARTED.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    renderState(state)
                }
            }

            owner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events that were already consumed yield null and are dropped, so an effect is
                // not run a second time when collection restarts.
                viewModel.effects
                    .mapNotNull { event -> event.getContentIfNotHandled() }
                    .collect { effect ->
                        handleDrawerEvent(effect)
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        drawerAdapter = GroupieAdapter()

        binding.recyclerView.apply {
            adapter = drawerAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(RecyclerDividerDecoration())
        }

        // Sections are added in display order: categories with the add item first, then
        // settings, the plus mode entry and the spacer.
        drawerAdapter.add(categorySection)
        drawerAdapter.add(footerSection)

        drawerAdapter.setOnItemClickListener(itemClickListener)
    }

    private fun handleDrawerEvent(effect: DrawerReducer.DrawerEffect) {
        when (effect) {
            DrawerReducer.DrawerEffect.NewCategory -> {
                findNavController().navigateSafely(DrawerNavDirections.newCategoryAction())
            }

            DrawerReducer.DrawerEffect.PendingPlusModeDescription -> {
                showPendingPlusModeDescription(requireContext())
            }

            DrawerReducer.DrawerEffect.PlusModeDescription -> {
                findNavController().navigateSafely(DrawerNavDirections.plusModeDescriptionAction())
            }
        }
    }

    private fun mapCategories(
        categories: List<Category>,
        selectedCategoryId: CategoryId?,
    ): List<Item<*>> {
        // With selectedCategoryId 3, only the category with id 3 is marked; with null, none is
        // marked and the All header is marked instead.
        return categories.map { category ->
            val isSelected = selectedCategoryId != null &&
                    category.id == selectedCategoryId.value

            CategoryItem(category, isSelected)
        }
    }

    private fun populateCategories(
        categorySection: Section,
        state: DrawerReducer.DrawerState,
    ) {
        // The header is replaced on each render so that its selected flag follows the state.
        categorySection.setHeader(AllCategoriesItem(state.selectedCategoryId == null))

        val items = mapCategories(
            state.categories,
            state.selectedCategoryId
        )

        // Section.update diffs the new list against the current one and applies only the changes.
        categorySection.update(items)
    }

    private fun populateFooter(footer: Section, state: DrawerReducer.DrawerState) {
        val mode = state.plusMode
        // While loading, the previous footer items are kept unchanged rather than cleared.
        if (mode.isLoading) return

        val items = when (mode.mode) {
            // Enabled and Unknown show no plus mode entry at all.
            PlusModeStatus.Enabled, PlusModeStatus.Unknown -> listOf()
            PlusModeStatus.Pending -> listOf(PendingPlusModeItem())
            PlusModeStatus.Disabled -> listOf(BuyPlusModeItem())
        }

        footer.update(items)
    }

    private fun renderState(state: DrawerReducer.DrawerState) {
        // Both sections are refreshed from the same state, so they always reflect one snapshot.
        populateCategories(categorySection, state)
        populateFooter(footerSection, state)
    }
}
