package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow

interface BillingDataSource {
   /**
    * Connects when needed and returns the client once it is connected.
    */
   suspend fun connect(): BillingClient

   suspend fun queryProductDetails(productType: String, productIds: List<String>): Pair<BillingResult, List<ProductDetails>>

   fun purchaseUpdates(): Flow<PurchaseData>

   fun errors(): Flow<BillingException>
}
