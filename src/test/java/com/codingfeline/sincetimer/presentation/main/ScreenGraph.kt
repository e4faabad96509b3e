/*
 * Builds what the screens' factories receive from the DI graph over the Robolectric application's
 * storage: data graph, dispatchers, settings store, and category and sort configs. It also builds
 * a plus-mode slice fed by a billing source whose one purchase list depends on the constructor
 * flag. await and nextEffect block for up to five seconds on a flow value or an unhandled
 * view-model effect.
 */
package com.codingfeline.sincetimer.presentation.main

import app.billing.BillingDataSource
import app.billing.BillingException
import app.billing.PurchaseData
import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.plus.ObservePlusMode
import app.prefs.ThemeDataStoreFactory
import com.android.billingclient.api.Purchase
import config.CategoryConfig
import config.CategoryDataStoreFactory
import config.SettingsDataStoreFactory
import config.TimerSortConfig
import data.DataGraph
import dispatcher.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import store.Store
import theme.ThemeConfig
import usecase.ObserveTheme
import usecase.UpdateTheme
import viewmodel.StoreViewModel

/** The shared slices and settings as the DI graph hands them to the screens' factories, over the real database. */
class ScreenGraph(plus: Boolean = false) {
    private val context = RuntimeEnvironment.getApplication()
    val data = DataGraph(context)
    /**
     * Work sent to the main dispatcher runs on Dispatchers.Default, not the Android main looper.
     */
    val dispatchers = AppDispatchers(main = Dispatchers.Default)
    val settings = Store.Settings()
    private val categoryStore = CategoryDataStoreFactory.create(context)
    /**
     * Each read builds a new CategoryConfig, but all of them share the one data store created
     * above. A DataStore file must not have two active instances.
     */
    val categoryConfig get() = CategoryConfig(categoryStore)
    val sortConfig = TimerSortConfig(SettingsDataStoreFactory.create(context))

    // Billing faked in test code: one purchase list, with the plus product bought or not.
    private val billing = object : BillingDataSource {
        override suspend fun connect() = error("unused")
        override suspend fun queryProductDetails(productType: String, productIds: List<String>) = error("unused")
        override fun purchaseUpdates(): Flow<PurchaseData> =
            flowOf(PurchaseData(if (plus) listOf(Purchase("""{"productId":"plus_mode","purchaseState":1}""", "")) else emptyList()))
        override fun errors() = emptyFlow<BillingException>()
    }

    /**
     * Each call builds a new store; the second processor argument is a lambda returning an empty
     * flow.
     */
    fun plusModeSlice() = ConsentReducer.Store(ConsentReducer.Processor(ObservePlusMode(billing), { emptyFlow() }, dispatchers))

    /**
     * Lazy, so the theme data store is created on the first themeSlice call and then shared by
     * every slice built later.
     */
    private val themes by lazy { ThemeConfig(ThemeDataStoreFactory.create(context)) }

    fun themeSlice(): ThemeReducer.ThemeSlice {
        return ThemeReducer.ThemeSlice(ThemeReducer.ThemeProcessor(ObserveTheme(themes), UpdateTheme(themes), dispatchers))
    }
}

/**
 * Blocks the caller until a value satisfies until; withTimeout throws TimeoutCancellationException
 * after 5000 ms.
 */
fun <T> await(flow: Flow<T>, until: (T) -> Boolean): T = runBlocking { withTimeout(5_000) { flow.first(until) } }

/** The next effect not yet handed out. */
fun <E> StoreViewModel<*, *, E>.nextEffect(): E = runBlocking { withTimeout(5_000) { effects.mapNotNull { it.getContentIfNotHandled() }.first() } }
