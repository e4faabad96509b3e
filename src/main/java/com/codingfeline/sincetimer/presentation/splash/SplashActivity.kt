/*
 * Splash screen that decides whether to go straight to MainActivity or ask for GDPR consent first.
 * While the activity is STARTED, one coroutine shows billing errors as indefinite snackbars.
 * Another waits up to 20 seconds for the first plus mode status and, unless it is Enabled, hands
 * the lazily created consent form to GdprManager. GdprManager then calls back through
 * onFormResult, which reports the consent state using the same form, and through onConsentState,
 * which either finishes the activity or opens the main screen.
 */
package com.codingfeline.sincetimer.presentation.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingErrorObserver
import app.plus.ObservePlusMode
import billing.PlusModeStatus
import app.billing.BillingException
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import consent.ConsentMapper
import consent.ConsentResult
import consentform.ConsentFormFactory
import gdpr.ConsentForm
import gdpr.ConsentState
import gdpr.GdprManager
import gdprdata.ConsentFormResult
import javax.inject.Inject
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class SplashActivity : BaseSplashActivity(), GdprManager.Listener {
    @Inject lateinit var observePlusMode: ObservePlusMode
    @Inject lateinit var observeBillingErrors: BillingErrorObserver

    @Inject lateinit var gdpr: GdprManager

    /**
     * Created on first use, so the form is built only once consent is requested or reported, and
     * requestConsent and onFormResult share that one instance.
     */
    private val consentFormLazy = lazy { ConsentFormFactory.create(this@SplashActivity) }
    val consentForm: ConsentForm get() = consentFormLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The collection stops whenever the activity leaves STARTED and starts again on return,
        // because launchIn(this) ties it to the repeatOnLifecycle block.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeBillingErrors.observe().onEach { exception ->
                    val message = if (exception is BillingException) {
                        // The billing response code is formatted into the message.
                        getString(R.string.billing_init_failed, exception.responseCode)
                    } else {
                        getString(R.string.billing_unknown_error)
                    }

                    // The !! throws if the layout has no rootView view. The dismiss action does
                    // nothing itself, so tapping it only closes the snackbar.
                    Snackbar
                        .make(findViewById<android.view.View>(R.id.rootView)!!, message, Snackbar.LENGTH_INDEFINITE)
                        .setBackgroundTint(ContextCompat.getColor(this@SplashActivity, R.color.fullOrange))
                        .setAction(R.string.global_dismiss) { }
                        .show()
                }.launchIn(this)
            }
        }

        // This block runs again on each return to STARTED, so if the activity is stopped before
        // navigating, the status check and consent request repeat.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Without a plus mode answer in time, the consent flow is started.
                val plusModeState = runCatching {
                    // An answer later than 20 seconds, or any failure, leaves the status Unknown.
                    withTimeout(20.seconds) {
                        observePlusMode().first()
                    }
                }.getOrElse { PlusModeStatus.Unknown }
                // A block cancelled by leaving STARTED ends here instead of asking for consent.
                ensureActive()

                when (plusModeState) {
                    // Only Enabled skips consent; Unknown and every other state go through it.
                    PlusModeStatus.Enabled -> navigateToMain()
                    else -> requestConsent()
                }
            }
        }
    }

    /**
     * Blocked and Unavailable close the app's splash without opening main, while Ready and
     * NotRequired continue to MainActivity.
     */
    override fun onConsentState(consentState: ConsentState, canRequestAds: Boolean) {
        when (ConsentMapper.map(consentState)) {
            is ConsentResult.Blocked,
            is ConsentResult.Unavailable,
            -> finish()

            is ConsentResult.Ready,
            is ConsentResult.NotRequired,
            -> navigateToMain()
        }
    }

    override fun onFormResult(data: ConsentFormResult) {
        // The error from the form result is passed along with the same consentForm instance that
        // was used for the request.
        gdpr.reportConsentState(this, consentForm, data.error())
    }

    private fun requestConsent() {
        gdpr.request(this, consentForm)
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // The fade transition is applied this way only below Android 14, and above that no
        // transition is set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish()
    }
}
