package app.setting.top

import app.analytics.AnalyticsLogger
import billing.BillingFlowDelegate
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopFragment
import gdpr.GdprManager
import time.Clock

/** Hilt's view-model key: the binary name of the settings list's view model. */
object SettingTopViewModelKey {
    const val KEY = "settingtop.SettingTopViewModel"
}

/** Hilt's key of the view model the settings list may ask for. */
object SettingTopFragmentKey {
    const val KEY = SettingTopViewModelKey.KEY
}

object SettingTopFragmentBinding {
    @JvmStatic
    fun binding() = true
}

/** Hilt's members injector for SettingTopFragment. */
object SettingTopFragmentInjector {
    @JvmStatic
    fun setClock(fragment: SettingTopFragment, clock: Clock) {
        fragment.clock = clock
    }

    @JvmStatic
    fun setGdpr(fragment: SettingTopFragment, gdpr: GdprManager) {
        fragment.gdpr = gdpr
    }

    @JvmStatic
    fun setAnalyticsLogger(fragment: SettingTopFragment, tracker: AnalyticsLogger) {
        fragment.tracker = tracker
    }

    @JvmStatic
    fun setBillingFlowDelegate(fragment: SettingTopFragment, billingFlowDelegate: BillingFlowDelegate) {
        fragment.billingFlowDelegate = billingFlowDelegate
    }
}
