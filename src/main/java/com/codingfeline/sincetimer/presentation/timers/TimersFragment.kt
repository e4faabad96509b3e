/*
 * Shows the timers of the selected category as a list, with banner ads placed between rows unless
 * plus mode is enabled. The view model's state flow drives render, which sets the theme and
 * toolbar title, prepares ad views and rebuilds the single Section. One-shot effects go to
 * handleEvent for analytics, toasts and navigation. Taps, long presses, row callbacks, the toolbar
 * menu and the fab become dispatched actions or navigation. Banner views live in tickerHandles:
 * loadAdsIfNeeded creates them, timerItemsWithAds places them, and the lifecycle overrides pause,
 * resume and destroy them.
 */
package com.codingfeline.sincetimer.presentation.timers

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdRequestFactory
import app.ads.AdItem
import app.ads.AdSlot
import app.analytics.AnalyticsLogger
import time.Clock
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.FragmentTimersBinding
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer.DrawerAction
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModel
import com.codingfeline.sincetimer.presentation.timers.TimersReducer.TimerAction as TimersAction
import com.codingfeline.sincetimer.presentation.timers.TimersReducer.TimerEffect as TimersEvent
import com.codingfeline.sincetimer.presentation.timers.TimersReducer.State as TimersState
import com.google.android.gms.ads.AdView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import app.category.ui.createCategoryDialog
import app.ui.extensions.navigateSafely
import app.ui.extensions.launchRepeatOnLifecycle
import app.ui.extensions.requireAppCompatActivity
import format.TimerFormat
import app.ui.PlaceholderItem
import app.ui.SpacerItem
import app.ui.SpacingDecoration
import app.ui.TimerItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import billing.PlusModeStatus
import app.forwarding.forward
import app.timer.domain.FullTimer
import app.timer.domain.TimerId

@AndroidEntryPoint
class TimersFragment :
  Hilt_TimersFragment(),
  AdRequestFactory {

  @Inject
  lateinit var clock: Clock

  @Inject
  lateinit var tracker: AnalyticsLogger

  /**
   * Created once per fragment instance, so it outlives a destroyed view, and onViewCreated adds it
   * to each new adapter; render updates it in place and sets the placeholder on it.
   */
  private val itemListController by lazy { Section() }
  /**
   * Assigned only in onViewCreated, so it must not be read before the view exists.
   */
  private lateinit var timersAdapter: GroupieAdapter

  private val drawerViewModel: DrawerViewModel by viewModels()
  private val viewModel: TimersViewModel by viewModels()

  // Ad views keyed by the list position they are shown at
  private val tickerHandles = mutableMapOf<Long, AdView>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both Init actions are gated on the timers view model's flag, so a recreated fragment whose
    // view models survived does not initialise them twice.
    if (!viewModel.isInitialized) drawerViewModel.dispatch(DrawerAction.Init)
    if (!viewModel.isInitialized) viewModel.dispatch(TimersAction.Init)

    // Observing the view lifecycle owner starts fresh collectors for every new view, tied to that
    // view's lifecycle at STARTED.
    viewLifecycleOwnerLiveData.observe(this) {
      it.launchRepeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect { render(it) } }
      // Effects whose content was already handled yield null and are skipped, so each effect is
      // acted on once.
      it.launchRepeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.effects.collect { it.getContentIfNotHandled()?.let(::handleEvent) } }
    }
  }

  override fun onDestroyView() {
    // Banners belong to the view; clearing the map lets loadAdsIfNeeded create fresh ones for the
    // next view.
    for (ticker in tickerHandles.values) {
      ticker.destroy()
    }
    tickerHandles.clear()
    super.onDestroyView()
  }

  override fun onPause() {
    // Ad views are paused with the fragment and resumed in onResume.
    for (ticker in tickerHandles.values) {
      ticker.pause()
    }
    super.onPause()
  }

  override fun onResume() {
    for (ticker in tickerHandles.values) {
      ticker.resume()
    }
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      // Insets are not consumed, so both the root and the list can apply their own padding.
      root.applyInsetter {
        type(true, true, true) {
          padding(false, true)
        }
        consume(false)
      }
      timers.applyInsetter {
        type(true, true, true) {
          padding(false, false, false, true)
        }
        consume(false)
      }
      toolbar.apply {
        setNavigationIcon(R.drawable.ic_menu)
        setNavigationOnClickListener {
          val action = TimersFragmentDirections.drawer()
          findNavController().navigateSafely(action)
        }
        inflateMenu(R.menu.timer_menu)
        setOnMenuItemClickListener {
          when (it.itemId) {
            R.id.menuCategoryMenu -> {
              val action = TimersFragmentDirections.categoryMenu()
              findNavController().navigateSafely(action)
              true
            }
            else -> false
          }
        }
      }
      fab.apply {
        setAnimateShowBeforeLayout(true)
        // One click per second at most reaches onFabClick, so a double tap cannot open the
        // new-timer screen twice.
        setOnClickListener(DebouncedClickListener(delayMillis = 1000L, fragment = this@TimersFragment))
        extend()
      }
      // A new adapter is built for each view, holding the same Section and the shared click
      // listeners.
      timersAdapter = GroupieAdapter().apply {
        add(itemListController)
        setOnItemClickListener(itemClickListener)
        setOnItemLongClickListener(itemLongClickListener)
      }
      timers.apply {
        adapter = timersAdapter
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpacingDecoration(
          resources.getDimensionPixelSize(R.dimen.item_spacing_extra_small),
          resources.getDimensionPixelSize(R.dimen.item_spacing_small)
        ))
      }
    }
  }

  private fun render(state: TimersState) {
    Timber.d("render: $state")
    // While loading, nothing is changed and the previous content stays visible.
    if (state.isLoading) return
    with(state) {
      theme.forward(requireAppCompatActivity().delegate)
      // A default category shows the "all" title, any other category its own name, and no category
      // the generic timers title.
      binding.toolbar.title = if (selectedCategory != null)
        if (selectedCategory.isDefault) getString(R.string.all)
        else selectedCategory.name
      else getString(R.string.timers)
      // Runs before the items are built, so banners created here are already in tickerHandles when
      // timerItemsWithAds looks them up.
      loadAdsIfNeeded(state)
      when {
        // An empty timer list renders the placeholder.
        timers.isEmpty() -> {
          itemListController.setPlaceholder(PlaceholderItem())
          emptyList<Item<*>>()
        }
        else -> {
          itemListController.removePlaceholder()
          // With plus mode enabled no ad rows are built, even if banners already exist in
          // tickerHandles.
          if (plusMode.mode == PlusModeStatus.Enabled) timerItems(timers, selectedTimerId, timerFormat)
          else timerItemsWithAds(timers, selectedTimerId, timerFormat, ads)
        }
      }.let { itemListController.update(it) }
    }
  }

  // Creates an ad view for every ad slot not yet known and loads them all
  private fun loadAdsIfNeeded(state: TimersState) {
    val plusMode = state.plusMode
    // New banners are made only when the plus status has loaded and is not enabled, consent is
    // known, and there are more slots than views. For example, 3 slots and 1 view create 2
    // banners, then all 3 are loaded.
    if (!plusMode.isLoading &&
      plusMode.mode != PlusModeStatus.Enabled &&
      state.ads.size - tickerHandles.size > 0 &&
      plusMode.consentStatus != null
    ) {
      for (ad in state.ads) {
        if (!tickerHandles.containsKey(ad.id)) {
          tickerHandles[ad.id] = requireContext().createBanner(ad.adUnitId)
        }
      }
      // Loading runs in the view's lifecycle scope, so it ends with the view.
      viewLifecycleOwner.lifecycleScope.launch {
        loadAds(tickerHandles.values, plusMode.consentStatus)
      }
    }
  }

  /**
   * A timer counts as selected when its id equals the selected id. With no selection, nothing is
   * selected.
   */
  private fun timerItems(
    timers: List<FullTimer>,
    selectedTimerId: TimerId?,
    timerFormat: TimerFormat,
  ): List<TimerItem> = timers.map { timer ->
    TimerItem(
      timer,
      selectedTimerId?.let { timer.timer.id == it.value } ?: false,
      clock,
      timerFormat,
      timerListener,
    )
  }

  /**
   * Slots are matched to the timers' list index: a banner row goes above timer i only when
   * tickerHandles has key i and a slot has id i. With slots 0 and 3 and five timers, the rows are
   * ad, t0, t1, t2, ad, t3, t4.
   */
  private fun timerItemsWithAds(
    timers: List<FullTimer>,
    selectedTimerId: TimerId?,
    timerFormat: TimerFormat,
    ads: List<AdSlot>,
  ): List<Item<*>> =
    timers.flatMapIndexed { index, timer ->
      val adView = tickerHandles[index.toLong()]
      when {
        adView !== null -> {
          val ad = ads.find { it.id == index.toLong() }
          when (ad) {
            null -> listOf(
              // regular timer
              TimerItem(
                timer,
                selectedTimerId?.let { timer.timer.id == it.value } ?: false,
                clock,
                timerFormat,
                timerListener,
              ),
            )
            else -> listOf(
              // ad
              AdItem(
                id = ad.id,
                adUnitId = ad.adUnitId,
                adView = adView,
              ),
              // regular timer
              TimerItem(
                timer,
                selectedTimerId?.let { timer.timer.id == it.value } ?: false,
                clock,
                timerFormat,
                timerListener,
              ),
            )
          }
        }
        else -> listOf(
          // regular timer
          TimerItem(
            timer,
            selectedTimerId?.let { timer.timer.id == it.value } ?: false,
            clock,
            timerFormat,
            timerListener,
          )
        )
      }
    }

  /**
   * Record and delete effects log an analytics event and show a toast only while a context is
   * attached; the detail effect navigates.
   */
  private fun handleEvent(event: TimersEvent) {
    when (event) {
      is TimersEvent.EventRecorded -> {
        tracker.log(AnalyticsLogger.Event.NewHistory(AnalyticsLogger.ScreenName.MAIN_TIMER_MENU))
        context?.let { Toast.makeText(it, R.string.history_event_added, Toast.LENGTH_SHORT).show() }
      }
      is TimersEvent.TimerDeleted -> {
        tracker.log(AnalyticsLogger.Event.DeleteTimer(AnalyticsLogger.ScreenName.MAIN_TIMER_MENU))
        context?.let { Toast.makeText(it, R.string.timer_deleted, Toast.LENGTH_SHORT).show() }
      }
      is TimersEvent.TimerDetail -> {
        val action = TimersFragmentDirections.timerDetail(event.id.value)
        findNavController().navigateSafely(action)
      }
    }
  }

  /**
   * Only timer rows react; taps on ad or placeholder rows are ignored.
   */
  private val itemClickListener =
    OnItemClickListener { item, _ ->
      if (item is TimerItem) {
        viewModel.dispatch(TimersAction.SelectTimer(TimerId.of(item.timer.timer.id)))
      }
    }

  private val timerListener =
    object : TimerItem.TimerListener {
      override fun onRecord(timer: FullTimer) {
        viewModel.dispatch(TimersAction.RecordEvent(TimerId.of(timer.timer.id)))
      }

      override fun onDelete(timer: FullTimer) {
        // Deletion is dispatched only from the dialog's confirm callback; with no context no
        // dialog is shown and nothing is deleted.
        context?.let { createCategoryDialog(it) {
          viewModel.dispatch(TimersAction.DeleteTimer(TimerId.of(timer.timer.id)))
        } }?.show()
      }
    }

  /**
   * Returning true for timer rows consumes the long press; other rows let it pass.
   */
  private val itemLongClickListener =
    OnItemLongClickListener { item, _ ->
      if (item is TimerItem) {
        viewModel.dispatch(TimersAction.TimerMenu(TimerId.of(item.timer.timer.id)))
        true
      } else false
    }

  /**
   * Reached only through DebouncedClickListener, which sets it as the fab's click handler.
   */
  private fun onFabClick(v: View) {
    val action = TimersFragmentDirections.newTimer()
    findNavController().navigateSafely(action)
  }

  /**
   * The flag is set on the first click and cleared by a callback posted to the view after
   * delayMillis. With 1000 ms, taps at 0 and 400 ms navigate once, and a tap at 1100 ms navigates
   * again.
   */
  private class DebouncedClickListener(
    private val delayMillis: Long,
    private val fragment: TimersFragment,
  ) : View.OnClickListener {

    private var clicking = false

    override fun onClick(v: View) {
      if (clicking) return
      clicking = true
      v.postDelayed({ clicking = false }, delayMillis)
      fragment.onFabClick(v)
    }

  }
}
