package com.codingfeline.sincetimer.presentation.setting.top

import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** Billing faked in test code. */
object Billing {
    val unpaid = object : BillingDataSource {
        override suspend fun connect() = error("no billing service")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("no billing service")
        override fun purchaseUpdates() = flowOf(PurchaseData(emptyList<Any>()))
        override fun errors() = emptyFlow<BillingException>()
    }
}
