/*
 * Shows one timer's detail screen, with a collapsing toolbar that holds an editable timer header,
 * a menu of delete and plus-mode actions, and a button that opens the timer's history. Two stores
 * drive it. The view model's TimerDetailState and TimerDetailEffect streams set the theme, the
 * menu and plus-mode navigation, while a scoped child store built from the same store carries the
 * timer-editor sub-state and its effects. onCreate dispatches InitAction once per view model, then
 * starts four collectors for each new view lifecycle. User input goes back as dispatched actions,
 * and editor effects lead to navigation, analytics or a toast.
 */
package com.codingfeline.sincetimer.presentation.timerdetail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.codingfeline.sincetimer.R
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger.Event
import app.analytics.AnalyticsLogger.ScreenName
import billing.PlusModeStatus
import app.category.ui.TimerEditEffect
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditState
import app.category.ui.bindCategoryInput
import app.category.ui.createCategoryDialog
import app.category.ui.renderState
import app.consent.ConsentReducer.State as PlusModeState
import plusmode.showPendingPlusModeDescription
import app.forwarding.forward
import com.codingfeline.sincetimer.app.navigation.TimerDetailArgs
import store.EffectHolder
import store.scope
import app.timer.domain.TimerId
import app.ui.extensions.navigateSafely
import app.ui.extensions.launchRepeatOnLifecycle
import app.ui.extensions.requireAppCompatActivity
import com.codingfeline.sincetimer.databinding.FragmentTimerDetailBinding
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailAction
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailEffect
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailState
import com.google.android.material.appbar.CollapsingToolbarLayout
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull

class TimerDetailFragment :
    BaseTimerDetailFragment(R.layout.fragment_timer_detail, FragmentTimerDetailBinding::bind) {
    
    @Inject
    lateinit var tracker: AnalyticsLogger
    
    private val viewModel: TimerDetailViewModel by viewModels()
    /**
     * Built lazily so that one scoped store is shared by the header editor binding and the
     * collectors for the whole fragment instance.
     */
    private val scope by lazy { createScope() }
    private val args by navArgs<TimerDetailArgs>()
    /**
     * Lazy because the navigation args can only be read once the fragment has its arguments.
     */
    val timerId by lazy { TimerId(args.timerId) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The view model outlives configuration changes, so this guard keeps a recreated fragment
        // from loading the timer again.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(TimerDetailAction.InitAction(timerId.value))
        }
        
        // Collectors hang off each new view lifecycle owner rather than the fragment, so they stop
        // with the view they render into.
        viewLifecycleOwnerLiveData.observe(this) {
            startCollecting(it!!)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.apply {
            // Bottom margin keeps the record button above the keyboard and navigation bar. Not
            // consuming the insets leaves them for the app bar, which pads its top with them.
            recordTimer.applyInsetter {
                type(ime = true, navigationBars = true, statusBars = true) {
                    margin(bottom = true)
                }
                consume(false)
            }
        }
        
        setupToolbar()
        setupHeaderEditor()
        setupRecordButton()
    }
    
    private fun applyUiState(state: TimerDetailState) {
        state.theme.forward(requireAppCompatActivity().delegate)
        updateMenu(state.plusMode)
    }
    
    private fun applyHeaderState(state: TimerEditState) {
        // While loading, the header keeps whatever it last rendered.
        if (state.isLoading) return
        binding.apply {
            timerDetailHeaderEditor.renderState(state)
            // The title is reassigned only when the name changes, and a null name becomes an empty
            // title.
            if (collapsingToolbar.title != state.cachedTimer?.timer?.name) {
                collapsingToolbar.title = state.cachedTimer?.timer?.name.orEmpty()
            }
        }
    }
    
    private fun setupRecordButton() {
        binding.recordTimer.setOnClickListener(
            DebouncedClickListener(1000) {
                val direction =
                    TimerDetailDirections.newHistory(timerId.value)
                findNavController().navigateSafely(direction)
            }
        )
    }
    
    private fun setupHeaderEditor() {
        binding.timerDetailHeaderEditor.apply {
            (root.layoutParams as CollapsingToolbarLayout.LayoutParams).gravity = Gravity.BOTTOM
            bindCategoryInput(scope, viewLifecycleOwner.lifecycleScope)
        }
    }
    
    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { navigateUp() }
            inflateMenu(R.menu.menu_timer_details)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_delete -> {
                        // Deletion waits for confirmation in the dialog. With no context the click
                        // is reported as not handled.
                        context?.let {
                            createCategoryDialog(it) {
                                onDeleteConfirmed()
                            }.show()
                            true
                        } ?: false
                    }
                    R.id.action_learn_more -> {
                        // The view model answers with an effect, which handleSideEffect turns into
                        // UI.
                        viewModel.dispatch(TimerDetailAction.SelectPendingPlusModeAction.INSTANCE)
                        true
                    }
                    R.id.action_buy_plus -> {
                        viewModel.dispatch(TimerDetailAction.BuyPlusModeAction.INSTANCE)
                        true
                    }
                    else -> false
                }
            }
            
            binding.appBarLayout.applyInsetter {
                type(ime = true, navigationBars = true, statusBars = true) {
                    padding(top = true)
                }
                consume(false)
            }
        }
    }
    
    private fun navigateUp() {
        findNavController().popBackStack()
    }
    
    private fun onDeleteConfirmed() {
        // The delete goes through the scoped store, wrapped as TimerEditorAction. Its TimerDeleted
        // result comes back through handleNavigation.
        scope.dispatch(TimerEditAction.Delete.INSTANCE)
    }
    
    /**
     * The scoped store wraps editor actions in TimerEditorAction, reads the timerEditor sub-state,
     * and passes on only events that are a ScopedEvent holding a TimerEditEffect.
     */
    private fun createScope() =
        viewModel.store().scope(
            mapToParentAction = { action: TimerEditAction ->
                TimerDetailAction.TimerEditorAction(action)
            },
            unwrapParentState = { parent ->
                parent.timerEditor
            },
            unwrapParentEffect = { parent ->
                (parent as? EffectHolder)?.effect as? TimerEditEffect
            }
        )
    
    private fun updateMenu(plusModeState: PlusModeState) {
        // Menu visibility stays as it is while plus mode is loading. Afterwards "buy" shows only
        // for Disabled and "learn more" only for Pending, so both are hidden for any other
        // status.
        if (plusModeState.isLoading) return
        // A null toolbar menu leaves nothing to update.
        val menu = binding.toolbar.menu ?: return
        val mode = plusModeState.mode
        
        menu.findItem(R.id.action_buy_plus).isVisible = mode == PlusModeStatus.Disabled
        menu.findItem(R.id.action_learn_more).isVisible = mode == PlusModeStatus.Pending
    }
    
    /**
     * Effects from the scoped store. Both a missing timer and a finished delete pop back, the
     * delete also being logged, and a save shows a toast.
     */
    private fun handleNavigation(effect: TimerEditEffect) {
        when (effect) {
            TimerEditEffect.NoTimer.INSTANCE -> {
                navigateUp()
            }
            TimerEditEffect.TimerDeleted.INSTANCE -> {
                tracker.log(
                    Event.DeleteTimer(
                        ScreenName.TIMER_DETAIL
                    )
                )
                navigateUp()
            }
            TimerEditEffect.TimerSaved.INSTANCE -> {
                Toast.makeText(
                    requireContext(),
                    R.string.successfully_updated_timer,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    
    private fun handleSideEffect(effect: TimerDetailEffect) {
        // Editor effects on the parent stream are ignored here, because the scoped store's
        // effectsFlow delivers them to handleNavigation.
        when (effect) {
            is TimerDetailEffect.TimerEditorEffect -> {
                // do nothing
            }
            // Plus-mode description opens through the navigation graph, while the pending
            // description is shown in place.
            TimerDetailEffect.PlusModeDescriptionEffect.INSTANCE -> {
                findNavController().navigateSafely(
                    TimerDetailDirections.defaultAction()
                )
            }
            TimerDetailEffect.PendingPlusModeDescriptionEffect.INSTANCE -> {
                showPendingPlusModeDescription(requireContext())
            }
        }
    }
    
    /**
     * Each collector restarts whenever the view reaches STARTED again. getContentIfNotHandled
     * returns null for an event already taken, and mapNotNull drops those, so a restart does not
     * replay old effects.
     */
    private fun startCollecting(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            // Parent state feeds theme and menu only. The header renders from the scoped state
            // below.
            viewModel.state.collect { applyUiState(it) }
        }
        
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects.mapNotNull { it.getContentIfNotHandled() }
                .collect { handleSideEffect(it) }
        }
        
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            scope.stateFlow.collect { applyHeaderState(it) }
        }
        
        lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            scope.effectsFlow
                .mapNotNull { it.getContentIfNotHandled() }
                .collect { navigationEvent ->
                    handleNavigation(navigationEvent)
                }
        }
    }
    
    /**
     * A tap is accepted only when no earlier tap is still inside its interval.
     */
    private class DebouncedClickListener(
        private val interval: Long,
        private val callback: () -> Unit
    ) : View.OnClickListener {
        
        /**
         * Set on an accepted tap and cleared by a message posted to the view after interval ms.
         * With a 1000 ms interval, taps at 0, 400 and 1100 ms run the callback at 0 and 1100 only.
         */
        private var processing = false
        
        override fun onClick(v: View) {
            if (processing) return
            processing = true
            v.postDelayed(
                { processing = false },
                interval
            )
            
            // The reset is scheduled before the callback runs, so a callback that navigates away
            // still has the flag cleared later.
            callback()
        }
    }
}
