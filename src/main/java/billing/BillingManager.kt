/*
 * Wraps a single Google Play BillingClient to connect, restore owned purchases, buy products, and
 * finish each purchase. In-app purchases are finished by consuming them and subscriptions by
 * acknowledging them, after which the result goes to the registered reporter. The purchase path
 * is: launchPurchase, queryOwnedBeforePurchase, startPurchase, then either handling an existing
 * purchase or queryProductDetails and launchBillingFlow. Play then calls purchasesUpdatedListener,
 * which sends each purchase to handleInAppPurchase (details, consume, notify) or
 * handleSubscriptionPurchase (acknowledge, cache, details, notify). The productId and productType
 * fields, set by startPurchase, drive dispatch and logging, and updateListener is the reporter
 * registered most recently. initialize must run before anything that reads application.
 */
package billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import analytics.BillingEventLogger
import evberio.AnalyticsReporter

import prideto.PurchaseEventReporter

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import jaldebex.IapConfigLoader
import jaldebex.PurchaseConnector

import allegory.PurchaseRequest

import purchase.PurchaseItem

import mnemonic.CacheManager

import selvera.PurchaseConfigManager
import selvera.PurchaseManager
import selvera.PurchaseNotifier

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A singleton, so every caller shares one client, one current product and one current reporter.
 */
object BillingManager {

    /**
     * Set by initialize. Calling any logging path before that throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var application: Application
    /**
     * Null until getExecutor creates a pool or setExecutor supplies one.
     */
    private var executor: ExecutorService? = null
    /**
     * Kept in registration order. removeListener uses the last element as the new current
     * reporter.
     */
    private val listeners: ArrayList<PurchaseEventReporter> = ArrayList()
    private val TAG: String = BillingManager::class.java.simpleName

    /**
     * Receives the outcome of every billing flow started on this client. It reads the productType
     * and productId fields, so it describes the product from the latest startPurchase call,
     * whatever product the purchases list holds.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { purchasesBillingResult, purchases ->
            StringBuilder().append("purchase order id = ").append(purchases?.firstOrNull()?.orderId)
                .append(" ,purchase token = ").append(purchases?.firstOrNull()?.purchaseToken)
                .append(" ,purchase state = ").append(purchases?.firstOrNull()?.purchaseState)
            // Every returned purchase is reported as a debug event with its package, order id and
            // token, whatever the response code.
            if (purchases != null) {
                purchases.forEach { purchase ->
                    val params = Bundle()
                    params.putString("pkg", purchase.packageName)
                    params.putString("order_id", purchase.orderId)
                    params.putString("token", purchase.purchaseToken)
                    AnalyticsReporter.report(application, "debug_purchase_info", params, "")
                }

            }
            // A non-OK code is logged as a purchase failure here first. The when below then also
            // notifies the reporter for most codes.
            if (purchasesBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                BillingEventLogger.logPurchaseFailure(
                    application,
                    productType,
                    productId,
                    purchases?.firstOrNull()?.purchaseToken,
                    purchases?.firstOrNull()?.orderId,
                    purchasesBillingResult.responseCode,
                    purchasesBillingResult.debugMessage
                )
            }
            when (purchasesBillingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result with a null list ends silently, with no callback and no log.
                    if (purchases == null) {
                        return@PurchasesUpdatedListener
                    }
                    if (purchases.isEmpty()) {
                        // The empty case calls both onSubsFailure and reportInAppError on the
                        // same listener, so a client may see two callbacks for one event.
                        updateListener?.let { it.onSubsFailure(6, "purchases size is zero", productId) }
                        updateListener?.reportInAppError(6, "purchases size is zero", productId)
                        BillingEventLogger.logPurchaseFailure(
                            application, productType, productId, purchases.firstOrNull()?.purchaseToken, purchases.firstOrNull()?.orderId,
                            purchasesBillingResult.responseCode, "purchases size is 0"
                        )
                        return@PurchasesUpdatedListener
                    }
                    // Each purchase whose package name differs from this app's is skipped without
                    // notice. The "new" path marks purchases that come straight from a flow just
                    // launched.
                    purchases.forEach purchasesForEach@{ purchase ->
                        val localPurchasePackageName = purchase.packageName
                        if (localPurchasePackageName == application.packageName) {
                            // The handler is chosen by the productType field from the last
                            // startPurchase, not by anything read from the purchase.
                            if (productType == BillingClient.ProductType.INAPP) {
                                handleInAppPurchase(purchase, "new")
                            } else {//subscription
                                handleSubscriptionPurchase(purchase, "new")
                            }
                        }
                    }
                }

                // Play reports the item as already owned. The returned purchases are finished the
                // same way as new ones, but tagged "old".
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // With no purchase to finish, this code is passed on as an ordinary failure.
                    if (purchases.isNullOrEmpty()) {
                        PurchaseNotifier.notifyFailure(updateListener, productType, productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage)
                        return@PurchasesUpdatedListener
                    }
                    //手动执行处理该过程
                    purchases.forEach purchasesForEach@{ purchase ->
                        val localPurchasePackageName = purchase.packageName
                        if (localPurchasePackageName == application.packageName) {
                            if (productType == BillingClient.ProductType.INAPP) {
                                handleInAppPurchase(purchase, "old")
                            } else {//subscription
                                handleSubscriptionPurchase(purchase, "old")
                            }
                        }
                    }
                }

                // A cancel goes straight to the notifier with Play's code and message, without a
                // user hint.
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    PurchaseNotifier.notifyFailure(updateListener, productType, productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage)
                }

                // From here on, each error branch forwards Play's code and debug message through
                // notifyBillingError. Response codes not matched by any branch get only the
                // failure log written above.
                BillingClient.BillingResponseCode.ERROR -> {
                    notifyBillingError(productId, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage, "ERROR", "Google Play error.please try again")
                }

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "SERVICE_DISCONNECTED",
                        "Google Play error.please try again"
                    )
                }

                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "BILLING_UNAVAILABLE",
                        "Please upgrade Google Play and try again"
                    )
                }

                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "ITEM_UNAVAILABLE",
                        "Please upgrade Google Play and try again"
                    )
                }

                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "DEVELOPER_ERROR",
                        "Please upgrade APP and try again"
                    )
                }

                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "ITEM_NOT_OWNED",
                        "Google Play error.please try again"
                    )
                }

                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "SERVICE_TIMEOUT",
                        "Google Play error.please try again"
                    )
                }

                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "SERVICE_UNAVAILABLE",
                        "Network unavailable! Please check your network and try again"
                    )
                }

                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    notifyBillingError(
                        productId,
                        purchasesBillingResult.responseCode,
                        purchasesBillingResult.debugMessage,
                        "FEATURE_NOT_SUPPORTED",
                        "Please upgrade Google Play and try again"
                    )
                }
            }
        }

    /**
     * Built at most once, by initialize or loadProductDetails, and reused for every later query,
     * consume, acknowledge and launch.
     */
    private var billingClient: BillingClient? = null

    /**
     * Holds the details most recently passed to launchBillingFlow.
     */
    private var productDetails: ProductDetails? = null

    /**
     * Empty until startPurchase sets it. Logging calls elsewhere send this field, which can differ
     * from the purchase being handled during a restore.
     */
    var productId: String = ""

    /**
     * Defaults to INAPP, so a purchase update that arrives before any startPurchase is handled as
     * in-app.
     */
    var productType = BillingClient.ProductType.INAPP

    /**
     * The reporter most recently added, or the last one left after a removal. When it is null, the
     * consume and acknowledge paths call PurchaseManager.handlePurchase instead.
     */
    private var updateListener: PurchaseEventReporter? = null

    /**
     * Bound to the main looper. Acknowledge, consume and owned-before-purchase results are posted
     * through it, so their follow-up steps run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set true when the service disconnects and false when a setup attempt finishes.
     */
    private var connecting: Boolean = false

    /**
     * The last connection result that was not OK, or null once a connection succeeds (and before
     * any). VipInfoManager keeps a stored VIP flag while billing cannot be checked.
     */
    private var lastSetupError: BillingResult? = null

    fun setupError(): BillingResult? = lastSetupError

    /**
     * Returns the first purchase whose first product id equals productId, or null for a null list
     * or no match. For example, with [A(products=[x]), B(products=[y])] and "y", it returns B. Any
     * other product ids in a purchase are not checked.
     */
    fun findPurchase(list: MutableList<Purchase>?, productId: String): Purchase? {
        list?.forEach {
            if (it.products.get(0) == productId) {
                return it
            }
        }
        return null
    }
    /**
     * Creates a pool of two threads on the first call and returns the same instance after that,
     * until setExecutor replaces it.
     */
    fun getExecutor(): ExecutorService {
        if (executor == null)
            executor = Executors.newFixedThreadPool(2)
        return executor!!
    }

    /**
     * Replaces the executor that getExecutor returns from now on.
     */
    fun setExecutor(executors: ExecutorService) {
        executor = executors
    }

    /**
     * The new listener becomes current at once. Adding the same object twice leaves two entries,
     * and one removeListener call removes only the first of them.
     */
    fun addListener(listener: PurchaseEventReporter) {
        listeners.add(listener)
        updateListener = listener
    }

    fun removeListener(listener: PurchaseEventReporter) {
        listeners.remove(listener)
        // After a removal, the last remaining listener takes over, or null if none remain.
        // Callbacks with no listener then fall back to PurchaseManager.handlePurchase.
        updateListener = if (listeners.isNotEmpty()) listeners.last() else null
    }

    /**
     * Both queries are asynchronous, so retryPending starts before their results arrive. Owned
     * subscriptions and in-app items both go to handleOwnedPurchases with the "old" path.
     */
    private fun restorePurchases(application: Context) {
        queryOwnedPurchases(BillingClient.ProductType.SUBS)
        queryOwnedPurchases(BillingClient.ProductType.INAPP)
        PurchaseManager.retryPending(application)
    }

    /**
     * Must be called before the other entry points, because it sets application and loads the IAP
     * config. With connectOnlyOnce=false it passes that flag to startConnection.
     */
    fun initialize(
        application: Application,
        connectOnlyOnce: Boolean,
    ) {
        this.application = application
        IapConfigLoader.load(application)
        // The client is built only once. Later calls reuse it, with the same purchases listener
        // and pending purchases enabled.
        if (billingClient == null) {
            billingClient =
                BillingClient.newBuilder(application)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases().build()
        }
        // The remote config fetch runs on every call when the startup task is enabled, even if the
        // client is already connected.
        if (IapConfigLoader.config.isStartupTaskEnabled())
            PurchaseConfigManager.fetch(application)
        // Early return when already connected. Only the restore runs, and the monitor start at the
        // end of this method is skipped.
        if (billingClient?.isReady == true) {
            restorePurchases(application)
            return
        }
        // A failed setup returns quietly. Its result stays in lastSetupError for setupError() to
        // report.
        startConnection(connectOnlyOnce) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@startConnection

            // retryPending runs here, and restorePurchases calls it again, so a fresh connection
            // retries pending work twice.
            PurchaseManager.retryPending(application)

            restorePurchases(application)
        }
        // Runs right after the connection is requested, without waiting for its outcome.
        if (IapConfigLoader.config.isMonitorEnabled())
            PurchaseConnector.start(application)
    }

    /**
     * Logs the query and sends its results to handleOwnedPurchases. The query goes through
     * queryPurchases, so it runs only when the client is ready.
     */
    private fun queryOwnedPurchases(productType: String) {
        BillingEventLogger.logQueryPurchases(application, productType)
        queryPurchases(productType) { result, list ->
            handleOwnedPurchases(productType, result, list)
        }

    }

    /**
     * Checks whether the product is already owned before a new flow starts. It calls
     * queryPurchasesAsync directly, without the readiness check in queryPurchases, and posts the
     * result to the main thread.
     */
    private fun queryOwnedBeforePurchase(
        activity: Activity,
        productType: String,
        productId: String
    ) {
        BillingEventLogger.logQueryPurchases(application, productType)
        val queryPurchasesParams = QueryPurchasesParams
            .newBuilder()
            .setProductType(productType)
            .build()
        billingClient?.queryPurchasesAsync(
            queryPurchasesParams
        ) { result, list ->
            mainHandler.post {
                handleOwnedBeforePurchase(
                    result,
                    list,
                    productId,
                    activity,
                    productType
                )
            }
        }
    }

    /**
     * On OK, the owned purchase for the id (or null) goes to startPurchase. Otherwise a failure is
     * reported with an empty product id and logged, and no flow is launched.
     */
    private fun handleOwnedBeforePurchase(
        result: BillingResult,
        purchaseList: MutableList<Purchase>,
        productId: String,
        activity: Activity,
        productType: String
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            startPurchase(activity, productType, productId, findPurchase(purchaseList, productId))
        } else {
            PurchaseNotifier.notifyFailure(updateListener, productType, "", result.responseCode, result.debugMessage)
            BillingEventLogger.logQueryPurchasesFailure(
                application, result.responseCode, result.debugMessage, productType
            )
        }
    }

    /**
     * Sends only OK results to the given listener, through onQueryPurchases.
     */
    private fun queryPurchases(
        productType: String,
        listener: PurchasesResponseListener
    ) {
        // The condition also holds when billingClient is null, but the safe call below then does
        // nothing. A client that is not ready sends no query and invokes no callback.
        if (billingClient?.isReady != false) {
            val queryPurchasesParams: QueryPurchasesParams =
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(productType)
                    .build()
            billingClient?.queryPurchasesAsync(
                queryPurchasesParams
            ) { result, list ->
                onQueryPurchases(listener, result, list)
            }
        }

    }

    /**
     * The productType parameter, not the field, chooses the handler for each purchase, and every
     * purchase is tagged "old".
     */
    private fun handleOwnedPurchases(
        productType: String,
        purchasesBillingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        if (purchasesBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            BillingEventLogger.logQueryPurchasesFailure(
                application, purchasesBillingResult.responseCode, purchasesBillingResult.debugMessage, productType
            )
            return
        }
        // An empty owned list is logged as "no owned purchase" and leaves all state unchanged.
        if (list.size > 0) {
            list.forEach {
                if (productType == BillingClient.ProductType.INAPP) {
                    handleInAppPurchase(it, "old")
                } else {
                    handleSubscriptionPurchase(it, "old")
                }
            }
        } else
            BillingEventLogger.logNoOwnedPurchase(application, productType)
    }

    private fun onQueryPurchases(
        listener: PurchasesResponseListener,
        responseCode: BillingResult,
        purchaseList: MutableList<Purchase>
    ) {
        // Errors go to the listener's onSubsFailure with code 6 instead of to the given
        // response listener, so the caller's callback never runs on failure.
        if (BillingClient.BillingResponseCode.OK == responseCode.responseCode) {
            StringBuilder().append("responseCode = ").append(responseCode.responseCode).append("; purchaseList = ").append(purchaseList)
            listener.onQueryPurchasesResponse(
                responseCode, purchaseList
            )
        } else {
            updateListener?.let {
                it.onSubsFailure(
                    6,
                    responseCode.debugMessage
                )
            }
        }
    }

    /**
     * There are three cases. With no client, it initializes and reports a connection failure at
     * once, so the caller must call again. With a client that is not ready, it connects once and
     * then checks ownership. With a ready client, it checks ownership right away.
     */
    fun launchPurchase(
        activity: Activity,
        productType: String,
        productId: String
    ) {
        if (billingClient == null) {
            initialize(activity.application, false)
            updateListener?.reportConnectionFailed(productType, productId)
            return
        }
        // On a failed connection, only reportConnectionFailed is called. The setup error is still
        // recorded by startConnection.
        if (billingClient?.isReady == false) {
            startConnection(true) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryOwnedBeforePurchase(activity, productType, productId)
                } else
                    updateListener?.reportConnectionFailed(productType, productId)
            }

        } else
            queryOwnedBeforePurchase(activity, productType, productId)
    }

    /**
     * Called after the ownership check. An existing purchase is finished instead of buying the
     * product again.
     */
    private fun startPurchase(
        activity: Activity,
        productType: String,
        productId: String,
        localPurchase: Purchase?
    ) {
        // Both product types lead to the same notifyCleanup call.
        when (productType) {
            BillingClient.ProductType.SUBS -> PurchaseNotifier.notifyCleanup(updateListener)
            else -> PurchaseNotifier.notifyCleanup(updateListener)
        }
        // These fields must be set before the flow launches, because purchasesUpdatedListener
        // reads them to dispatch and log the result.
        this.productId = productId
        this.productType = productType
        if (localPurchase != null) {
            if (productType == BillingClient.ProductType.INAPP) {
                handleInAppPurchase(localPurchase, "old")
            } else {
                handleSubscriptionPurchase(localPurchase, "old")
            }
            return
        }
        // Logs that nothing was owned, then queries details. A blank productId makes
        // queryProductDetails return without a callback, so nothing more happens.
        BillingEventLogger.logNoOwnedPurchase(application, productType)
        BillingEventLogger.logQueryProductDetails(application, productType, productId)
        queryProductDetails(productId, productType) { result, productList ->
            onProductDetailsForPurchase(productType, productId, activity, result, productList)
        }
    }

    /**
     * Logs the outcome of the details query. When findProductDetails finds the id, the flow
     * launches with those details.
     */
    private fun onProductDetailsForPurchase(
        productType: String,
        productId: String,
        activity: Activity,
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK)
            BillingEventLogger.logProductDetailsSuccess(application, productType, productId)
        else
            BillingEventLogger.logProductDetailsFailure(
                application, productType, productId, result.responseCode, result.debugMessage
            )
        // findProductDetails has already notified failure on a null result. reportConnectionFailed
        // is then called as well, so the listener gets two callbacks.
        findProductDetails(result, productDetailsList, productId, productType)?.also {
            BillingEventLogger.logLaunchBillingFlow(application, productType, productId)
            launchBillingFlow(activity, productType, it)
        } ?: kotlin.run {
            updateListener?.reportConnectionFailed(productType, productId)
        }
    }

    /**
     * Builds the flow parameters and starts the Play purchase screen. The purchase outcome does
     * not come back here: it arrives later through purchasesUpdatedListener. This method only logs
     * whether the launch itself started.
     */
    private fun launchBillingFlow(
        activity: Activity,
        productType: String,
        details: ProductDetails
    ) {
        productDetails = details
        var productDetailsParams: BillingFlowParams.ProductDetailsParams? = null
        // A subscription needs the SUBSCRIPTIONS feature. If that check is not OK, the reporter
        // gets onSubsFailure with code 6 and no flow starts.
        if (productType == BillingClient.ProductType.SUBS) {
            val featureResult = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (featureResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                BillingEventLogger.logLaunchFailure(application, productType, details.productId, 0, "sdk not support subscribe")
                updateListener?.onSubsFailure(6, featureResult?.debugMessage, details.productId)
                return
            }
            // Only the first offer's token is used. A null offer list leaves productDetailsParams
            // null and ends at the null check below.
            val offerToken = details.subscriptionOfferDetails?.first()?.offerToken
            if (offerToken != null) {
                productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(offerToken)
                    .build()
            }
        }
        // An in-app product needs no offer token. Product types other than SUBS and INAPP leave
        // the params null.
        if (productType == BillingClient.ProductType.INAPP) {
            productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .build()
        }
        if (productDetailsParams == null) {
            BillingEventLogger.logLaunchFailure(application, productType, details.productId, 0, "productDetailsParams is null")
            return
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        // The flow needs a live activity. A finishing or destroyed one is logged as a launch
        // failure, and the reporter is not told.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val billingResult = billingClient?.launchBillingFlow(activity, billingFlowParams)
            if (billingResult == null) {
                BillingEventLogger.logLaunchFailure(application, productType, details.productId, 0, "billingResult is null")
                return
            }
            // A non-OK launch result is only logged here.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                BillingEventLogger.logLaunchSuccess(application, details.productType, details.productId)
            } else {
                BillingEventLogger.logLaunchFailure(
                    application, details.productType, details.productId, billingResult.responseCode, billingResult.debugMessage
                )
            }
            return
        }
        BillingEventLogger.logLaunchFailure(application, productType, details.productId, 0, "activity is finishing or destroyed")
    }

    /**
     * Queries details for a single product. A blank id returns without calling the listener, and a
     * null client makes the query a no-op.
     */
    fun queryProductDetails(
        productId: String,
        productType: String,
        listener: ProductDetailsResponseListener
    ) {
        if (productId.isBlank()) {
            return
        }
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        productList.add(product)
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(productList)
        billingClient?.queryProductDetailsAsync(paramsBuilder.build(), listener)
    }

    /**
     * Each onBillingSetupFinished call passes its result to onConnectFinish, whatever the response
     * code, including codes that no branch lists. A disconnect sets the flag only: it neither
     * reconnects nor calls onConnectFinish.
     */
    fun startConnection(
        connectOnlyOnce: Boolean,
        onConnectFinish: ResultCallback
    ) {
        billingClient?.startConnection(object :
            BillingClientStateListener {

            override fun onBillingServiceDisconnected() {
                connecting = true

                if (connectOnlyOnce) return
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connecting = false
                // Stores the result only when it is not OK. An OK result clears the field to null.
                lastSetupError = billingResult.takeIf { it.responseCode != BillingClient.BillingResponseCode.OK }
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingEventLogger.logConnected(
                        application, billingResult.responseCode, billingResult.debugMessage
                    )
                } else {
                    BillingEventLogger.logConnectFailure(
                        application, billingResult.responseCode, billingResult.debugMessage
                    )
                }
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        onConnectFinish.onResult(billingResult)

                        if (connectOnlyOnce) return
                    }

                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                    BillingClient.BillingResponseCode.ERROR -> {
                        onConnectFinish.onResult(billingResult)

                        if (connectOnlyOnce) return
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED,
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED,
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        onConnectFinish.onResult(billingResult)

                        if (connectOnlyOnce) return
                    }

                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                        onConnectFinish.onResult(billingResult)

                        if (connectOnlyOnce) return
                    }

                    else -> {
                        onConnectFinish.onResult(billingResult)
                    }

                }
            }

        })

    }

    /**
     * Checks the current subscription against Play and reports whether it was sent for
     * verification. If the client is not ready, or the query fails, onCompleteUpdate is never
     * called.
     */
    fun syncSubscription(onCompleteUpdate: (isConsume: Boolean) -> Unit) {
        queryPurchases(BillingClient.ProductType.SUBS) { result, list ->
            onSubscriptionPurchases(onCompleteUpdate, result, list)
        }
    }

    /**
     * Only the first owned subscription is checked. With no subscriptions, the callback gets
     * false.
     */
    fun onSubscriptionPurchases(onCompleteUpdate: (isConsume: Boolean) -> Unit, result: BillingResult?, purchases: MutableList<Purchase>) {
        if (purchases.isEmpty()) {
            onCompleteUpdate(false)
            return
        }
        val purchase = purchases[0]
        queryProductDetails(purchase.products[0], BillingClient.ProductType.SUBS) { resultList, productDetailList ->
            onSubscriptionDetails(purchase, onCompleteUpdate, resultList, productDetailList)
        }
    }

    /**
     * The callback gets false in four cases: no details, a purchased but unacknowledged
     * subscription (left for the acknowledge path), or no offer details. Otherwise it builds a
     * PurchaseRequest and calls PurchaseManager.verify.
     */
    fun onSubscriptionDetails(purchase: Purchase, onCompleteUpdate: (isConsume: Boolean) -> Unit, resultList: BillingResult?, productDetailList: MutableList<ProductDetails>) {
        if (productDetailList.isEmpty()) {
            onCompleteUpdate(false)
            return
        }
        val productDetail = productDetailList[0]
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            onCompleteUpdate(false)
            return
        }
        if (productDetail.subscriptionOfferDetails == null) {
            onCompleteUpdate(false)
            return
        }
        // Takes the first pricing phase of the first offer. For example, if that phase is "$4.99",
        // the request holds (productId, token, "$4.99", orderId or "", 0).
        val pricingPhase = productDetail.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0]
        val messageEntity = PurchaseRequest(
            purchase.products[0], purchase.purchaseToken, pricingPhase.formattedPrice, purchase.orderId ?: "", 0
        )
        PurchaseManager.verify(application, messageEntity, productDetail, BillingClient.ProductType.SUBS)
        // Reports true as soon as verify has been called, without waiting for any verification
        // result.
        onCompleteUpdate(true)
    }

    /**
     * PURCHASED items are logged, their details are queried, and they are consumed through
     * consumeIfFound. PENDING items only produce a reporter error with code 6. Any other state
     * produces an error and a failure log.
     */
    fun handleInAppPurchase(
        localPurchase: Purchase,
        path: String
    ) {
        when (localPurchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                BillingEventLogger.logPurchased(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
                queryProductDetails(localPurchase.products.first(), BillingClient.ProductType.INAPP) { result, productDetailsList ->
                    onInAppProductDetails(localPurchase, path, result, productDetailsList)
                }
            }

            Purchase.PurchaseState.PENDING -> {
                updateListener?.let {
                    it.reportInAppError(6, "purchase state is pending", localPurchase.products.first())
                }
            }

            else -> {
                updateListener?.let {
                    it.reportInAppError(6, "purchase state is ${localPurchase.purchaseState}", localPurchase.products.first())
                }
                BillingEventLogger.logPurchaseFailure(
                    application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, 0, "purchase state is ${localPurchase.purchaseState}"
                )
            }
        }
    }

    /**
     * An acknowledged subscription is delivered again only when the "sp_iap_notify_status" cache
     * is non-empty. That cache is filled after the first successful acknowledgement. If it is
     * empty, the reporter gets onSubsFailure with the extra true flag.
     */
    fun handleSubscriptionPurchase(
        localPurchase: Purchase,
        path: String
    ) {
        if (localPurchase.isAcknowledged) {
            if (CacheManager.getString("sp_iap_notify_status", "")!!.isNotEmpty())
                queryProductDetails(localPurchase.products[0], BillingClient.ProductType.SUBS) { result, productDetailList ->
                    onOwnedSubscriptionDetails(localPurchase, path, result, productDetailList)
                }
            else {
                updateListener?.let {
                    it.onSubsFailure(6, "purchase has been acknowledged", localPurchase.products.first(), true)
                }
                BillingEventLogger.logPurchaseFailure(
                    application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, 0, "purchase has been acknowledged"
                )
            }
        } else if (localPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // An unacknowledged purchase in the PURCHASED state is acknowledged first. Delivery
            // waits for handleAcknowledgeResult.
            BillingEventLogger.logPurchased(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
            acknowledge(localPurchase, path)
        } else if (localPurchase.purchaseState == Purchase.PurchaseState.PENDING) {
            BillingEventLogger.logPurchasePending(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
            updateListener?.reportInAppError(6, "purchase state is pending", localPurchase.products.first())
        } else {
            updateListener?.let {
                it.onSubsFailure(
                    6, "purchase state is not Purchase.PurchaseState.PURCHASED", localPurchase.products.first()
                )
            }
            BillingEventLogger.logPurchaseFailure(
                application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, 0, "purchase state is ${localPurchase.purchaseState}"
            )
        }
    }

    /**
     * Logs the attempt, then sends the request. Play's reply is posted to the main thread before
     * handleAcknowledgeResult runs.
     */
    private fun acknowledge(
        localPurchase: Purchase,
        path: String
    ) {
        BillingEventLogger.logAcknowledge(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
        requestAcknowledge(localPurchase) { result ->
            onAcknowledgeResponse(
                localPurchase, path, result
            )
        }
    }

    private fun onAcknowledgeResponse(
        localPurchase: Purchase,
        path: String,
        it: BillingResult
    ) {
        mainHandler.post {
            handleAcknowledgeResult(it, localPurchase, path)
        }
    }

    private fun requestAcknowledge(
        localPurchase: Purchase,
        listener: AcknowledgePurchaseResponseListener
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(localPurchase.purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams,
            listener
        )
    }

    /**
     * On success, the purchase JSON is cached, details are queried and the subscription is
     * delivered. On failure, acknowledge is called again at once, before the failure is logged.
     */
    private fun handleAcknowledgeResult(
        it: BillingResult,
        localPurchase: Purchase,
        path: String
    ) {
        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
            CacheManager.put("sp_iap_notify_status", localPurchase.originalJson)
            queryProductDetails(localPurchase.products.first(), BillingClient.ProductType.SUBS) { result, productDetailsList ->
                onAcknowledgedProductDetails(localPurchase, path, result, productDetailsList)
            }
        } else {
            // 确认失败时重新发起确认
            acknowledge(localPurchase, path)
            BillingEventLogger.logAcknowledgeFailure(
                application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, it.responseCode, it.debugMessage, path
            )
        }
    }

    /**
     * Delivers a freshly acknowledged subscription, either through the notifier or through
     * PurchaseManager when no reporter is set. No details means onSubsFailure with the field
     * productId.
     */
    private fun onAcknowledgedProductDetails(
        localPurchase: Purchase,
        path: String,
        result: BillingResult?,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (productDetailsList.isEmpty()) {
            updateListener?.let { it.onSubsFailure(6, result?.debugMessage, productId) }
            return
        }
        val productDetails = productDetailsList.first()
        if (updateListener != null) {
            PurchaseNotifier.notifyPurchased(updateListener, result, localPurchase, productDetails, path)
        } else {
            PurchaseManager.handlePurchase(
                localPurchase, productDetails, path, BillingClient.ProductType.SUBS
            )
        }
        BillingEventLogger.logSubscriptionDelivered(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
    }

    /**
     * Delivers a subscription that was already acknowledged, with the same routing as
     * onAcknowledgedProductDetails.
     */
    private fun onOwnedSubscriptionDetails(
        localPurchase: Purchase,
        path: String,
        result: BillingResult?,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (productDetailsList.isEmpty()) {
            updateListener?.let { it.onSubsFailure(6, result?.debugMessage, productId) }
            return
        }
        val productDetails = productDetailsList[0]
        if (updateListener != null) {
            PurchaseNotifier.notifyPurchased(updateListener, result, localPurchase, productDetails, path)
        } else {
            PurchaseManager.handlePurchase(
                localPurchase, productDetails, path, BillingClient.ProductType.SUBS
            )
        }
        BillingEventLogger.logSubscriptionDelivered(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
    }

    /**
     * In-app purchases are consumed only after their details are found.
     */
    private fun onInAppProductDetails(
        localPurchase: Purchase,
        path: String,
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        consumeIfFound(
            localPurchase, path, result, productDetailsList, BillingClient.ProductType.INAPP
        )
    }

    /**
     * If findProductDetails finds the purchase's first product, the consume is posted to the main
     * thread. Otherwise the failure has already been reported there.
     */
    private fun consumeIfFound(
        localPurchase: Purchase,
        path: String,
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
        productType: String
    ): ProductDetails? {
        val productDetails = findProductDetails(
            result, productDetailsList, localPurchase.products[0], productType
        )
        return if (productDetails != null) {
            mainHandler.post {
                consumePurchase(
                    localPurchase, productDetails, path
                )
            }
            null
        } else
            productDetails
    }

    /**
     * There are three failure checks, and each reports code 6 with Play's debug message and
     * returns null. The empty-list check comes first, so an empty list is reported the same way
     * even when the response code is not OK.
     */
    fun findProductDetails(
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>?,
        pid: String,
        productType: String
    ): ProductDetails? {
        val responseCode = result.responseCode
        val message = result.debugMessage
        if (productDetailsList.isNullOrEmpty()) {
            PurchaseNotifier.notifyFailure(updateListener, productType, pid, 6, message)
            return null
        }
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            "onProductDetailsResponse: $responseCode $message"

            PurchaseNotifier.notifyFailure(updateListener, productType, pid, 6, message)
            return null
        }
        // Matches by id rather than position. For example, with details [a, b] and pid "b", it
        // returns b.
        val productDetails = productDetailsList.firstOrNull { it.productId == pid }
        return if (productDetails == null) {
            PurchaseNotifier.notifyFailure(updateListener, productType, pid, 6, message)
            null
        } else
            productDetails
    }

    /**
     * Consumes by purchase token. Play's reply is posted to the main thread, and
     * handleConsumeResult then decides whether to deliver.
     */
    private fun consumePurchase(
        localPurchase: Purchase,
        productDetails: ProductDetails,
        path: String
    ) {
        BillingEventLogger.logConsume(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
        val consumeParams = ConsumeParams
            .newBuilder()
            .setPurchaseToken(localPurchase.purchaseToken)
            .build()
        billingClient?.consumeAsync(
            consumeParams
        ) { result, purchaseToken ->
            onConsumeResponse(
                productDetails, localPurchase, path, result, purchaseToken
            )
        }
    }

    private fun onConsumeResponse(
        productDetails: ProductDetails,
        localPurchase: Purchase,
        path: String,
        result: BillingResult,
        purchaseToken: String
    ) {
        mainHandler.post {
            handleConsumeResult(
                result, productDetails, localPurchase, path
            )
        }
    }

    private fun handleConsumeResult(
        result: BillingResult,
        productDetails: ProductDetails,
        localPurchase: Purchase,
        path: String
    ) {
        // Delivery happens only after a successful consume, through the notifier when a reporter
        // exists, or else through PurchaseManager. A failed consume produces a reporter error and
        // a log, and nothing is delivered.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (updateListener != null) {
                PurchaseNotifier.notifyVerified(
                    updateListener, productDetails, localPurchase, path
                )
            } else {
                PurchaseManager.handlePurchase(
                    localPurchase, productDetails, path, BillingClient.ProductType.INAPP
                )
            }
            BillingEventLogger.logConsumeSuccess(application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, path)
        } else {
            updateListener?.let { it.reportInAppError(6, result.debugMessage, localPurchase.products.first()) }
            BillingEventLogger.logConsumeFailure(
                application, productType, productId, localPurchase.purchaseToken, localPurchase.orderId, result.responseCode, result.debugMessage, path
            )
        }
    }

    // 商品详情查询结果回调（响应码，调试信息）
    fun interface ErrorCallback {
        /**
         * applyProductPrices also calls this after a successful query, passing the OK code, so
         * callers must look at the code to tell success from failure.
         */
        fun onFailure(code: Int, message: String)
    }

    /**
     * Fills local prices into the given items. transNo caps the reconnect retries and times caps
     * the retries of a failed query. An empty list is answered with -1.
     */
    fun loadProductDetails(
        purchaseItem: MutableList<PurchaseItem>,
        transNo: Int,
        times: Int,
        listener: ErrorCallback
    ) {
        if (purchaseItem.isEmpty()) {
            listener.onFailure(-1, "empty purchaseItem")
            return
        }

        val paramsBuilder = QueryProductDetailsParams.newBuilder()
            .setProductList(
                purchaseItem.map { item ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item.productId)
                        .setProductType(item.productType)
                        .build()
                }
            )

        when {
            // Builds the client if it is missing. This needs application, so initialize must have
            // run. The recursive call then reaches the connect branch.
            billingClient == null -> {
                billingClient = BillingClient.newBuilder(application.applicationContext)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases().build()
                loadProductDetails(purchaseItem, transNo, times, listener) // 递归调用
            }

            // Connects once and retries only on OK while transNo ≤ 2. Starting from 0, this allows
            // retries at 1, 2 and 3. On a failed connection, listener is never called.
            billingClient?.isReady == false -> {
                // 未连接时先建立连接再重试
                startConnection(true) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && transNo <= 2) {
                        loadProductDetails(purchaseItem, transNo + 1, times, listener)
                    }
                }
            }

            else -> {
                // All items are queried in one request.
                billingClient?.queryProductDetailsAsync(paramsBuilder.build()) { result, productDetailsList ->
                    applyProductPrices(times, purchaseItem, transNo, listener, result, productDetailsList)
                }
            }
        }
    }

    /**
     * On OK, each details entry is matched to every item with the same productId, and the item
     * gets the formatted price and Play's product name. In-app items use the one-time price.
     * Subscription items use the first offer's phase whose recurrenceMode equals 1. A blank or
     * missing price leaves the item unchanged.
     */
    private fun applyProductPrices(
        times: Int,
        purchaseItem: MutableList<PurchaseItem>,
        transNo: Int,
        listener: ErrorCallback,
        result: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetailsList.forEach { productDetails ->
                purchaseItem.forEach { item ->
                    if (item.productId == productDetails.productId) {
                        // The first() call throws on an empty offer list. The catch skips that
                        // item and keeps going with the rest.
                        try {
                            val price = if (item.productType == BillingClient.ProductType.INAPP) {
                                // 处理 in-app 价格
                                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                            } else {
                                // 处理订阅价格
                                productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList
                                    ?.firstOrNull { it.recurrenceMode == 1 }?.formattedPrice
                            }
                            if (!price.isNullOrBlank()) {
                                item.localFormattedPrice = price
                                item.googleProductName = productDetails.name
                            }
                        } catch (e: Throwable) {
                            // 价格解析失败时忽略该商品
                        }
                    }
                }
            }
            listener.onFailure(result.responseCode, result.debugMessage)
        } else if (times <= 2) {
            // A failed query is retried while times ≤ 2. Starting from 0, that gives four queries
            // in all, and if every one fails the listener is never called.
            loadProductDetails(purchaseItem, transNo, times + 1, listener)
        }
    }

    /**
     * Passes the productType field, the id, the code and the message to
     * PurchaseNotifier.notifyFailure. errorName and hint are not passed on.
     */
    private fun notifyBillingError(
        productId: String,
        code: Int,
        message: String,
        errorName: String,
        hint: String
    ) {
        PurchaseNotifier.notifyFailure(updateListener, productType, productId, code, message)
    }

    /**
     * A fun interface, so startConnection callers can pass a lambda that receives the setup
     * result.
     */
    fun interface ResultCallback {
        fun onResult(result: BillingResult)
    }

}
