package app.setting

import billing.BillingFlowDelegate
import com.codingfeline.sincetimer.presentation.setting.SettingActivity

/** Hilt's view-model key: the binary name of the settings activity's view model. */
object SettingViewModelKey {
    const val KEY = "com.codingfeline.sincetimer.presentation.setting.SettingViewModel"
}

/** Hilt's key of the view model the settings activity may ask for. */
object SettingActivityKey {
    const val KEY = SettingViewModelKey.KEY
}

object SettingActivityBinding {
    @JvmStatic
    fun binding() = true
}

/** Hilt's members injector for SettingActivity. */
object SettingActivityInjector {
    @JvmStatic
    fun setBillingFlowDelegate(activity: SettingActivity, billingFlowDelegate: BillingFlowDelegate) {
        activity.billingFlowDelegate = billingFlowDelegate
    }
}
