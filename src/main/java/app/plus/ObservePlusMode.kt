package app.plus

import app.billing.BillingDataSource
import billing.PlusModeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The plus status from each purchase list: bought plus → Enabled, pending → Pending, else Disabled. */
class ObservePlusMode(private val billingDataSource: BillingDataSource) {
    operator fun invoke(): Flow<PlusModeStatus> = billingDataSource.purchaseUpdates().map { purchases ->
        when {
            purchases.hasPurchasedPremium() -> PlusModeStatus.Enabled
            purchases.hasPendingPurchase() -> PlusModeStatus.Pending
            else -> PlusModeStatus.Disabled
        }
    }
}
