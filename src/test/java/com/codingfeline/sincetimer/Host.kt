package com.codingfeline.sincetimer

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.BillingDataSource
import com.codingfeline.sincetimer.presentation.main.MainActivity
import di.BaseApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the screen tests share: the running app's main screen, and waiting for its background work. */
object Host {
    /** Runs the main looper until [done] holds, giving the app's background coroutines time; fails after 30 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val MainActivity.navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** Puts [billing] in the DI graph's place for the billing service; test code only. */
    fun fakeBilling(billing: BillingDataSource) {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent()
        val field = component.javaClass.getDeclaredField("billingDataSourceProvider")
        field.isAccessible = true
        field.set(component, dagger.internal.Provider { billing })
    }
}
