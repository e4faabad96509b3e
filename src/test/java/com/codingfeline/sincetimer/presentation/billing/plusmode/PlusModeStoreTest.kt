package com.codingfeline.sincetimer.presentation.billing.plusmode

import android.app.Application
import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.plus.ObservePlusMode
import app.prefs.AnalyticsDataStoreFactory
import billing.GetActiveProductDetails
import billing.PlusModeStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.codingfeline.sincetimer.presentation.setting.SettingReducer
import com.codingfeline.sincetimer.presentation.setting.SettingStoreProvider
import com.codingfeline.sincetimer.presentation.setting.SettingViewModelProvider
import dispatcher.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.Store
import theme.ThemeConfig
import usecase.ObserveTheme
import usecase.UpdateTheme

/** The settings activity's store and the plus mode dialog's store as the DI graph builds them, over billing
 * faked in test code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlusModeStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatchers = AppDispatchers(main = Dispatchers.Default, io = Dispatchers.IO)
    private val queried = mutableListOf<String>()
    private val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance(
            """{"productId":"plus_mode","type":"inapp","title":"Plus","name":"Plus","description":"No ads",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"¥250","priceAmountMicros":250000000,"priceCurrencyCode":"JPY"}}""",
        )
    private val billing = object : BillingDataSource {
        override suspend fun connect() = error("unused")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>): Pair<BillingResult, List<ProductDetails>> {
            queried += productIds
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build() to listOf(details)
        }
        override fun purchaseUpdates() = flowOf(PurchaseData(emptyList<Any>()))
        override fun errors() = emptyFlow<BillingException>()
    }

    private fun <T> await(block: suspend () -> T) = runBlocking { withTimeout(20_000) { block() } }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun settingsActivityOffersPlusToAnUnpaidUser() {
        val themes = ThemeConfig(AnalyticsDataStoreFactory.create(context))
        val store = SettingViewModelProvider.provideStore(
            SettingStoreProvider.provideFeature(
                ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(billing), { emptyFlow() }, dispatchers)),
                ThemeReducer.ThemeStore(ThemeReducer.ThemeProcessor(ObserveTheme(themes), UpdateTheme(themes), dispatchers)),
            ),
            dispatchers,
            Store.Settings(),
        ) as Store<SettingReducer.SettingState, SettingReducer.SettingAction, SettingReducer.SettingEffect>
        store.dispatch(SettingReducer.SettingAction.ThemeOptionsAction.INSTANCE)
        assertEquals(PlusModeStatus.Disabled, await { store.stateFlow.first { !it.isLoading } }.plusMode.mode)
        store.dispatch(SettingReducer.SettingAction.BuyPlusModeAction.INSTANCE)
        assertEquals(SettingReducer.SettingEffect.PlusModeDescriptionEffect.INSTANCE, await { store.effectsFlow.first() }.effect)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun plusDialogLoadsTheProductAndBuysIt() {
        val store = PlusModeStoreModule.provideStore(
            PlusModeReducer.PlusModeViewModel(PlusModeReducer.PlusModeProcessor(GetActiveProductDetails(billing, context), dispatchers)),
            dispatchers,
            Store.Settings(),
        ) as Store<PlusModeReducer.State, PlusModeReducer.PlusModeAction, PlusModeReducer.PlusModeEffect>
        store.dispatch(PlusModeReducer.PlusModeAction.BuyPlusMode)
        store.dispatch(PlusModeReducer.PlusModeAction.Init)
        assertEquals(details, await { store.stateFlow.first { !it.isLoading } }.details)
        assertEquals(listOf("plus_mode"), queried)
        store.dispatch(PlusModeReducer.PlusModeAction.BuyPlusMode)
        // Buying before the details arrived raised nothing: the first effect is this purchase.
        assertEquals(PlusModeReducer.PlusModeEffect.BuyPlusMode(details), await { store.effectsFlow.first() }.effect)
    }
}
