/*
 * Runs the paywall screen: a looping pager of three animated feature pages, buttons that start a
 * purchase or a restore through BillingManager, and one listener object that turns billing
 * outcomes into toasts and dialogs. The listener is added to BillingManager at the lifecycle's
 * onCreate and removed at onDestroy, so billing callbacks reach the screen only while it is alive.
 * A purchase opens a loading dialog first, and each failure callback and the verification callback
 * close it through the scanMode reference. A successful purchase or restore shows a success dialog
 * that leads to closePage, which reopens MainActivity or shows an exit ad before finishing.
 */
package com.obmeren.qr.whiz.ui.activity

import adapter.PurchasePagerAdapter as PurchaseDetailAdapter
import adapter.PurchaseItemAdapter as PurchaseListAdapter
import evberio.PurchasePageTracker as EventLogger
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.addCallback
import billing.BillingManager
import selvera.PurchaseManager as PurchaseVerifier
import soltevan.throttleDefault as isFastClick
import com.alphamobile.qr.whiz.R
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as lamergeyer_2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.BarUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import com.obmeren.qr.whiz.ui.dialog.purchase.PurchaseFailDialog
import com.obmeren.qr.whiz.ui.dialog.purchase.PurchaseSuccessDialog
import purchase.PurchaseItem as FConfigSkuDetail
import databinding.ActivityPurchaseBinding
import soltevan.showIn as showSafely
import prideto.PurchaseEventReporter as IapPayListener
import gftu.PurchaseLottieBean as SpannableDetail
import androidx.lifecycle.DefaultLifecycleObserver as doubleness_2
import androidx.lifecycle.MutableLiveData as locomote_2
import androidx.lifecycle.LifecycleOwner as repayable_2
import allegory.PurchaseRequest
import androidx.core.content.ContextCompat as ResUtils
import outcome.ToastHelper as Prompt

class PurchaseActivity : BaseActivity<ActivityPurchaseBinding>() {
    /**
     * Becomes an empty string when the launching intent has no "entrance" extra; it is read
     * lazily, on first use in initView.
     */
    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }
    val purchaseState = locomote_2<String>()
    /**
     * The loading dialog now on screen, or null; showLoading sets it and dismissLoading clears it.
     */
    private var scanMode: LoadingDialog? = null
    val adapter by lazy { PurchaseListAdapter() }

    /**
     * Each override calls super first, so the base class's reporting still runs before the screen
     * adds its own feedback. The two success reports add nothing here; the success dialog comes
     * only from onVerifyResult with code 0.
     */
    private val iapPayListener = object : IapPayListener() {
        override fun reportSubscriptionPurchase(
            billingResult: lamergeyer_2?,
            purchase: Purchase,
            productDetail: ProductDetails,
            purchaseType: String
        ) {
            super.reportSubscriptionPurchase(billingResult, purchase, productDetail, purchaseType)
        }

        override fun reportInAppPurchase(productDetails: ProductDetails, purchase: Purchase, purchaseType: String) {
            super.reportInAppPurchase(productDetails, purchase, purchaseType)
        }

        override fun onSubsFailure(
            responseCode: Int,
            errorMsg: String?,
            productId: String,
            isManual: Boolean
        ) {
            super.onSubsFailure(responseCode, errorMsg, productId, isManual)
            // ThreadUtils runs the toast on the main thread, whichever thread delivers the billing
            // callback.
            ThreadUtils.runOnUiThread { showPurchaseError(responseCode) }
            dismissLoading()
        }


        // In-app errors close the loading dialog but show no message.
        override fun reportInAppError(responseCode: Int, errorMsg: String, productId: String) {
            super.reportInAppError(responseCode, errorMsg, productId)
            dismissLoading()
        }

        override fun reportConnectionFailed(productType: String, productId: String) {
            super.reportConnectionFailed(productType, productId)
            ThreadUtils.runOnUiThread { showConnectFail() }
            dismissLoading()
        }

        override fun onVerifyResult(
            code: Int,
            errorMsg: String,
            request: PurchaseRequest?,
            productDetails: ProductDetails?,
            purchaseType: String
        ) {
            // Dismissed before any branch, so the loading dialog also closes for nonzero codes
            // that the when does not list; those codes show nothing.
            dismissLoading()
            if (code != 0) {
                when (code) {
                    -1004 -> {
                        // Verification failed: let the user retry it
                        val dialog = PurchaseFailDialog.newInstance()
                        // The retry works only when both request and productDetails are non-null;
                        // otherwise a tap leaves the dialog open. Passing this, the listener
                        // itself, sends the retried verification back into this method, so another
                        // -1004 opens a fresh fail dialog.
                        dialog.callback = {
                            if (request != null && productDetails != null) {
                                dialog.dismissAllowingStateLoss()
                                showLoading()
                                PurchaseVerifier.verify(this@PurchaseActivity, request, productDetails, purchaseType, this)
                            }
                        }
                        dialog.showSafely(supportFragmentManager)
                    }
                    -1003, -1001 -> {
                        Prompt.showToast(getString(R.string.fail), isLong = false)
                    }
                    -1002 -> {
                        Prompt.showToast(getString(R.string.network_no_connect), isLong = false)
                    }
                }
            } else {
                showSuccess()
            }
        }

        private fun showConnectFail() {
            Prompt.showToast(ResUtils.getString(this@PurchaseActivity, R.string.google_play_connect_fail), isLong = false)
        }

        private fun showPurchaseError(responseCode: Int) {
            // 1: the user cancelled the purchase
            if (responseCode == 1) {
                Prompt.showToast(
                    getString(R.string.cancel), isLong = false
                )
            } else {
                Prompt.showToast(
                    ResUtils.getString(this@PurchaseActivity, R.string.purchase_fail_please_try_again),
                    isLong = false
                )
            }
        }
    }

    companion object {
        fun start(context: Context, entrance: String) {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra("entrance", entrance)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): ActivityPurchaseBinding {
        return ActivityPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar is tinted, and the toolbar and pager get a top margin equal to the status
        // bar's height so they sit below it.
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFD2EAFA"))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolBar)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.viewpager2)
        // Back presses go through closePage, so they behave like a tap on the toolbar.
        onBackPressedDispatcher.addCallback { closePage() }
        EventLogger.setEntrance(entrance)
        EventLogger.logEvent(QRWhizApplication.instance(), 10)
        bindClickListeners()
        // LifecycleRegistry replays onCreate to an observer added during creation, so the billing
        // listener is registered even though it is added here.
        observeLifecycle()
        // Three pages, shown in this order; swiping is turned off below, so only onLottieFinished
        // moves the pager.
        val list = mutableListOf(
            SpannableDetail("lottie/whiz_pro_ad.json", ResUtils.getString(this, R.string.sub_title4), ResUtils.getString(this, R.string.sub_tip4)),
            SpannableDetail("lottie/whiz_pro_export.json", ResUtils.getString(this, R.string.sub_title3), ResUtils.getString(this, R.string.sub_tip3)),
            SpannableDetail("lottie/whiz_pro_batch.json", ResUtils.getString(this, R.string.sub_title1), ResUtils.getString(this, R.string.sub_tip1))
        )
        binding.viewpager2.setAdapter(PurchaseDetailAdapter(this, list))
        binding.viewpager2.setUserInputEnabled(false)
    }

    /**
     * Moves to the next page and wraps to the first; with three pages the index goes 0, 1, 2, then
     * back to 0. The !! needs the adapter that initView sets.
     */
    fun onLottieFinished() {
        if (binding.viewpager2.currentItem < binding.viewpager2.adapter?.itemCount!! - 1) {
            binding.viewpager2.setCurrentItem(binding.viewpager2.currentItem + 1, false)
        }else{
            binding.viewpager2.setCurrentItem(0,false)
        }
    }

    /**
     * The new dialog is added with commitAllowingStateLoss, so the transaction goes through even
     * after the activity's state is saved.
     */
    private fun showLoading() {
        val loadDialog = LoadingDialog.newInstance()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(loadDialog, scanMode.toString())
        beginTransaction.commitAllowingStateLoss()
        scanMode = loadDialog
    }

    /**
     * Logs the tap, then opens the terms page in BrowserActivity with a localized title.
     */
    fun showTerms() {
        EventLogger.logEvent(QRWhizApplication.instance(), 52)
        BrowserActivity.start(
            this,
            "https://policy.example/terms-of-use.html",
            getString(R.string.terms_of_use),
            false
        )
    }

    /**
     * Logs the tap, then opens the privacy page in BrowserActivity with a localized title.
     */
    private fun openPrivacy() {
        EventLogger.logEvent(QRWhizApplication.instance(), 51)
        BrowserActivity.start(
            this,
            "https://policy.example/privacy-policy.html",
            getString(R.string.privacy_policy),
            false
        )
    }

    /**
     * A toolbar tap closes the page, unless the throttle marks it as a repeat; the restore text
     * starts a restore.
     */
    private fun bindClickListeners() {
        binding.toolBar.setOnClickListener {
            // Ignore repeated taps
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            closePage()
        }
        binding.tvRestore.setOnClickListener { restorePurchase() }
    }

    /**
     * Shows no loading dialog. The sync callback's flag picks the result: true opens the success
     * dialog and false shows the no-transaction toast.
     */
    fun restorePurchase() {
        EventLogger.logEvent(QRWhizApplication.instance(), 40)
        BillingManager.syncSubscription {
            if (it) {
                showSuccess()
            } else {
                Prompt.showToast(getString(R.string.no_transaction_found), isLong = false)
            }
        }
    }

    /**
     * Closing the success dialog through its callback also closes this page.
     */
    private fun showSuccess() {
        val purchaseDialog = PurchaseSuccessDialog.newInstance()
        purchaseDialog.callback = {
            closePage()
        }
        purchaseDialog.showSafely(supportFragmentManager)
    }

    private fun dismissLoading() {
        scanMode?.dismissAllowingStateLoss()
        scanMode = null
    }

    /**
     * If MainActivity is not in the back stack, it is started so that finishing does not leave the
     * app with no screen; otherwise the exit-paywall ad scene is shown. The activity finishes in
     * both cases.
     */
    private fun closePage() {
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            ActivityUtils.startActivity(this, Intent(this, MainActivity::class.java))
        } else {
            AdShowManager.showAd(
                this, "ad_scenes_exit_paywall"
            )
        }
        finish()
    }

    /**
     * The network check comes before the null check, so an offline user sees the network toast
     * even when no plan is chosen.
     */
    fun purchase(skuNormal: FConfigSkuDetail?) {
        if (!NetworkUtils.isConnected()) {
            Prompt.showToast(getString(R.string.network_no_connect), isLong = false)
            return
        }
        if (skuNormal == null) {
            Prompt.showToast(getString(R.string.fail), isLong = false)
            return
        }
        val skuType =
            if (skuNormal.productType == "subs") "subs" else "inapp"
        EventLogger.logEvent(applicationContext, 30, skuType, skuNormal.productId)
        // The loading dialog opens before the launch and stays until a listener callback dismisses
        // it.
        showLoading()
        BillingManager.launchPurchase(
            this, skuNormal.productType, skuNormal.productId
        )
    }

    /** The plan list that the pages show; one adapter, so a plan chosen on one page is chosen on all. */
    fun getPurchaseAdapter(): PurchaseListAdapter = adapter

    /** The buy button's label, set by the page when a plan is chosen. */
    fun getBuyButtonText(): locomote_2<String> = purchaseState

    /**
     * Ties the listener's registration to this activity's lifecycle, so BillingManager does not
     * keep calling a destroyed screen.
     */
    private fun observeLifecycle() {
        lifecycle.addObserver(object : doubleness_2 {
            override fun onCreate(owner: repayable_2) {
                BillingManager.addListener(iapPayListener)
            }

            override fun onDestroy(owner: repayable_2) {
                BillingManager.removeListener(iapPayListener)
            }
        })
    }
}

// The names this screen uses for the purchase page's event log (PurchasePageTracker) and the toast.
private fun EventLogger.setEntrance(entrance: String) {
    // Stores the entrance on the logger itself, so it persists beyond this activity.
    pageEntrance = entrance
}

/**
 * Product type and id default to empty strings for page events that involve no product.
 */
private fun EventLogger.logEvent(context: Context, pageAction: Int, productType: String = "", productId: String = "") =
    logPageEvent(context, pageAction, productType, productId)

private fun Prompt.showToast(msg: String, isLong: Boolean) = show(msg, isLong = isLong)

/**
 * Returns the application instance held by the companion, used as the logging context.
 */
private fun QRWhizApplication.Companion.instance() = application
