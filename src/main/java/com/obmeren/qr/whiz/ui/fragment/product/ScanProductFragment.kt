/*
 * Shows the product lookup result for a scanned barcode. It shows the scan snapshot, asks the
 * shared view model for product data, and keeps a shimmer skeleton up until productInfoFlow emits.
 * A usable result fills the title, the price comparison list, the history price block and one
 * type-specific child fragment; anything else shows the retry view. History prices stay locked for
 * non-VIP users until a rewarded or interstitial ad calls setRewarded. Export renders the scroll
 * content to a bitmap and passes it to ExportActivity through its static fields.
 */
package com.obmeren.qr.whiz.ui.fragment.product

import adlistener.AdShowListener
import admanager.InterstitialAdManager
import admanager.RewardedAdManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ImgSaveHelper
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.BrowserActivity
import com.obmeren.qr.whiz.ui.activity.CodeActivity
import com.obmeren.qr.whiz.ui.activity.ExportActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.adapter.PriceListAdapter
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import com.obmeren.qr.whiz.utils.VipInfoManager
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import dallatix.FragmentScanProductBinding
import gftu.PriceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miteto.BarcodeNames
import normerio.RewardAdHelper
import obstructive.formattedPrice
import obstructive.hasProductName
import obstructive.hasTitle
import obstructive.imageUrlOrEmpty
import obstructive.productNameOrEmpty
import outcome.ToastHelper
import soltevan.setTouchFeedback
import soltevan.showIn
import soltevan.throttleDefault

/** 条形码产品结果页，根据数据展示相应 UI。 */
class ScanProductFragment : BaseFragment<FragmentScanProductBinding>() {
    /**
     * Scoped to the host activity, so historyEntity and productInfoFlow are the same instances the
     * activity and sibling fragments see.
     */
    private val resultViewModel: ScanResultViewModel by activityViewModels()
    private val priceAdapter by lazy { PriceListAdapter() }
    /**
     * Set together by showShimmer and read by hideShimmer; both stay null until the skeleton is
     * first shown.
     */
    private var shimmerView: View? = null
    private var shimmerLayout: ShimmerFrameLayout? = null

    /**
     * Order matters: views and listeners are set up and flow collection starts before
     * fetchProductInfo sends the request. The rewarded ad is preloaded early so it may be ready
     * when the user taps unlock.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.flImage)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivClose)
        RewardedAdManager.preloadForKey(QRWhizApplication.context, "ad_scenes_unlock_history_price")
        initView()
        initEvent()
        showProductImage()
        fetchProductInfo()
    }

    /** 隐藏 loading 页 */
    private fun hideLoadingState() {
        // Despite the name, this hides the result content and shows the retry view. It runs when
        // the flow emits null or data that matches none of the three product types.
        binding.scrollView.visibility = View.GONE
        binding.llRetryView.visibility = View.VISIBLE
    }


    /**
     * Fallback used when no rewarded ad was ready at tap time. It preloads again, shows a loading
     * dialog for a fixed 3000 ms and then picks a rewarded ad, a cached interstitial, or a "no ad"
     * toast. runCatching covers only the synchronous setup, not failures inside the launched
     * coroutine.
     */
    private fun loadRewardAd() {
        runCatching {
            RewardedAdManager.preloadForKey(QRWhizApplication.context, "ad_scenes_unlock_history_price")
            val dialog = LoadingDialog.newInstance()
            dialog.showIn(childFragmentManager)
            lifecycleScope.launch {
                delay(3000)
                // Dismissing with state loss allowed keeps this from throwing if the fragment's
                // state was saved during the 3 s wait.
                dialog.dismissAllowingStateLoss()
                if (RewardedAdManager.isReady(QRWhizApplication.context)) {
                    showUnlockAdPrompt()
                } else if (InterstitialAdManager.isAnyCached(QRWhizApplication.context)) {
                    activity?.let {
                        InterstitialAdManager.showInterstitial(it, "ad_scenes_unlock_history_price", object : AdShowListener {
                            // Records whether the interstitial actually appeared, so closing one
                            // that never showed does not unlock prices.
                            var shown = false

                            override fun onAdShown(provider: String?, msg: String?, type: String?) {
                                shown = true
                            }

                            override fun onAdClicked(provider: String?, msg: String?, type: String?) {
                            }

                            // An interstitial has no reward: the history price unlocks when it
                            // closes after it was shown.
                            override fun onAdClosed(provider: String?, msg: String?, type: String?) {
                                if (shown) setRewarded()
                            }
                        })
                    }
                } else {
                    ToastHelper.show(
                        getString(R.string.reward_ad_no_available),
                        isCenter = false,
                    )
                }
            }

        }
    }

    /**
     * Returns silently when the fragment is detached. Only the second callback is used: success
     * unlocks the prices, failure shows a tip toast.
     */
    private fun showUnlockAdPrompt() {
        val activity = activity ?: return
        RewardAdHelper.showRewardAd(
            activity,
            "ad_scenes_unlock_history_price",
            {},
            { success -> if (success) setRewarded() else ToastHelper.show(getString(R.string.reward_ad_tip), isCenter = false) },
        )
    }

    /** 显示扫码的图片 */
    private fun showProductImage() {
        // Shows the saved scan snapshot when a history entry exists, otherwise the placeholder
        // product image.
        val entity = resultViewModel.historyEntity
        if (entity != null) {
            binding.productImageView.loadImage(entity.snapshotPath)
        } else {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        }
        // The code line reads "formatted date, raw barcode value" and is only set when a history
        // entry exists.
        val resultClickEntity = resultViewModel.historyEntity ?: return
        binding.tvCodeInfo.text = "${TimeUtils.millis2String(resultClickEntity.createDate)}, ${resultClickEntity.rawValue}"
    }

    /** 真正保存图片方法 */
    private fun realSaveImg(width: Int, height: Int) {
        // Export needs loaded product data. The bitmap is drawn from scrollView at the width and
        // height passed in.
        val productData = productInfo ?: return
        lifecycleScope.launch {
            val bitmap = ImgSaveHelper.saveImg(
                width,
                height,
                binding.scrollView
            )
            // ExportActivity's static bitmap and history entry are assigned on the main thread
            // before start is called.
            withContext(Dispatchers.Main) {
                ExportActivity.bitmap = bitmap
                ExportActivity.historyEntry = resultViewModel.historyEntity
                activity?.let {
                    ExportActivity.start(it, "product", productData)
                }
            }
        }
    }

    /**
     * Assigned only in updateProduct; saveImg and realSaveImg both refuse to export while it is
     * null.
     */
    private var productInfo: ProductInfoResponse? = null

    /** 更新产品完整界面 */
    private fun updateProduct(info: ProductInfoResponse) {
        productInfo = info
        val codeEntity = resultViewModel.historyEntity
        if (codeEntity != null) {
            binding.productImageView.loadImage(codeEntity.snapshotPath)
        }
        // Without a history entry it returns here, so productInfo is already stored but the result
        // views stay unchanged.
        val resultClickEntity = resultViewModel.historyEntity ?: return
        binding.scrollView.visibility = View.VISIBLE
        binding.llRetryView.visibility = View.GONE
        // Display image
        val imageUrl = info.imageUrlOrEmpty()
        if (imageUrl.isEmpty()) {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        } else {
            binding.productImageView.loadImage(imageUrl)
        }

        val productName = info.productNameOrEmpty()
        if (productName.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = productName
        }
        binding.tvCodeInfo.text =
            "${TimeUtils.millis2String(resultClickEntity.createDate)}, ${resultClickEntity.rawValue}"

        // Price Compare
        val priceComparisonData = arrayListOf<PriceInfo>()
        // Null platform fields become empty strings, so an entry with no icon still renders. When
        // priceCheck is null or empty, llPrice keeps its layout visibility.
        val platformData = info.priceCheck
        platformData?.forEach {
            priceComparisonData.add(
                PriceInfo(
                    it.platform ?: "",
                    it.title ?: "",
                    it.url ?: "",
                    it.formattedPrice(),
                    it.icon ?: "",
                )
            )
        }
        if (priceComparisonData.isNotEmpty()) {
            binding.llPrice.visibility = View.VISIBLE
            priceAdapter.setItems(priceComparisonData)
        }

        // Showing history price
        val historyPriceDetailInfo = info.priceHistory
        // VIP users see prices at once. Others see a locked state whose unlock tap opens the
        // rewarded ad directly if it is ready, or falls back to loadRewardAd.
        if (!historyPriceDetailInfo.isNullOrEmpty()) {
            binding.llHistoryPrice.visibility = View.VISIBLE
            binding.historyPriceLayout.apply {
                setHistoryPriceData(info.priceHistory ?: arrayListOf())
                if (VipInfoManager.instance().isVip()) {
                    showPrice()
                } else {
                    showLoading()
                    setUnlockListener {
                        if (RewardedAdManager.isReady(QRWhizApplication.application)) {
                            showUnlockAdPrompt()
                        } else {
                            loadRewardAd()
                        }
                    }
                }
            }
        }

        // Same checks and order as initEvent: food, then book, then other. Each match adds its
        // child fragment into R.id.container.
        if (info.barcodeType == "food" && info.openFood != null && info.openFood?.hasProductName == true) {
            val foodFragment = ScanFoodFragment()
            foodFragment.updateProductInfo(info)
            FragmentUtils.add(childFragmentManager, foodFragment, R.id.container)
        } else if (info.barcodeType == "book" && info.googleBook != null && info.googleBook?.hasTitle == true) {
            val productFragment = ScanBookFragment()
            productFragment.updateProductInfo(info)
            FragmentUtils.add(childFragmentManager, productFragment, R.id.container)
        } else if (info.otherProduct?.hasTitle == true) {
            val productFragment = ScanOtherProductFragment()
            productFragment.updateProductInfo(info)
            FragmentUtils.add(childFragmentManager, productFragment, R.id.container)
        }
    }

    /** 初始化界面 UI 与 点击事件 */
    fun initView() {
        // Close only acts when the host is ScanCodeResultActivity; any other host ignores the tap.
        binding.ivClose.setOnClickListener {
            // 若扫码结果Activity有效
            if (activity is ScanCodeResultActivity) {
                (activity as ScanCodeResultActivity).exitPage()
            }
        }

        binding.codeButton.setOnClickListener {
            // A click is dropped when throttleDefault returns true, which keeps rapid repeat taps
            // from opening several screens.
            if (it.throttleDefault()) {
                return@setOnClickListener
            }

            val activity = activity ?: return@setOnClickListener
            startActivity(Intent(activity, CodeActivity::class.java))
        }

        binding.exportButton.setOnClickListener {
            if (it.throttleDefault()) {
                return@setOnClickListener
            }

            saveImg()
        }

        // code1Button and export1Button repeat the actions of codeButton and exportButton, and
        // also get touch feedback.
        binding.code1Button.setTouchFeedback()
        binding.code1Button.setOnClickListener {
            if (it.throttleDefault()) {
                return@setOnClickListener
            }

            val activity = activity ?: return@setOnClickListener
            startActivity(Intent(activity, CodeActivity::class.java))
        }

        binding.export1Button.setTouchFeedback()
        binding.export1Button.setOnClickListener {
            if (it.throttleDefault()) {
                return@setOnClickListener
            }

            saveImg()
        }

        // Retry sends the request again, and fetchProductInfo shows a new shimmer for it.
        binding.retryButton.setOnClickListener {
            fetchProductInfo()
        }

        // The header image scrolls up with the content. ivTitle fades in over the first 100 dp, so
        // at a scroll of 50 dp alpha is 0.5. ivTitleHead appears only past 160 dp, and its
        // visibility is set only when it changes.
        val topForegroundHeight = SizeUtils.dp2px(100F)
        val topTitleHeight = SizeUtils.dp2px(160F)
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.flProductImage.translationY = (-scrollY).toFloat()
            if (scrollY > topForegroundHeight) {
                binding.ivTitle.alpha = 1.0f
            } else {
                binding.ivTitle.alpha = scrollY / topForegroundHeight.toFloat()
            }
            if (scrollY > topTitleHeight) {
                if (binding.ivTitleHead.visibility != View.VISIBLE) {
                    binding.ivTitleHead.visibility = View.VISIBLE
                }
            } else {
                if (binding.ivTitleHead.visibility != View.GONE) {
                    binding.ivTitleHead.visibility = View.GONE
                }
            }
        })

        priceAdapter.setOnItemClickListener { priceListItem ->
            val activity = activity ?: return@setOnItemClickListener
            BrowserActivity.start(activity, priceListItem.url, priceListItem.description, true)
        }
        binding.priceRecyclerView.adapter = priceAdapter

        // The header background is decoded and scaled on IO to screen width, keeping its aspect
        // ratio. A 1080×540 source on a 1440 px screen becomes 1440×720. Multiplying before
        // dividing keeps integer division from cutting the height short.
        lifecycleScope.launch(Dispatchers.IO) {
            val scaleWidth = ScreenUtils.getScreenWidth()
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.scan_img_result_bg)
            val rHeight = bitmap.height * scaleWidth / bitmap.width
            val finalBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, rHeight, false)
            withContext(Dispatchers.Main) {
                binding.ivTitle.setImageBitmap(finalBitmap)
            }
        }
    }

    private fun initEvent() {
        lifecycleScope.launch {
            // Every emission first removes the skeleton. Null or unmatched data then shows the
            // retry view, while a match goes to updateProduct.
            resultViewModel.productInfoFlow.collect {
                withContext(Dispatchers.Main) {
                    hideShimmer()
                    if (it == null) {
                        hideLoadingState()
                        return@withContext
                    }
                    if (it.barcodeType == "food" && it.openFood != null && it.openFood?.hasProductName == true) {
                        updateProduct(it)
                    } else if (it.barcodeType == "book" && it.googleBook != null && it.googleBook?.hasTitle == true) {
                        updateProduct(it)
                    } else if (it.otherProduct?.hasTitle == true) {
                        updateProduct(it)
                    } else {
                        hideLoadingState()
                    }
                }
            }
        }
    }

    /** 隐藏骨架屏 */
    private fun hideShimmer() {
        // Does nothing if the skeleton was never shown. Otherwise it stops the animation and
        // removes the view from loadingView.
        val shimmerView = shimmerView ?: return
        shimmerLayout?.stopShimmer()
        binding.loadingView.removeView(shimmerView)
    }

    /** 显示骨架屏 */
    private fun showShimmer() {
        binding.loadingView.visibility = View.VISIBLE
        // Inflated against binding.root without attaching, so its layout params are built before
        // it is added to loadingView.
        val inflate = LayoutInflater.from(QRWhizApplication.context)
            .inflate(R.layout.shimmer_product_loading, binding.root, false)
        val shimmerLayout = inflate.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        BarUtils.addMarginTopEqualStatusBarHeight(shimmerLayout)
        shimmerLayout.startShimmer()
        binding.loadingView.addView(inflate)
        // The cast needs FrameLayout params. Width and height are then set to fill loadingView.
        val inflateLayoutParams = inflate.layoutParams as FrameLayout.LayoutParams
        inflateLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        inflateLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        inflate.layoutParams = inflateLayoutParams
        shimmerView = inflate
        this@ScanProductFragment.shimmerLayout = shimmerLayout
    }


    /** 获取商品信息 */
    private fun fetchProductInfo() {
        // Reads the barcode from ScanBarcodeManager rather than the view model. With no entry it
        // returns before the skeleton is shown, so nothing is requested.
        val resultClickEntity = ScanBarcodeManager.historyEntity ?: return
        showShimmer()
        // The numeric format is turned into a name with BarcodeNames before the request.
        resultViewModel.requestProductInfo(
            resultClickEntity.rawValue,
            BarcodeNames.formatName(resultClickEntity.format), resultClickEntity.valueType
        )
    }

    /** 保存商品图片，等待布局完成后再取宽高 */
    private fun saveImg() {
        val product = productInfo
        if (product == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }
        // Width comes from scrollView but height from scrollContainer, so the export covers the
        // full scrolled content, not just the visible part.
        val width = binding.scrollView.width
        val height = binding.scrollContainer.height
        if (width > 0 && height > 0) {
            realSaveImg(width, height)
        } else {
            // Before first layout both sizes are 0. The listener waits for one global layout, then
            // removes itself so the export runs only once.
            binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    realSaveImg(binding.scrollContainer.width, binding.scrollContainer.height)
                }
            })
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanProductBinding {
        // Inflates with the fragment's layoutInflater and no parent; the inflater and container
        // passed in are not used.
        return FragmentScanProductBinding.inflate(layoutInflater)
    }

    /**
     * Shared unlock step for the rewarded-ad success path and the shown-then-closed interstitial
     * path.
     */
    private fun setRewarded() {
        binding.historyPriceLayout.showPrice()
    }
}
