package app.consent

import billing.BillingFlowDelegate
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment

/** Hilt's view-model key: the binary name of the plus mode dialog's view model. */
object PlusModeViewModelKey {
    const val KEY = "com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeViewModel"
}

/** Hilt's key of the view model the plus mode dialog may ask for. */
object PlusModeFragmentKey {
    const val KEY = PlusModeViewModelKey.KEY
}

object PlusModeFragmentBinding {
    @JvmStatic
    fun binding() = true
}

/** Hilt's members injector for PlusModeDescriptionDialogFragment. */
object PlusModeDescriptionDialogFragmentInjector {
    @JvmStatic
    fun setBillingFlowDelegate(fragment: PlusModeDescriptionDialogFragment, billingFlowDelegate: BillingFlowDelegate) {
        fragment.billingFlowDelegate = billingFlowDelegate
    }
}
