/*
 * Shows a timer's history list inside the timer detail screen and places banner ads among the
 * entries when plus mode is not enabled. onCreate dispatches Init once, then for each view
 * lifecycle owner collects state into render and effects into onEffect while at least STARTED.
 * render creates missing ad views, rebuilds the item list from the history and ad slots, and
 * updates a single Section under a header that shows the entry count. Clicking an entry dispatches
 * SelectHistory, and the resulting EditHistory effect navigates to the edit screen. Ad views live
 * in a map that the pause, resume and view-destroy callbacks walk.
 */
package com.codingfeline.sincetimer.presentation.history

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import app.ads.AdRequestFactory
import app.ads.AdItem
import app.ads.AdSlot
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdView
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.FragmentHistoryBinding
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailDirections
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailFragment
import app.consent.ConsentReducer
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import format.TimerFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import list.DividerDecoration
import list.HistoryHeaderItem
import list.HistoryItem
import billing.PlusModeStatus
import app.timer.domain.History
import app.timer.domain.HistoryId
import app.timer.domain.TimerId
import time.Clock
import util.ItemComparator
import app.ui.extensions.launchRepeatOnLifecycle
import app.ui.extensions.navigateSafely

@AndroidEntryPoint
class HistoryFragment :
  HiltHistoryFragment(
    R.layout.fragment_history,
    FragmentHistoryBinding::bind
  ),
  AdRequestFactory {

  @Inject
  lateinit var clock: Clock

  private val viewModel: HistoryViewModel by viewModels()

  /**
   * The cast throws unless this fragment is a child of TimerDetailFragment; lazy delays the read
   * until onCreate first needs it.
   */
  val timerId: TimerId by lazy { (parentFragment as TimerDetailFragment).timerId }

  private lateinit var historyAdapter: GroupieAdapter

  private val historySection: Section by lazy { Section() }

  /**
   * Keyed by AdSlot id, and buildItems reads the same key as the index of the history entry that
   * the ad precedes.
   */
  private val adViews = mutableMapOf<Long, AdView>()

  private val dividerDecoration by lazy {
    DividerDecoration(resources.getDimensionPixelSize(R.dimen.divider_size), R.layout.item_history)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skips Init when the view model reports it is already initialized, so a recreated fragment
    // that reuses the view model does not dispatch it again.
    if (!viewModel.isInitialized) {
      viewModel.dispatch(HistoryFeature.Action.Init(timerId = timerId))
    }
    // Collectors are started per view lifecycle owner, so each new view gets its own collectors,
    // and render only runs while that view is at least STARTED.
    viewLifecycleOwnerLiveData.observe(this) { owner ->
      val minState = Lifecycle.State.STARTED
      owner.launchRepeatOnLifecycle(minState) {
        viewModel.state.collect { render(it) }
      }
      owner.launchRepeatOnLifecycle(minState) {
        // mapNotNull drops effects whose getContentIfNotHandled returns null, so only those still
        // unhandled reach onEffect.
        viewModel.effects.mapNotNull { it.getContentIfNotHandled() }.collect { onEffect(it) }
      }
    }
  }

  override fun onDestroyView() {
    // Ad views belong to the view, and clearing the map lets ensureBindings create fresh ones for
    // the next view.
    adViews.values.forEach(AdView::destroy)
    adViews.clear()
    super.onDestroyView()
  }

  override fun onPause() {
    adViews.values.forEach(AdView::pause)
    super.onPause()
  }

  override fun onResume() {
    adViews.values.forEach(AdView::resume)
    super.onResume()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.applyInsetter {
      type(true, true, true) {
        padding(false, false, false, true)
      }
      consume(false)
    }
    historyAdapter = GroupieAdapter().apply {
      add(historySection)
      // Only HistoryItem clicks dispatch; clicks on the header and on ad items are ignored.
      setOnItemClickListener { item, _ ->
        if (item is HistoryItem) {
          viewModel.dispatch(HistoryFeature.Action.SelectHistory(HistoryId(item.history.id)))
        }
      }
    }
    with(binding.list) {
      adapter = historyAdapter
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(dividerDecoration)
    }
  }

  private fun render(state: HistoryFeature.State) {
    // Runs before buildItems so ad views created here already appear in this same render.
    ensureBindings(state.plusMode, state.ads)
    val items = buildItems(state.history, state.timerFormat, state.ads)
    historySection.setHeader(HistoryHeaderItem(count = state.history.size))
    historySection.update(items)
    // Item decorations are invalidated only when formatChanged reports a new format, not on every
    // render.
    if (dividerDecoration.formatChanged(state.timerFormat)) {
      binding.list.invalidateItemDecorations()
    }
  }

  // An ad item is placed in front of the history entry whose index matches its id.
  private fun buildItems(
    items: List<History>,
    timerFormat: TimerFormat,
    ads: List<AdSlot>
  ): List<Item<*>> {
    val list = mutableListOf<Item<*>>()
    items.forEachIndexed { index, item ->
      val adView = adViews[index.toLong()]
      val historyItem = HistoryItem(history = item, timerFormat = timerFormat, clock = clock)
      val itemList = when {
        adView == null -> listOf(historyItem)
        else -> {
          val ad = ads.firstOrNull { it.id == index.toLong() }
          when {
            ad == null -> listOf(historyItem)
            else -> listOf(
              AdItem(id = ad.id, adUnitId = ad.adUnitId, adView = adView),
              historyItem
            )
          }
        }
      }
      list += itemList
    }
    // Final order comes from ItemComparator, not from insertion order.
    return list.sortedWith(ItemComparator())
  }

  private fun onEffect(effect: HistoryFeature.Effect) {
    when (effect) {
      is HistoryFeature.Effect.EditHistory -> findNavController().navigateSafely(
        TimerDetailDirections.editHistory(effect.historyId.value)
      )
    }
  }

  // Creates views for slots that have none yet and loads them once a consent status is known.
  private fun ensureBindings(
    mode: ConsentReducer.State,
    ads: List<AdSlot>
  ) {
    // Nothing is set up while consent state is loading or when plus mode is Enabled.
    if (!mode.isLoading && mode.mode != PlusModeStatus.Enabled) {
      // New ad views are created only while ads outnumber ad views, for example 3 ads against 2
      // ad views.
      if ((ads.size - adViews.size) > 0) {
        // With a null consentStatus no views are created or loaded; a later render with a status
        // tries again.
        mode.consentStatus?.let { consent ->
          ads.forEach { info ->
            if (info.id !in adViews) {
              adViews[info.id] = requireContext().createBanner(info.adUnitId)
            }
          }
          // Loads every ad view, including older ones, in the view's lifecycle scope so the load
          // is cancelled when the view is destroyed.
          viewLifecycleOwner.lifecycleScope.launch {
            loadAds(adViews.values, consent)
          }
        }
      }
    }
  }

  companion object
}
