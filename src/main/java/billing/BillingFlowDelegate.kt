package billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.billing.BillingDataSource
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.launch

/** Launches the billing service's purchase flow for a product from this activity; the result comes back
 * through [BillingDataSource.purchaseUpdates] or [BillingDataSource.errors]. */
class BillingFlowDelegate(private val activity: FragmentActivity, private val billing: BillingDataSource) {
    fun launch(productDetails: ProductDetails) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()),
            )
            .build()
        activity.lifecycleScope.launch { billing.connect().launchBillingFlow(activity, params) }
    }
}
