package billing

import android.content.Context
import app.billing.BillingDataSource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.codingfeline.sincetimer.R

/** The plus mode product's details from the billing service; empty when the service does not know it. */
class GetActiveProductDetails(private val billing: BillingDataSource, private val context: Context) {
    suspend operator fun invoke(): List<ProductDetails> = billing.queryProductDetails(
        BillingClient.ProductType.INAPP,
        listOf(context.getString(R.string.plus_product_id)),
    ).second
}
