/*
 * Shows the product lookup for a scanned barcode and lets the user jump to other scan modes or
 * export the page as an image. initView wires the buttons, launches the collector on the view
 * model's productInfoFlow, fills the header from the view model's history entity, and then asks
 * the view model for product info while a shimmer overlay covers the screen. Each emitted result
 * removes the overlay and then either shows the retry panel or fills the header and adds a food,
 * book or other-product child fragment. productInfo is set only when a result is shown, and export
 * refuses to run until it is set. The captured bitmap and related data reach ExportActivity
 * through its static fields.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import admanager.RewardedAdManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.TimeUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ImgSaveHelper
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.CodeActivity
import com.obmeren.qr.whiz.ui.activity.CouponActivity
import com.obmeren.qr.whiz.ui.activity.ExportActivity
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.activity.NewResultDetailsActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateCodeActivity
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import miteto.BarcodeNames
import green.EventTracker
import obstructive.hasProductName
import obstructive.hasTitle
import obstructive.imageUrlOrEmpty
import obstructive.productNameOrEmpty
import outcome.ToastHelper
import dallatix.FragmentScanProductNewBinding
import soltevan.setTouchFeedback
import soltevan.throttleDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewScanProductFragment : BaseFragment<FragmentScanProductNewBinding>() {

    /**
     * Scoped to the host activity, so historyEntity and productInfoFlow are the same instances the
     * activity and its other fragments see.
     */
    private val scanViewModel: ScanResultViewModel by activityViewModels()
    /**
     * Holds the last result passed to showProductInfo; it stays null after a null or unmatched
     * result, and saving the image then only shows a toast.
     */
    private var productInfo: ProductInfoResponse? = null

    /**
     * Kept so hideLoading can stop and detach the overlay that showLoading added; while it is
     * null, hideLoading does nothing.
     */
    private var loadingView: View? = null
    private var shimmerLayout: ShimmerFrameLayout? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanProductNewBinding {
        return FragmentScanProductNewBinding.inflate(layoutInflater)
    }

    /**
     * Order: status-bar margins, rewarded-ad preload, click listeners, the result collector, the
     * header from the stored scan, and last the network request that the collector answers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scrollView)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivClose)

        // Preloads the rewarded ad registered under this scene key, using the application context
        // rather than the fragment's.
        RewardedAdManager.preloadForKey(QRWhizApplication.application, "ad_scenes_unlock_history_price")

        setupClickListeners()
        initEvent()
        bindHistoryInfo()
        refreshScanResult()
    }

    /**
     * Inflates the shimmer skeleton into the loadingView container, pushes it below the status bar
     * and starts the animation before showing it.
     */
    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(QRWhizApplication.application)
        val loadingView = inflater.inflate(R.layout.shimmer_product_loading, binding.root, false)
        val shimmerLayout = loadingView.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        BarUtils.addMarginTopEqualStatusBarHeight(shimmerLayout)
        shimmerLayout.startShimmer()

        binding.loadingView.addView(loadingView)
        // addView gave the child its parent's default params, so this cast expects
        // binding.loadingView to be a FrameLayout; both sizes are then set to fill it.
        val params = loadingView.layoutParams as FrameLayout.LayoutParams
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        loadingView.layoutParams = params

        this.loadingView = loadingView
        this.shimmerLayout = shimmerLayout
    }

    private fun hideLoading() {
        val view = loadingView ?: return
        shimmerLayout?.stopShimmer()
        binding.loadingView.removeView(view)
    }

    /**
     * The collector lives in lifecycleScope, so it keeps handling emissions until the fragment's
     * lifecycle is destroyed.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            scanViewModel.productInfoFlow.collect { result ->
                withContext(Dispatchers.Main) {
                    hideLoading()

                    // A null emission means no product data, so the retry panel replaces the
                    // scroll content.
                    if (result == null) {
                        showPlaceholder()
                        return@withContext
                    }

                    // The checks run in order and the first match wins: a response with
                    // barcodeType "book" but no googleBook title still shows as Product when
                    // otherProduct has a title.
                    val isFood = (result.barcodeType == "food"
                            && result.openFood != null
                            && result.openFood!!.hasProductName)

                    val isBook = (result.barcodeType == "book"
                            && result.googleBook != null
                            && result.googleBook!!.hasTitle)

                    val isProduct = result.otherProduct != null
                            && result.otherProduct!!.hasTitle

                    when {
                        isFood -> {
                            // This static type label is set before the child fragment is added,
                            // for code that reads NewResultDetailsActivity.productType.
                            NewResultDetailsActivity.productType = "Food"
                            showProductInfo(result)
                        }
                        isBook -> {
                            NewResultDetailsActivity.productType = "Book"
                            showProductInfo(result)
                        }
                        isProduct -> {
                            NewResultDetailsActivity.productType = "Product"
                            showProductInfo(result)
                        }
                        else -> {
                            showPlaceholder()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the current scan from ScanBarcodeManager, not from the view model. When there is none,
     * it returns before showing the overlay, so no request is sent and the screen stays as it is.
     */
    private fun refreshScanResult() {
        val currentResult = ScanBarcodeManager.historyEntity ?: return
        showLoading()
        scanViewModel.requestProductInfo(
            code = currentResult.rawValue,
            barcodeType = BarcodeNames.formatName(currentResult.format),
            valueType = currentResult.valueType
        )
    }

    /**
     * Fills the header before any lookup result: the stored snapshot or a default icon, and a line
     * of the form "formatted date, raw value".
     */
    private fun bindHistoryInfo() {
        val historyEntity = scanViewModel.historyEntity
        if (historyEntity != null) {
            binding.productImageView.loadImage(historyEntity.snapshotPath)
        } else {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        }

        scanViewModel.historyEntity?.let {
            binding.tvCodeInfo.text = "${TimeUtils.millis2String(it.createDate)}, ${it.rawValue}"
        }
    }

    /**
     * Stores the result for export, shows the scroll content and hides the retry panel; the image
     * and title come from the response when they are present.
     */
    private fun showProductInfo(result: ProductInfoResponse) {
        this@NewScanProductFragment.productInfo = result

        val historyEntity = scanViewModel.historyEntity
        if (historyEntity != null) {
            binding.productImageView.loadImage(historyEntity.snapshotPath)
        }

        // Without a history entity it returns after storing productInfo, leaving the visibility of
        // the panels unchanged.
        val barcodeResult = scanViewModel.historyEntity ?: return
        binding.scrollView.visibility = View.VISIBLE
        binding.llRetryView.visibility = View.GONE

        val url = result.imageUrlOrEmpty()
        // An empty image URL falls back to the default product icon instead of loading nothing.
        if (url.isNotEmpty()) {
            binding.productImageView.loadImage(url)
        } else {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        }

        val title = result.productNameOrEmpty()
        // An empty name hides the title view completely, so no blank line is left.
        if (title.isNotEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        binding.tvCodeInfo.text = "${TimeUtils.millis2String(barcodeResult.createDate)}, ${barcodeResult.rawValue}"

        routeByType(result)
    }

    /**
     * Repeats the checks from initEvent in the same order, adding the matching detail fragment to
     * R.id.container through the child fragment manager; when none matches, nothing is added.
     */
    private fun routeByType(result: ProductInfoResponse) {
        val isFood = (result.barcodeType == "food"
                && result.openFood != null
                && result.openFood!!.hasProductName)

        val isBook = (result.barcodeType == "book"
                && result.googleBook != null
                && result.googleBook!!.hasTitle)

        val isProduct = result.otherProduct != null
                && result.otherProduct!!.hasTitle

        when {
            isFood -> {
                val fragment = NewScanFoodFragment()
                fragment.setProductData(result)
                FragmentUtils.add(childFragmentManager, fragment, R.id.container)
            }
            isBook -> {
                val fragment = NewScanBookFragment()
                fragment.setProductData(result)
                FragmentUtils.add(childFragmentManager, fragment, R.id.container)
            }
            isProduct -> {
                val fragment = NewScanOtherProductFragment()
                fragment.setProductData(result)
                FragmentUtils.add(childFragmentManager, fragment, R.id.container)
            }
        }
    }

    private fun showPlaceholder() {
        binding.scrollView.visibility = View.GONE
        binding.llRetryView.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        binding.operateActionLayout.scanItemButton.setTouchFeedback()
        binding.operateActionLayout.scanItemButton.setOnClickListener {
            // Logs the click with the view model's event source before navigating.
            EventTracker.logEvent("80_cli_scan_item", scanViewModel.eventSource())
            (activity as? ScanCodeResultActivity)?.let { scanActivity ->
                scanActivity.startActivity(Intent(context, MainActivity::class.java).apply {
                    // scan_mode 0 opens the item scanner and 2 the counter. CLEAR_TOP with
                    // SINGLE_TOP reuses an existing MainActivity in the task and clears the
                    // activities above it.
                    putExtra("scan_mode", 0)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
                // The interstitial is requested right after the navigation starts, and only when
                // the host is ScanCodeResultActivity.
                AdShowManager.showAd(scanActivity, "ad_scenes_result_enter_object")
            }
        }
        binding.operateActionLayout.countButton.setTouchFeedback()
        binding.operateActionLayout.countButton.setOnClickListener {
            EventTracker.logEvent("81_cli_count", scanViewModel.eventSource())
            (activity as? ScanCodeResultActivity)?.let { scanActivity ->
                scanActivity.startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("scan_mode", 2)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
                AdShowManager.showAd(scanActivity, "ad_scenes_result_enter_count")
            }
        }
        binding.operateActionLayout.createButton.setTouchFeedback()
        binding.operateActionLayout.createButton.setOnClickListener {
            (activity as? ScanCodeResultActivity)?.let { scanActivity ->
                val intent = Intent(context, GenerateCodeActivity::class.java).apply {
                    putExtra("entrance", "result_enter_create")
                }
                scanActivity.startActivity(intent)
            }
        }
        binding.operateActionLayout.couponButton.setTouchFeedback()
        binding.operateActionLayout.couponButton.setOnClickListener {
            // Unlike the other action buttons, this one works in any host activity.
            activity?.let {
                CouponActivity.start(it)
            }
        }
        binding.ivClose.setOnClickListener {
            (activity as? ScanCodeResultActivity)?.exitPage()
        }

        binding.codeButton.setOnClickListener {
            // When throttleDefault returns true, the click is dropped.
            if (it.throttleDefault()) return@setOnClickListener
            activity?.let { context ->
                startActivity(Intent(context, CodeActivity::class.java))
            }
        }

        binding.exportButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            saveProductImageOrToast()
        }

        binding.retryButton.setOnClickListener {
            refreshScanResult()
        }
    }

    /**
     * Saving needs a shown result, so before a successful lookup the user gets a failure toast
     * instead.
     */
    private fun saveProductImageOrToast() {
        if (productInfo == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }

        saveWhenMeasured()
    }

    private fun saveWhenMeasured() {
        // Width comes from scrollView and height from scrollContainer. For example, 1080 and 3200
        // lead to realSaveImg(1080, 3200); either value being zero means layout has not happened
        // yet.
        val width = binding.scrollView.width
        val height = binding.scrollContainer.height

        if (width > 0 && height > 0) {
            realSaveImg(width, height)
        } else {
            // Views not measured yet: capture once the next layout pass is done
            val vto = binding.scrollContainer.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so only the next layout pass triggers a
                    // save and later layouts do not.
                    binding.scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val measuredWidth = binding.scrollContainer.width
                    val measuredHeight = binding.scrollContainer.height
                    // On this path both sizes are read from scrollContainer.
                    realSaveImg(measuredWidth, measuredHeight)
                }
            })
        }
    }

    private fun realSaveImg(width: Int, height: Int) {
        // Reads productInfo again because the save can run after a later layout pass; while it is
        // null, nothing is captured.
        val currentProductInfo = productInfo ?: return
        lifecycleScope.launch {
            // Draws binding.scrollView into a bitmap of the given size inside lifecycleScope, so
            // the work is cancelled when the fragment is destroyed.
            val bitmap = ImgSaveHelper.saveImg(width, height, binding.scrollView)

            withContext(Dispatchers.Main) {
                // ExportActivity reads the bitmap, history entry and type from static fields, so
                // they are set before it starts. When the fragment is already detached, the fields
                // are set but no activity is started.
                ExportActivity.bitmap = bitmap
                ExportActivity.historyEntry = scanViewModel.historyEntity
                ExportActivity.type = "Product"
                activity?.let { ExportActivity.start(it, "product", currentProductInfo) }
            }
        }
    }
}
