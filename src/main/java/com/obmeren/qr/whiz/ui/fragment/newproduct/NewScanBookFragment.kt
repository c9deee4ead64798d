/*
 * Shows the result page for a scanned book: the product's image, title, barcode text, description,
 * store price links and price history, plus buttons to scan again, count, create codes, open
 * coupons and export the page as an image. Data comes from two places: productInfo, set by the
 * host before the view is built, and the activity-scoped ScanResultViewModel, which holds the
 * barcode and history record. initView fills the views once, in the order bindDetails, initData,
 * then setupClickListeners. Other screens receive data through static fields set on them just
 * before they start. Locked price history is unlocked by VIP status, a rewarded ad or, as a
 * fallback, an interstitial ad.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.base.openStoreSearch
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ImgSaveHelper
import com.obmeren.qr.whiz.ui.activity.CodeActivity
import com.obmeren.qr.whiz.ui.activity.CouponActivity
import com.obmeren.qr.whiz.ui.activity.ExportActivity
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.activity.NewResultDetailsActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateCodeActivity
import com.obmeren.qr.whiz.ui.adapter.PriceListAdapter
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import com.obmeren.qr.whiz.utils.VipInfoManager
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel

import miteto.BarcodeNames
import miteto.priceLinks

import normerio.RewardAdHelper

import green.EventTracker

import adlistener.AdShowListener

import admanager.InterstitialAdManager
import admanager.RewardedAdManager

import kotlin.lazy

import obstructive.imageUrlOrEmpty
import obstructive.productNameOrEmpty

import outcome.GridSpacingItemDecoration
import outcome.ToastHelper

import dallatix.FragmentScanBookBinding

import soltevan.setTouchFeedback
import soltevan.showIn
import soltevan.throttleDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewScanBookFragment : BaseFragment<FragmentScanBookBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads the same barcode and history record that
     * the activity holds.
     */
    private val scanResultViewModel: ScanResultViewModel by activityViewModels()
    /**
     * Read only while initView runs, so it must be set before the view is created; setting it
     * later does not refresh the views.
     */
    private var productInfo: ProductInfoResponse? = null

    private val priceAdapter: PriceListAdapter by lazy {
        PriceListAdapter()
    }

    /**
     * Stores the product for later use and touches no view.
     */
    fun setProductData(data: ProductInfoResponse) {
        productInfo = data
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScanBookBinding {
        return FragmentScanBookBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each view gets a top margin as tall as the status bar so that its content sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scrollView)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topContent)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivClose)
        // bindDetails runs before initData so the image, title and description are in place before
        // the price sections are filled.
        bindDetails()
        initData()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            codeButton.setOnClickListener { onScanButtonClick(it) }
            exportButton.setOnClickListener { onDetailClick(it) }
            llDescription.setOnClickListener { onDetailsClick(it) }
            operateActionLayout.scanItemButton.setTouchFeedback()
            operateActionLayout.scanItemButton.setOnClickListener { onScanItemClick(it) }
            operateActionLayout.countButton.setTouchFeedback()
            operateActionLayout.countButton.setOnClickListener { onCountClick(it) }
            operateActionLayout.createButton.setTouchFeedback()
            operateActionLayout.createButton.setOnClickListener { onCreateClick(it) }
            operateActionLayout.couponButton.setTouchFeedback()
            operateActionLayout.couponButton.setOnClickListener { onCouponClick(it) }
            ivClose.setOnClickListener { onBackClick(it) }
        }
    }

    /**
     * Hands the product, history record, barcode and event source to NewResultDetailsActivity
     * through its static fields, then starts it. The fields must be set before startActivity so
     * the new screen can read them.
     */
    private fun onDetailsClick(view: View) {
        EventTracker.logEvent("70_cli_product_detail", scanResultViewModel.eventSource())
        NewResultDetailsActivity.productInfo = productInfo
        NewResultDetailsActivity.historyEntity = scanResultViewModel.historyEntity
        NewResultDetailsActivity.resultRecord = scanResultViewModel.barcode
        NewResultDetailsActivity.source = scanResultViewModel.eventSource()
        activity?.let {
            startActivity(Intent(it, NewResultDetailsActivity::class.java).apply {
                putExtra("TYPE_KEY", "description")
            })
        }
    }

    private fun onCreateClick(view: View) {
        activity?.let {
            // Inside the inline let, this return leaves onCreateClick itself, so any other host
            // activity makes the click do nothing.
            if (it !is ScanCodeResultActivity) return
            val intent = Intent(context, GenerateCodeActivity::class.java)
            it.startActivity(intent)
            // The ad is requested after the create screen is started, and it uses its own scene
            // key.
            AdShowManager.showAd(it, "ad_scenes_result_enter_create")
        }
    }

    private fun onCountClick(view: View) {
        EventTracker.logEvent("81_cli_count", scanResultViewModel.eventSource())
        activity?.let {
            if (it !is ScanCodeResultActivity) return
            // scan_mode is 1 here and 0 in onScanItemClick. CLEAR_TOP with SINGLE_TOP returns to
            // an existing MainActivity, removing the activities above it, instead of stacking a
            // new one.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("scan_mode", 1)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            it.startActivity(intent)
            AdShowManager.showAd(it, "ad_scenes_result_enter_count")
        }
    }

    private fun setupScrollListener() {
        SizeUtils.dp2px(100.0f)
        // The ivTitleHead header appears once the page scrolls past 160dp, converted to pixels for
        // this screen.
        val backToTopThreshold = SizeUtils.dp2px(160.0f)
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChanged(backToTopThreshold, scrollY)
        })
    }

    private fun onScrollChanged(threshold: Int, scrollY: Int) {
        // Visibility is changed only when it differs, so scroll events that stay on one side of
        // the threshold cause no view updates. Example: with a threshold of 480px, a scrollY of
        // 500 shows the header and 300 hides it.
        if (scrollY > threshold) {
            if (binding.ivTitleHead.visibility != View.VISIBLE) {
                binding.ivTitleHead.visibility = View.VISIBLE
            }
        } else {
            if (binding.ivTitleHead.visibility != View.GONE) {
                binding.ivTitleHead.visibility = View.GONE
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.let {
            // Back is forwarded only to a ScanCodeResultActivity host; in any other host the tap
            // does nothing.
            if (it is ScanCodeResultActivity) {
                it.exitPage()
            }
        }
    }

    private fun onCouponClick(view: View) {
        activity?.let {
            CouponActivity.start(it)
        }
    }

    private fun onDetailClick(view: View) {
        // A throttled repeat tap is dropped. Without product data there is nothing to export, so a
        // toast appears instead.
        if (view.throttleDefault()) return
        if (productInfo == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }
        saveImageWhenLaidOut()
    }

    private fun onScanButtonClick(view: View) {
        if (view.throttleDefault()) return
        activity?.let {
            startActivity(Intent(it, CodeActivity::class.java))
        }
    }

    /**
     * Opens the same CodeActivity as onScanButtonClick, for the code1Button that bindDetails wires
     * up.
     */
    private fun onCode1Click(view: View) {
        if (view.throttleDefault()) return
        activity?.let {
            startActivity(Intent(it, CodeActivity::class.java))
        }
    }

    /**
     * Like onDetailClick, with the product check done inside checkAndSaveImage.
     */
    private fun onExportClick(view: View) {
        if (view.throttleDefault()) return
        checkAndSaveImage()
    }

    private fun onScanItemClick(view: View) {
        EventTracker.logEvent("80_cli_scan_item", scanResultViewModel.eventSource())
        activity?.let {
            // Same path as onCountClick, but with scan_mode 0 and the object-scan ad scene.
            if (it !is ScanCodeResultActivity) return
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("scan_mode", 0)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            it.startActivity(intent)
            AdShowManager.showAd(it, "ad_scenes_result_enter_object")
        }
    }

    /**
     * Does nothing once the fragment has no activity. The reward callback receives true when the
     * reward was earned, which reveals the prices; false leaves them locked and shows a hint.
     */
    private fun showUnlockAd() {
        val ctx = activity ?: return
        RewardAdHelper.showRewardAd(
            ctx,
            adScenes = "ad_scenes_unlock_history_price",
            adNotAvailableCallBack = {}) {
            if (it) {
                binding.historyPriceLayout.showPrice()
            } else {
                ToastHelper.show(getString(R.string.reward_ad_tip))
            }
        }
    }

    /**
     * Reached when the unlock tap finds no rewarded ad ready. It starts a preload, shows a loading
     * dialog, and after three seconds tries a rewarded ad, then a cached interstitial, and
     * otherwise shows a toast.
     */
    private fun loadRewardAd() {
        try {
            RewardedAdManager.preloadForKey(
                QRWhizApplication.context,
                "ad_scenes_unlock_history_price"
            )
            val dialog = LoadingDialog.newInstance()
            dialog.showIn(childFragmentManager)
            // The wait runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
            // The try/catch covers only the calls made before launch returns, not this delayed
            // block.
            lifecycleScope.launch {
                // give the ad a moment to load before checking again
                delay(3000L)
                // dismissAllowingStateLoss lets the dialog close even if the state has already
                // been saved by the time the delay ends.
                dialog.dismissAllowingStateLoss()
                if (RewardedAdManager.isReady(QRWhizApplication.context)) {
                    showUnlockAd()
                } else if (InterstitialAdManager.isAnyCached(QRWhizApplication.context)) {
                    activity?.let {
                        InterstitialAdManager.showInterstitial(
                            it,
                            "ad_scenes_unlock_history_price",
                            object : AdShowListener {
                                // Records whether the interstitial actually appeared, so that
                                // onAdClosed can decide whether to unlock.
                                var shown = false

                                override fun onAdShown(adCode: String?, adName: String?, adType: String?) {
                                    shown = true
                                }

                                override fun onAdClicked(adCode: String?, adName: String?, adType: String?) {
                                }

                                override fun onAdClosed(adCode: String?, adName: String?, adType: String?) {
                                    // An interstitial has no reward: the prices unlock when it
                                    // closes after it was shown; one that never showed leaves
                                    // them locked.
                                    if (shown) binding.historyPriceLayout.showPrice()
                                }
                            })
                    }
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_no_available))
                }
            }
        } catch (e: Throwable) {
            // failures while requesting the ad are ignored
        }
    }

    private fun initData() {
        productInfo?.let { product ->
            val priceCheckList = priceLinks(product.priceCheck)
            priceAdapter.setItems(priceCheckList)
            binding.priceRecyclerView.adapter = priceAdapter
            priceAdapter.setOnItemClickListener { item ->
                openStoreSearch(
                    item,
                    scanResultViewModel.barcode,
                    scanResultViewModel.eventSource()
                )
            }
            // The history section stays in its default state unless the list is non-null and has
            // at least one entry.
            product.priceHistory?.takeIf { it.isNotEmpty() }?.let { list ->
                binding.llHistoryPrice.isVisible = true
                binding.historyPriceLayout.setHistoryPriceData(list)
                // VIP users see the prices at once. Everyone else sees the loading state until an
                // unlock tap succeeds through an ad.
                if (VipInfoManager.instance().isVip()) {
                    binding.historyPriceLayout.showPrice()
                } else {
                    binding.historyPriceLayout.showLoading()
                    binding.historyPriceLayout.setUnlockListener {
                        // A rewarded ad that is already loaded is shown at once; otherwise
                        // loadRewardAd waits for one.
                        if (RewardedAdManager.isReady(QRWhizApplication.application)) {
                            showUnlockAd()
                        } else {
                            loadRewardAd()
                        }
                    }
                }

            }
        }
    }

    private fun checkAndSaveImage() {
        if (productInfo == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }
        saveImageWhenLaidOut()
    }

    /**
     * The bitmap covers the full scrolled content: width from the scroll view, height from its
     * inner container. Example: a scroll view 1080px wide and content 2600px tall give a 1080x2600
     * image.
     */
    private fun saveImageWhenLaidOut() {
        val width = binding.scrollView.width
        val height = binding.scrollContainer.height
        // A zero size means layout has not run yet, so the capture waits for the next global
        // layout pass.
        if (width <= 0 || height <= 0) {
            binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so the capture runs once, not on every
                    // later layout pass.
                    binding.scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    saveImage(
                        width = binding.scrollContainer.width,
                        height = binding.scrollContainer.height
                    )
                }
            })
        } else {
            saveImage(width, height)
        }
    }

    private fun saveImage(width: Int, height: Int) {

        // The product is captured before the coroutine starts, so the export uses the value
        // present at the moment of the tap.
        val product = productInfo ?: return
        lifecycleScope.launch {
            val bitmap = ImgSaveHelper.saveImg(width, height, binding.scrollView)
            // ExportActivity's static fields are set on the main thread before it starts, because
            // the new screen reads them from there.
            withContext(Dispatchers.Main) {
                ExportActivity.bitmap = bitmap
                ExportActivity.historyEntry = scanResultViewModel.historyEntity
                ExportActivity.type = "Book"
                activity?.let {
                    ExportActivity.start(it, "product", product)
                }
            }
        }
    }

    /**
     * Returns early when the view model has no barcode. In that case the code1 and export1
     * buttons, the price grid spacing and the scroll listener are never set up.
     */
    private fun bindDetails() {
        val codeHistory: QRHistoryEntity? = scanResultViewModel.historyEntity
        val content = scanResultViewModel.barcode ?: return

        codeHistory?.let {
            // The scanned snapshot is loaded first. A product, when present, replaces it below
            // with its image URL or with the default icon when that URL is empty.
            binding.productImageView.loadImage(it.snapshotPath)
        }
        binding.flProductImage.isVisible = true


        val productPath = productInfo?.imageUrlOrEmpty()
        if (productPath != null && productPath.isEmpty()) {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        } else if (productPath != null) {
            binding.productImageView.loadImage(productPath)
        }

        val titleText = productInfo?.productNameOrEmpty()
        // An empty product name hides the title. A missing product leaves titleText null, which
        // takes the else branch.
        if (titleText != null && titleText.isEmpty()) {
            binding.tvTitle.isVisible = false
        } else {
            binding.tvTitle.isVisible = true
            binding.tvTitle.text = titleText
        }

        // Joins the formatted barcode type and its raw value, for example "ISBN, 9780000000000"; a
        // null raw value leaves only the type and the comma.
        binding.tvCodeInfo.text = "${BarcodeNames.formatName(content.format)}, ${content.rawValue ?: ""}"

        // Book descriptions come only from the googleBook part of the product; missing data
        // becomes an empty string, and that hides the description row.
        val text = (productInfo?.googleBook?.description ?: "")
        binding.tvDescription.text = text

        if (text.isNotEmpty()) {
            binding.llDescription.isVisible = true
        } else {
            binding.llDescription.isVisible = false
        }
        binding.code1Button.setTouchFeedback()
        binding.code1Button.setOnClickListener {
            onCode1Click(it)
        }

        binding.export1Button.setTouchFeedback()
        binding.export1Button.setOnClickListener {
            onExportClick(it)
        }

        // A new decoration is added each time this runs, so it should run once per view.
        binding.priceRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
        )
        setupScrollListener()
    }
}
