package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

interface BillingDataSource {
   /**
    * Suspends until the billing service is connected and returns its client.
    */
   suspend fun connect(): BillingClient

   suspend fun queryProductDetails(productType: String, productIds: List<String>): Pair<BillingResult, List<ProductDetails>>

   fun purchaseUpdates(): Flow<PurchaseData>

   fun errors(): Flow<BillingException>
}
