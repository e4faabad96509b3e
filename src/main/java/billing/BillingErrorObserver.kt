package billing

import app.billing.BillingDataSource

/** The billing service's errors as they happen. */
class BillingErrorObserver(private val billing: BillingDataSource) {
    fun observe() = billing.errors()
}
