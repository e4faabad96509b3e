/*
 * Checks the app's start-up path from the launcher entry, SplashActivity. The tests cover which
 * activity the splash hands over to, the consent status the User Messaging Platform ends with, how
 * a billing failure, an early exit and a plus purchase change that path, and that a process named
 * with a :phoenix suffix does no app setup. Activities are built with Robolectric and polled
 * through Host.waitUntil while the main looper is idled, so the splash's asynchronous work can
 * finish. Host.fakeBilling sets a given purchase list where a test needs one.
 */
package com.codingfeline.sincetimer.presentation.splash

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Process
import android.view.View
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import com.android.billingclient.api.Purchase
import com.codingfeline.sincetimer.App
import com.codingfeline.sincetimer.Host
import com.codingfeline.sincetimer.Host.navController
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.presentation.main.MainActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity and returns the activity it hands over to, advancing the app's clock. */
    private fun startFromLauncher(): String {
        // The launch intent comes from the manifest's launcher entry; asserting its class pins
        // SplashActivity as the entry point.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: android.content.Intent? = null
        // Each poll runs one second of main looper time, so delayed splash work gets to run.
        // Robolectric's nextStartedActivity removes the intent it returns, so it is kept in next.
        Host.waitUntil {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        return next!!.component!!.className
    }

    /**
     * True when any view in the tree has text containing the given text, ignoring case, as
     * findViewsWithText matches.
     */
    private fun View.shows(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    private fun consentStatus() = UserMessagingPlatform.getConsentInformation(app).consentStatus

    @Test
    fun launcherPassesConsentAndReachesTheTimerList() {
        assertEquals(MainActivity::class.java.name, startFromLauncher())
        // Consent was requested and ended NOT_REQUIRED before the splash handed over to
        // MainActivity.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, consentStatus())
        val main = Host.launchMain()
        assertEquals(R.id.timersFragment, main.navController.currentDestination!!.id)
    }

    @Test
    fun billingUnavailableIsShownOnTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash must show this resource string, formatted with the argument passed here.
        val message = app.getString(R.string.billing_init_failed, 3)
        Host.waitUntil { splash.window.decorView.shows(message) }
    }

    @Test
    fun leavingTheSplashBeforeThePlusCheckAnswersAsksNoConsent() {
        // The splash is paused and stopped straight after setup, before the plus check answers.
        // One second of looper time then runs pending work, yet consent stays UNKNOWN and no
        // activity is started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consentStatus())
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun plusModeSkipsTheConsentFlow() {
        // A purchase for the plus product id taken from the app's own resources.
        val purchase = Purchase("""{"productId":"${app.getString(R.string.plus_product_id)}","purchaseState":0}""", "")
        Host.fakeBilling(object : BillingDataSource {
            override suspend fun connect() = error("not used")
            override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("not used")
            override fun purchaseUpdates() = flowOf(PurchaseData(listOf(purchase)))
            override fun errors() = emptyFlow<BillingException>()
        })
        assertEquals(MainActivity::class.java.name, startFromLauncher())
        // With plus owned the splash still reaches MainActivity, but consent is never requested,
        // so its status stays UNKNOWN.
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, consentStatus())
    }

    @Test
    fun phoenixProcessStartsNothing() {
        // Robolectric's ActivityManager shadow then lists this pid under the package name with a
        // :phoenix suffix.
        val info = ActivityManager.RunningAppProcessInfo("${app.packageName}:phoenix", Process.myPid(), null)
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(info))
        // attachBaseContext is protected on ContextWrapper, so reflection attaches a new App to
        // the real base context before its onCreate runs.
        val restarted = App()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(restarted, app.baseContext)
        restarted.onCreate()
        // themeConfig stays null, so onCreate did no app setup in this process.
        assertFalse(App::class.java.getDeclaredField("themeConfig").apply { isAccessible = true }.get(restarted) != null)
    }
}
