/*
 * Hosts the settings screen: it wires the toolbar to the navigation host, lays the app bar and ad
 * container out edge to edge, and renders the view model's plus mode state as either a banner ad
 * plus a custom toolbar action, or neither. onCreate dispatches InitAction once, then collects
 * state and one-shot effects. handleState passes plus mode to renderPlusMode and the theme to the
 * delegate. Disabled and Pending modes load the banner and show a close or back action whose
 * clicks dispatch actions back to the view model, while Enabled removes both. The consent status
 * in that state decides whether the ad request gets extra network parameters.
 */
package com.codingfeline.sincetimer.presentation.setting

import app.ads.AdUnit
import app.ads.LoadFailure
import ads.AdsHelper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.ui.setupActionBarWithNavController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.ActivitySettingBinding
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import gdpr.GdprManager
import gdpr.ConsentState
import billing.BillingFlowDelegate
import gdprdata.ConsentFormResult
import app.privacy.ConsentStatus
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import app.ui.extensions.findNavHostController
import app.ui.extensions.launchRepeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import app.consent.ConsentReducer
import plusmode.showPendingPlusModeDescription
import billing.PlusModeStatus
import app.forwarding.forward
import timber.log.Timber

@AndroidEntryPoint
class SettingActivity :
    SettingActivityBase(
        R.layout.activity_setting,
        ActivitySettingBinding::bind,
    ),
    GdprManager.Listener {

    /**
     * Set by Hilt during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var billingFlowDelegate: BillingFlowDelegate

    private val viewModel: SettingViewModel by viewModels()

    private val adsHelper by lazy { AdsHelper() }
    /**
     * Created on first use inside loadBannerAd, and the same AdView instance is reused on every
     * later load. Load failures are only logged under TAG_ADMOB, with no retry.
     */
    private val bannerAd by lazy {
        AdView(this).apply {
            setAdUnitId(AdUnit.SETTING_BANNER.adUnitId)
            setAdSize(AdSize.BANNER)
            setAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        val adError = LoadFailure(error)
                        Timber.tag(TAG_ADMOB).e(adError)
                    }
                },
            )
        }
    }

    /**
     * The when matches the INSTANCE singletons, so each effect type maps to exactly one UI action.
     * The dialog tag lets the fragment manager find the shown dialog again.
     */
    private fun handleEffect(effect: SettingReducer.SettingEffect) {
        when (effect) {
            SettingReducer.SettingEffect.PendingPlusModeDescriptionEffect.INSTANCE -> showPendingPlusModeDescription(this)
            SettingReducer.SettingEffect.PlusModeDescriptionEffect.INSTANCE -> {
                PlusModeDescriptionDialogFragment.newInstance()
                    .show(supportFragmentManager, "PlusModeDescriptionDialogFragment")
            }
        }
    }

    /**
     * Both GdprManager callbacks only log. Ad consent is read from the view model state in
     * loadBannerAd instead.
     */
    override fun onConsentState(
        consentState: ConsentState,
        canCollectPersonalizedAds: Boolean,
    ) {
        Timber.d("SettingActivity#onConsentInfoUpdate")
    }

    override fun onFormResult(
        data: ConsentFormResult,
    ) {
        Timber.d("SettingActivity#onConsentNeedsToBeRequested")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Lets the toolbar's up button pop the navigation back stack, returning false when there
        // is nothing to pop.
        return findNavHostController(R.id.navHostFragment)
            .navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before setupActionBarWithNavController, which needs supportActionBar to
        // be non-null in order to sync titles and the up arrow with the current destination.
        setSupportActionBar(binding.toolbar)
        // With decor fitting off, content draws behind the system bars. The two insetter blocks
        // below give the app bar padding and the ad container a margin so they stay clear of those
        // bars. consume(false) leaves the insets available to other views.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        setupActionBarWithNavController(
            findNavHostController(R.id.navHostFragment),
        )
        binding.appBar.applyInsetter {
            type(true, true, true) {
                padding(false, true)
            }
            consume(false)
        }
        binding.adContainer.applyInsetter {
            type(true, true, true) {
                margin(false, false, false, true)
            }
            consume(false)
        }
        // Registers adsHelper for this activity's lifecycle events, so the AdView it is given in
        // loadBannerAd follows the activity.
        lifecycle.addObserver(adsHelper)

        // The view model outlives configuration changes, so Init is dispatched only on first
        // creation, not on every rotation.
        if (!viewModel.isInitialized) {
            viewModel.dispatch(SettingReducer.SettingAction.InitAction.INSTANCE)
        }

        // State and effects are collected in separate blocks, so each stream is consumed on its
        // own.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect {
                handleState(it)
            }
        }

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects
                .mapNotNull {
                    it.getContentIfNotHandled()
                }
                .collect {
                    handleEffect(it)
                }
        }
    }

    private fun handleState(
        state: SettingReducer.SettingState,
    ) {
        // While loading, the plus mode views and theme are left untouched, so no banner or action is shown
        // from partial state.
        if (state.isLoading) {
            return
        }
        // Plus mode carries its own isLoading flag, which renderPlusMode checks separately.
        renderPlusMode(
            state.plusMode,
        )

        state.theme.forward(
            delegate,
        )
    }

    private fun renderPlusMode(
        state: ConsentReducer.State,
    ) {
        if (state.isLoading) {
            return
        }
        with(state) {
            when (this.mode) {
                // Unknown changes nothing, so whatever banner and action were shown before stay on
                // screen.
                PlusModeStatus.Unknown -> Unit

                // Enabled removes both the banner and the toolbar action. Disabled and Pending
                // keep the banner but differ in the action and in the event its click dispatches.
                PlusModeStatus.Enabled -> {
                    hideBanner()
                    clearActionBarCustomView()
                }

                PlusModeStatus.Disabled -> {
                    loadBannerAd(this)
                    showCloseAction()
                }

                PlusModeStatus.Pending -> {
                    loadBannerAd(this)
                    showBackAction()
                }
            }
        }
    }

    private fun loadBannerAd(
        state: ConsentReducer.State,
    ) {
        with(state) {
            // The ad is loaded only when a consent status is known and shouldUpdateAd is set.
            // Otherwise the current banner, if any, stays as it is.
            if (consentStatus != null && shouldUpdateAd) {
                val adRequest = AdRequest.Builder().apply {
                    // Only NonPersonalized consent adds the AdMob extras bundle. Any other status
                    // sends a plain request.
                    if (consentStatus is ConsentStatus.NonPersonalized) {
                        addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("npa" to "1"))
                    }
                }.build()

                adsHelper.putAdView(AdUnit.SETTING_BANNER.adUnitId, bannerAd)
                // The parent check keeps the AdView from being added twice, since addView throws
                // for a child that already has a parent. The nav host's bottom margin is set to
                // the banner height so content isn't hidden behind the ad. For example, the 50dp
                // BANNER height at density 2.0 gives 100 px.
                if (bannerAd.parent == null) {
                    val adContent = binding.adContainer
                    binding.navHostFragment.apply {
                        val containerLp = layoutParams as ViewGroup.MarginLayoutParams
                        containerLp.bottomMargin = AdSize.BANNER.getHeightInPixels(this@SettingActivity)
                        layoutParams = containerLp
                    }
                    adContent.addView(bannerAd)
                    adContent.visibility = View.VISIBLE
                }
                bannerAd.loadAd(adRequest)
            }
        }
    }

    private fun clearActionBarCustomView() {
        supportActionBar?.apply {
            if (customView != null) {
                customView = null
            }
        }
    }

    private fun hideBanner() {
        // Destroys the AdView registered with adsHelper, then empties and collapses the container.
        // The nav host's bottom margin set in loadBannerAd is not changed here.
        adsHelper.getAdView(AdUnit.SETTING_BANNER.adUnitId)?.destroy()
        binding.adContainer.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }

    private fun showBackAction() {
        supportActionBar?.apply {
            // The view is inflated with no parent because the action bar attaches it. Each call
            // inflates a new view and replaces the previous custom view. The gravity places it at
            // the right end, centred vertically.
            val customView = layoutInflater.inflate(R.layout.arrow_back, null)
            setDisplayShowCustomEnabled(true)
            setCustomView(
                customView,
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT or Gravity.CENTER_VERTICAL,
                ),
            )
            // requireViewById throws if the layout lacks this id. A click dispatches
            // SelectPendingPlusModeAction.
            customView.requireViewById<View>(R.id.backIconView).setOnClickListener {
                viewModel.dispatch(
                    SettingReducer.SettingAction.SelectPendingPlusModeAction.INSTANCE,
                )
            }
        }
    }

    private fun showCloseAction() {
        supportActionBar?.apply {
            val customView = layoutInflater.inflate(R.layout.close, null)
            setDisplayShowCustomEnabled(true)
            setCustomView(
                customView,
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT or Gravity.CENTER_VERTICAL,
                ),
            )
            // A click on the close icon dispatches BuyPlusModeAction to the view model.
            customView.requireViewById<View>(R.id.closeIconView).setOnClickListener {
                viewModel.dispatch(
                    SettingReducer.SettingAction.BuyPlusModeAction.INSTANCE,
                )
            }
        }
    }

    companion object {
        private const val TAG_ADMOB = "ADMOB_SINCETIMER"
    }
}
