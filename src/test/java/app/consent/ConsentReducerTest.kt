/*
 * Checks how the consent store turns billing purchase lists into a plus mode status. A fake
 * billing source feeds lists through a shared flow, and after Init the test emits four lists in
 * turn, waiting each time for the status it expects. Billing calls other than the purchase and
 * error streams fail the test if used.
 */
package app.consent

import android.app.Application
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.plus.ObservePlusMode
import billing.PlusModeStatus
import com.android.billingclient.api.Purchase
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.Store
import store.StoreFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentReducerTest {
    /**
     * replay = 1 keeps the latest list, so a collector that subscribes after an emit still
     * receives it.
     */
    private val purchases = MutableSharedFlow<PurchaseData>(replay = 1)

    // Billing faked in test code: purchase lists are handed in by the test.
    private val billing = object : BillingDataSource {
        // These throw when called, so the test fails if the code under test connects or queries
        // products.
        override suspend fun connect() = error("unused")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("unused")
        override fun purchaseUpdates() = purchases
        override fun errors() = emptyFlow<BillingException>()
    }

    /**
     * Builds a purchase from JSON holding only a product id and a purchase state.
     */
    private fun purchase(product: String, state: Int) = Purchase("""{"productId":"$product","purchaseState":$state}""", "")

    @Test
    fun plusStatusFollowsThePurchaseLists() {
        // The processor gets the fake billing, a second source that emits nothing, and IO for its
        // background work.
        val store = StoreFactory.create(
            ConsentReducer.State.createInitial(),
            CoroutineScope(Dispatchers.Default),
            ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(billing), { emptyFlow() }, AppDispatchers(io = Dispatchers.IO))),
            Store.Settings(),
        )
        store.dispatch(ConsentReducer.Action.Init)
        // Right after Init, before any list has been emitted, the state must read Unknown and
        // still loading.
        assertEquals(PlusModeStatus.Unknown to true, store.state.mode to store.state.isLoading)
        // Each list is followed by its status (a timeout fails the test); each status differs from the one before.
        fun expect(status: PlusModeStatus, vararg list: Purchase) = runBlocking {
            purchases.emit(PurchaseData(list.toList()))
            // Waits on the state flow for the expected mode; once it appears, loading must be
            // over.
            assertEquals(false, withTimeout(30_000) { store.stateFlow.first { it.mode == status } }.isLoading)
        }
        // Only plus_mode, with state 4: Pending.
        expect(PlusModeStatus.Pending, purchase("plus_mode", 4))
        // Only another product: Disabled, so a purchase of other does not turn plus mode on.
        expect(PlusModeStatus.Disabled, purchase("other", 0))
        // plus_mode with state 0 alongside another product: Enabled.
        expect(PlusModeStatus.Enabled, purchase("other", 4), purchase("plus_mode", 0))
        // An empty list brings the status back to Disabled.
        expect(PlusModeStatus.Disabled)
        // Ends the store's work in its Default scope.
        store.dispose()
    }
}
