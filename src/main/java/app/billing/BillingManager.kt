/*
 * Wraps a Play Billing client so callers can suspend until it is connected, query product details
 * and in-app purchases, and observe purchase updates and billing errors as flows. Creating the
 * manager starts a connection, connectionState records its progress, and connect() waits on that
 * state and restarts the connection when needed. Purchases pushed by the library arrive in
 * onPurchasesUpdated, which acknowledges purchased items and emits the list into purchasesFlow.
 * Non-OK results from setup, purchase updates and queries become BillingException values on
 * errorFlow, while acknowledgement results are only logged.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import logging.Logger

@Suppress("TooManyFunctions")
internal class BillingManager(private val context: Context) : BillingDataSource {

    /**
     * Declared above billingClient because property initializers run top to bottom and the builder
     * below passes this listener in.
     */
    private val purchasesListener = PurchasesUpdatedListener { result, purchases ->
        onPurchasesUpdated(result, purchases)
    }

    private val acknowledgeListener = AcknowledgePurchaseResponseListener { result ->
        onAcknowledgeResponse(result)
    }

    /**
     * Enum representing the different states of the connection between the BillingClient instance
     * and the Google Play Billing service.
     */
    private enum class ConnectionState {
        /** When we're in the process of connecting to the billing service. */
        CONNECTING,

        /** When we're successfully connected. */
        CONNECTED,

        /** When we're disconnected from the billing service. This is the initial state. */
        DISCONNECTED
    }

    /**
     * With pending one-time purchases enabled, updates can carry purchases that are not yet
     * purchased, which acknowledgePurchase skips.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Starts DISCONNECTED but is set to CONNECTING by init before any caller can read it.
     */
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * Replay of 1 lets a new collector receive the most recent purchase list without a fresh
     * query.
     */
    private val purchasesFlow = MutableSharedFlow<PurchaseData>(replay = 1)
    /**
     * No replay: errors emitted while nobody collects are dropped. The buffer lets tryEmit hand an
     * error to collectors that are still busy.
     */
    private val errorFlow = MutableSharedFlow<BillingException>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Placed after the fields it touches so they are initialized first; logger is declared later
     * but is a getter with no backing field, so it is usable here.
     */
    init {
        startServiceConnectionInternal()
    }

    /**
     * Evaluated on every access, so each log call goes through Logger.withTag.
     */
    private val logger
        get() = Logger.withTag("BillingManager")

    private fun acknowledgePurchase(purchase: Purchase) {
        // Only purchases that are purchased and not yet acknowledged reach the library; a repeated
        // update for an acknowledged purchase is a no-op here.
        if (!PurchaseStates.isPurchased(purchase) || purchase.isAcknowledged) {
            // ignore.
            return
        }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The outcome arrives later on acknowledgeListener, which only logs it.
        billingClient.acknowledgePurchase(params, acknowledgeListener)
    }

    private fun onAcknowledgeResponse(result: BillingResult) {
        logger.i("onAcknowledgePurchaseResponse: ${result.toFormattedString()}")
    }

    private fun BillingResult.toFormattedString(): String =
        "BillingResult { responseCode: $responseCode, debugMessage: $debugMessage }"

    /**
     * Purchase 通知時に呼ばれます。
     *
     * @see PurchasesUpdatedListener.onPurchasesUpdated
     */
    private fun onPurchasesUpdated(
        result: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // An OK result with a null list emits nothing; every other code, such as a cancelled flow,
        // goes to errorFlow instead.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            logger.i("onPurchasesUpdated - responseCode: ${result.toFormattedString()}, ${purchases?.size}")
            purchases?.let {
                // Acknowledgement is requested for each purchase before the list is emitted, but
                // it completes asynchronously.
                it.onEach(::acknowledgePurchase)
                // tryEmit is used because the library listener is not a suspending context.
                purchasesFlow.tryEmit(PurchaseData(it))
            }
        } else {
            val exception = BillingException(BillingResponseUtils.toResponseCode(result), result.debugMessage)
            logger.d(exception, "onPurchaseUpdated - Error: ${result.toFormattedString()}")
            // With extra capacity 10 and DROP_OLDEST this never suspends; with no collectors the
            // error is lost.
            errorFlow.tryEmit(exception)
        }
    }

    /**
     * ・[BillingClientStateListener.onBillingSetupFinished] - BillingClient のセットアップ完了時に呼ばれます。
     * ・[BillingClientStateListener.onBillingServiceDisconnected] - 接続を失ったときに呼ばれます。
     *
     * @see BillingClientStateListener
     */
    private fun startServiceConnectionInternal() {
        logger.i("startServiceConnectionInternal: ${connectionState.value}")
        // Set before startConnection so a connect() call in the meantime waits instead of starting
        // a second connection.
        connectionState.value = ConnectionState.CONNECTING

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    logger.i("onBillingSetupFinished - OK: ${result.toFormattedString()}")
                    connectionState.value = ConnectionState.CONNECTED
                } else {
                    val exception = BillingException(BillingResponseUtils.toResponseCode(result), result.debugMessage)
                    logger.d(exception, "onBillingSetupFinished - Error: ${result.toFormattedString()}")
                    // The next connect() call starts a new connection.
                    connectionState.value = ConnectionState.DISCONNECTED
                    errorFlow.tryEmit(exception)
                }
            }

            override fun onBillingServiceDisconnected() {
                logger.w("onBillingServiceDisconnected")
                // Callers suspended in connect() keep waiting; a later connect() call sees
                // DISCONNECTED and may restart the connection.
                connectionState.value = ConnectionState.DISCONNECTED
            }
        })
    }

    /**
     * 必要であれば接続を開始し、接続済みになった時点の [BillingClient] を返します。
     */
    override suspend fun connect(): BillingClient {
        // A CONNECTED state with a client that is not ready means the link dropped, so a new
        // connection is started and the call then waits for CONNECTED again.
        when (connectionState.value) {
            ConnectionState.DISCONNECTED -> if (!billingClient.isReady) startServiceConnectionInternal()
            ConnectionState.CONNECTED -> if (!billingClient.isReady) startServiceConnectionInternal()
            ConnectionState.CONNECTING -> Unit
        }
        // A StateFlow delivers its current value first, so an already connected manager returns at
        // once; otherwise this suspends until a setup callback reports OK.
        return connectionState
            .filter { it == ConnectionState.CONNECTED }
            .map { billingClient }
            .first()
    }

    override suspend fun queryProductDetails(
        @BillingClient.ProductType productType: String,
        productIds: List<String>
    ): Pair<BillingResult, List<ProductDetails>> {
        // Every id is sent with the same productType, e.g. ids a and b with INAPP become two
        // products of that type in one query.
        return connect().queryProductDetails(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    productIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
                    }
                )
                .build()
        ).also { result ->
            val (billingResult) = result
            // The result is still returned on error, so callers must check the BillingResult
            // themselves.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val exception = BillingException(BillingResponseUtils.toResponseCode(billingResult), billingResult.debugMessage)
                logger.d(exception, "queryProductDetailsAsync: ${billingResult.toFormattedString()}")
                // Past a full buffer, emit drops the oldest error instead of waiting on collectors.
                errorFlow.emit(exception)
            }
        }.let { (result, details) ->
            result to details.orEmpty()
        }
    }

    /**
     * onStart runs before this collector subscribes, so the count covers only other collectors;
     * when it is zero the current purchases are queried and placed in the replay slot that this
     * collector then receives, otherwise it gets the last replayed list.
     */
    override fun purchaseUpdates(): Flow<PurchaseData> =
        purchasesFlow.asSharedFlow().onStart {
            // 購読者がいない場合のみ、現在の購入情報を取得して流す
            if (purchasesFlow.subscriptionCount.value == 0) purchasesFlow.emit(queryPurchases())
        }

    /**
     * Read-only view; collectors see only errors emitted after they start.
     */
    override fun errors(): Flow<BillingException> = errorFlow.asSharedFlow()

    /**
     * Covers in-app products only and does not acknowledge what it returns, unlike purchases
     * delivered through onPurchasesUpdated.
     */
    suspend fun queryPurchases(): PurchaseData {
        return connect().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
            .also { result ->
                val (billingResult) = result
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    val exception = BillingException(BillingResponseUtils.toResponseCode(billingResult), billingResult.debugMessage)
                    logger.d(exception, "queryPurchases: ${billingResult.toFormattedString()}")
                    // With DROP_OLDEST this does not suspend; the purchase list is still wrapped
                    // and returned after an error.
                    errorFlow.emit(exception)
                }
            }.let { (_, purchases) ->
                PurchaseData(purchases)
            }
    }
}
