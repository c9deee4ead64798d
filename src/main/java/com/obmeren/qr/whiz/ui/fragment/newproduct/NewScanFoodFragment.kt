/*
 * Shows the details of a scanned food product and the actions that follow from it. The product
 * data comes from setProductData, which has to be called before initView, because nothing redraws
 * the views later. The barcode and history entry come from the activity-scoped
 * ScanResultViewModel. initView fills the product card, sets up the price-history panel and then
 * wires the buttons. Price history stays behind a loading view for non-VIP users until a rewarded
 * ad, or a cached interstitial shown in its place, unlocks it. The export and detail buttons pass
 * their data to ExportActivity and NewResultDetailsActivity by setting fields on those classes'
 * companions before starting them.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import miteto.BarcodeNames
import miteto.priceLinks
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
import admanager.InterstitialAdManager
import admanager.RewardedAdManager
import normerio.RewardAdHelper
import green.EventTracker
import adlistener.AdShowListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obstructive.imageUrlOrEmpty
import obstructive.productNameOrEmpty
import outcome.GridSpacingItemDecoration
import outcome.ToastHelper
import bindings.FragmentScanFoodNewBinding
import soltevan.setTouchFeedback
import soltevan.throttleDefault
import soltevan.showIn

class NewScanFoodFragment : BaseFragment<FragmentScanFoodNewBinding>() {

    /**
     * Shared with the host activity, so barcode, historyEntity and eventSource() are whatever the
     * activity's scan produced.
     */
    private val scanViewModel: ScanResultViewModel by activityViewModels()
    /**
     * Stays null until setProductData is called, so every read below copes with a missing product.
     */
    private var productInfo: ProductInfoResponse? = null
    /**
     * Lazy, so one adapter serves this fragment instance and the later setItems call fills the
     * same one that the RecyclerView gets.
     */
    private val priceAdapter by lazy { PriceListAdapter() }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanFoodNewBinding = FragmentScanFoodNewBinding.inflate(layoutInflater)

    /**
     * All three top views get a top margin equal to the status bar height, then the product card,
     * the price history and the click handlers are set up in that order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scrollView)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topContent)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.closeButton)

        // Returns early without binding anything when the view model has no barcode, and then
        // neither its buttons nor the scroll listener get set; setupClicks still runs.
        bindProductData()
        initPriceHistory()
        setupClicks()
    }

    fun setProductData(data: ProductInfoResponse) {
        productInfo = data
    }


    /**
     * A null or empty priceHistory leaves llHistoryPrice as it was and sets no unlock listener.
     */
    private fun initPriceHistory(): Unit = with(binding) {
        if (productInfo?.priceHistory.isNullOrEmpty()) {
            // 数据为空
            return
        }
        // 0 is View.VISIBLE.
        llHistoryPrice.setVisibility(0)
        historyPriceLayout.setHistoryPriceData(productInfo?.priceHistory ?: arrayListOf())
        if (VipInfoManager.instance().isVip()) {
            // vip已解锁 直接展示
            historyPriceLayout.showPrice()
        } else {
            // A non-VIP user sees the loading state until unlockPriceHistory is called from an ad
            // callback.
            historyPriceLayout.showLoading()

            // Each tap checks again whether a rewarded ad is ready: if it is, it shows at once,
            // otherwise loadRewardAd preloads one and waits.
            historyPriceLayout.setUnlockListener {
                if (RewardedAdManager.isReady(
                        QRWhizApplication.context
                    )
                ) {
                    // 广告已预加载
                    showUnlockAd()
                } else {
                    // 广告未预加载
                    loadRewardAd()
                }
            }
        }
    }

    /**
     * 手动按下图标保存圖片
     */
    private fun saveImage() {
        // Without product data the export is refused with a toast, because realSaveImg and
        // ExportActivity both need the product.
        productInfo ?: kotlin.run {
            ToastHelper.show(
                getString(R.string.download_information_fail)
            )
            return
        }
        captureWhenLaidOut()
    }

    /**
     * The width comes from the visible scrollView and the height from scrollContainer, which is
     * the full scrolled content, so the capture can be taller than the screen.
     */
    private fun captureWhenLaidOut(): Unit = with(binding) {
        // The layout may not be measured yet; wait for it before capturing
        val w = scrollView.width
        val h = scrollContainer.height
        if (w > 0 && h > 0) {
            realSaveImg(w, h)
            return
        }
        // The listener removes itself on its first callback, so one layout pass starts one export
        // instead of one per relayout.
        scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val w2 = scrollContainer.width
                val h2 = scrollContainer.height
                realSaveImg(w2, h2)
            }
        })
    }

    private fun realSaveImg(w: Int, h: Int) {

        // productInfo is read again here because the layout callback can run later than the check
        // in saveImage.
        val product = productInfo ?: return
        // lifecycleScope ties the capture to the fragment's lifecycle, so a destroyed fragment
        // does not start ExportActivity.
        lifecycleScope.launch {
            val cardBitmap = ImgSaveHelper.saveImg(w, h, binding.scrollView)
            withContext(Dispatchers.Main) {
                // The bitmap, the history entry and the type are set on ExportActivity's companion
                // before start, so the new screen reads them from there and not from the intent.
                with(ExportActivity) {
                    bitmap = cardBitmap
                    historyEntry = scanViewModel.historyEntity
                    type = "Food"
                    activity?.let { act ->
                        start(act, "product", product)
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindProductData(): Unit = with(binding) {

        // history may be null, but a null barcode ends the binding here.
        val history: QRHistoryEntity? = scanViewModel.historyEntity
        val detail = scanViewModel.barcode ?: return

        // The saved snapshot is shown first. A product image URL replaces it, and an empty URL
        // replaces it with the placeholder. Only a null productInfo keeps the snapshot.
        history?.let {
            productImageView.loadImage(it.snapshotPath)
        }


        actionButtons.setVisibility(0)

        // Load product image
        val imageUrl = productInfo?.imageUrlOrEmpty()
        if (imageUrl?.isEmpty() == true) {
            productImageView.setImage(R.mipmap.scan_ic_product)
        } else if (imageUrl != null) {
            productImageView.loadImage(imageUrl)
        }

        // Product name
        val productName = productInfo?.productNameOrEmpty()
        // A null name, when there is no productInfo, takes the else branch, so the title view is
        // made visible with null text.
        if (productName?.isEmpty() == true) {
            titleText.setVisibility(View.GONE)
        } else {
            titleText.setVisibility(View.VISIBLE)
            titleText.text = productName
        }

        // Shows "format name, raw value"; a null raw value leaves the part after the comma empty.
        codeInfoText.text =
            "${BarcodeNames.formatName(detail.format)}, ${detail.rawValue ?: ""}"

        // Energy
        val energy =
            (parseEnergy(productInfo?.openFood?.nutriscoreData?.energy) * 0.238846f).toInt().toFloat()
        // Example: an energy string of "1000" gives 1000 × 0.238846 = 238.846, truncated to 238,
        // so the text reads "238kCal".
        caloriesText.text = "${energy.toInt()}kCal"
        // The progress scale is the next power of ten: 5 → 5/10×100 = 50, 238 → 238/1000×100 =
        // 23.8. A value of 1000 or more goes over 100 here, for example 1500 → 150.
        val progress = (energy / with(energy) {
            when {
                this < 10f -> 10
                this < 100f -> 100
                else -> 1000
            }
        }) * 100
        caloriesProgress.setProgress(progress)


        // Price list
        val products = priceLinks(productInfo?.priceCheck)

        // The adapter gets whatever priceLinks returns for priceCheck, even when that is empty.
        priceAdapter.setItems(products)

        // The price section is hidden when there are no links, so the empty list is never seen.
        llPrice.setVisibility(if (products.isNullOrEmpty()) View.GONE else View.VISIBLE)

        // Nutrition score
        nutriScoreProgress.setScore(productInfo?.openFood?.nutriscoreGrade ?: "")
        // A missing grade goes through as an empty string, both to the score bar and to the
        // formatted label.
        analysisScoreText.text =
            getString(R.string.nutri_level, productInfo?.openFood?.nutriscoreGrade?.uppercase() ?: "")

        // Ingredients count
        ingredientText.text = "${productInfo?.openFood?.ingredients?.size ?: 0} ings"

        // Add product description/title
        val productInfo2 = productInfo?.otherProduct?.description ?: ""
        // Hiding llDescription when it is empty also hides the description click target that
        // setupClicks wires.
        descriptionText.text = productInfo2
        llDescription.setVisibility(if (productInfo2.isEmpty()) View.GONE else View.VISIBLE)

        // Setup action buttons
        code1Button.setTouchFeedback()
        // A tap is dropped when throttleDefault returns true, so fast repeated taps do not open
        // several CodeActivity screens.
        code1Button.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            activity?.let { act ->
                startActivity(
                    Intent(act, CodeActivity::class.java)
                )
            }
        }

        export1Button.setTouchFeedback()
        // Goes through saveImage, so it gets the same missing-product toast as exportButton.
        export1Button.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            saveImage()
        }

        // Setup price comparison recycler view
        priceRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
        )
        // The adapter is attached after the grid spacing decoration; the decoration is added once
        // for each bindProductData run.
        priceRecyclerView.setAdapter(priceAdapter)

        priceAdapter.setOnItemClickListener {
            // The tapped price item is passed with the current barcode and event source to
            // openStoreSearch.
            openStoreSearch(it, scanViewModel.barcode, scanViewModel.eventSource())
        }

        // Setup scroll listener for toolbar
        setupScrollListener()
    }

    /**
     * The head fades in as the page scrolls. Example: with a 100dp threshold, scrolling 50dp gives
     * alpha 0.5. It becomes opaque and clickable only past the threshold and stops being clickable
     * again when scrolled back.
     */
    private fun setupScrollListener() = with(binding) {
        val scrollThreshold = SizeUtils.dp2px(100f)
        val maxScroll = SizeUtils.dp2px(160f)

        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > scrollThreshold) {
                titleHead.alpha = 1f
                titleHead.isClickable = true
            } else {
                titleHead.alpha = scrollY.toFloat() / scrollThreshold
                titleHead.isClickable = false
            }
        })
    }

    // 解析能量字符串
    private fun parseEnergy(energy: String?): Int {
        // Example: null → 0, "12" → 12, "12.7" → 12 (truncated by the Float to Int step), "abc" →
        // 0.
        if (energy == null) return 0

        return runCatching {
            energy.toInt() // 首先尝试直接转换为 Int
        }.getOrElse {
            // 如果失败，尝试解析为 Float 再转换为 Int
            runCatching {
                energy.toFloat().toInt()
            }.getOrDefault(0) // 如果两次尝试都失败，返回 0
        }
    }


    /**
     * Does nothing when the fragment is not attached. When no ad is available, the empty callback
     * leaves the panel locked. A reward unlocks the prices, and a false result shows a toast.
     */
    private fun showUnlockAd() {
        val act = activity ?: return
        RewardAdHelper.showRewardAd(
            act,
            "ad_scenes_unlock_history_price",
            adNotAvailableCallBack = {

            }) {
            if (it) {
                unlockPriceHistory()
            } else {
                ToastHelper.show(getString(R.string.reward_ad_tip), cancelPrevious = false)
            }
        }
    }

    /**
     * runCatching covers only the calls made before launch returns. Failures inside the coroutine
     * body are not caught here.
     */
    private fun loadRewardAd() = runCatching {
        RewardedAdManager.preloadForKey(
            QRWhizApplication.application,
            "ad_scenes_unlock_history_price"
        )
        val dialog = LoadingDialog.newInstance()
        dialog.showIn(childFragmentManager)

        lifecycleScope.launch {
            // Always waits the full three seconds, even if the ad finishes loading sooner, and
            // then checks once.
            delay(3000)
            // Dismiss loading dialog after 3 seconds
            dialog.dismissAllowingStateLoss()

            val app = QRWhizApplication
            // Tries in order: a rewarded ad that is now ready, then a cached interstitial, then a
            // "not available" toast.
            if (RewardedAdManager.isReady(
                    app.application
                )
            ) {
                // 广告已加载完毕
                showUnlockAd()

            } else if (InterstitialAdManager.isCachedInterstitialDisk(app.application)) {
                // 有缓存 直接展示广告
                activity?.let {
                    // An interstitial has no reward: the prices unlock when it closes after it was
                    // shown. An ad that never showed leaves the lock view in place.
                    InterstitialAdManager.showDirect(
                        it,
                        "ad_scenes_unlock_history_price",
                        object : AdShowListener {
                            // Belongs to this one listener object, so each interstitial shown
                            // starts from false.
                            var shown = false

                            override fun onAdShown(
                                adScenesName: String?,
                                value: String?,
                                adSourceName: String?
                            ) {
                                shown = true
                            }

                            override fun onAdClosed(
                                adScenesName: String?,
                                value: String?,
                                adSourceName: String?
                            ) {
                                if (shown) unlockPriceHistory()
                            }

                            override fun onAdClicked(
                                adScenesName: String?,
                                value: String?,
                                adSourceName: String?
                            ) {
                            }
                        })
                }
            } else {
                // 广告依然没加载到
                ToastHelper.show(
                    getString(R.string.reward_ad_no_available),
                    cancelPrevious = false
                )
            }
        }

    }

    /**
     * Click handlers for the views outside the product card. codeButton and exportButton repeat
     * the card's code1Button and export1Button behaviour.
     */
    private fun setupClicks() = with(binding) {

        codeButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            activity?.let { act ->
                startActivity(
                    Intent(act, CodeActivity::class.java)
                )
            }
        }
        exportButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            // The same missing-product check as saveImage, done inline before the capture.
            productInfo ?: kotlin.run {
                ToastHelper.show(
                    getString(R.string.download_information_fail)
                )
                return@setOnClickListener
            }
            captureWhenLaidOut()
        }
        caloriesButton.setTouchFeedback()
        caloriesButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            EventTracker.logEvent(
                "60_cli_food_detail",
                scanViewModel.eventSource()
            ) // 60_cli_food_detail（热量卡片页点击）
            // Sets NewResultDetailsActivity's companion fields before starting it, so the details
            // screen reads the product, history, barcode and source from there. The TYPE_KEY extra
            // picks which section it opens on.
            with(NewResultDetailsActivity) {
                productInfo = this@NewScanFoodFragment.productInfo
                historyEntity = scanViewModel.historyEntity
                resultRecord = scanViewModel.barcode
                source = scanViewModel.eventSource()
            }
            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                intent.putExtra("TYPE_KEY", "calories")
                startActivity(intent)
            }
        }

        scoreButton.setTouchFeedback()
        scoreButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            EventTracker.logEvent(
                "60_cli_food_detail",
                scanViewModel.eventSource()
            ) // 60_cli_food_detail（分数卡片页点击）
            with(NewResultDetailsActivity) {
                productInfo = this@NewScanFoodFragment.productInfo
                historyEntity = scanViewModel.historyEntity
                resultRecord = scanViewModel.barcode
                source = scanViewModel.eventSource()
            }

            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                // Opens the details screen on its scores section.
                intent.putExtra("TYPE_KEY", "scores")
                startActivity(intent)
            }
        }

        ingredientButton.setTouchFeedback()
        ingredientButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            EventTracker.logEvent(
                "60_cli_food_detail",
                scanViewModel.eventSource()
            ) // 60_cli_food_detail（成分卡片页点击）
            with(NewResultDetailsActivity) {
                productInfo = this@NewScanFoodFragment.productInfo
                historyEntity = scanViewModel.historyEntity
                resultRecord = scanViewModel.barcode
                source = scanViewModel.eventSource()
            }
            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                // Opens the details screen on its ingredients section.
                intent.putExtra("TYPE_KEY", "ingredients")
                startActivity(intent)
            }
        }

        llDescription.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            EventTracker.logEvent(
                "70_cli_product_detail",
                scanViewModel.eventSource()
            ) // 70_cli_product_detail（简介卡片页点击）
            with(NewResultDetailsActivity) {
                productInfo = this@NewScanFoodFragment.productInfo
                historyEntity = scanViewModel.historyEntity
                resultRecord = scanViewModel.barcode
                source = scanViewModel.eventSource()
            }
            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                // Opens the details screen on the product description, which can only be tapped
                // when bindProductData made the description visible.
                intent.putExtra("TYPE_KEY", "food_description")
                startActivity(intent)
            }
        }

        operateActionLayout.scanItemButton.setTouchFeedback()
        // Unlike the card buttons, these have no throttle check. The event is logged on every tap,
        // even when the host is not ScanCodeResultActivity.
        operateActionLayout.scanItemButton.setOnClickListener {
            EventTracker.logEvent(
                "80_cli_scan_item",
                scanViewModel.eventSource()
            ) // 80_cli_scan_item（添加扫描项目）
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("scan_mode", 0)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and finishes
                // the activities above it, so the result screen closes and the scan_mode extra
                // reaches that instance.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                // The ad is shown against the result activity after MainActivity has been started.
                AdShowManager.showAd(act, "ad_scenes_result_enter_object")
            }
        }

        operateActionLayout.countButton.setTouchFeedback()
        operateActionLayout.countButton.setOnClickListener {
            EventTracker.logEvent(
                "81_cli_count",
                scanViewModel.eventSource()
            ) // 81_cli_count（添加计数）
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                // The same navigation as scanItemButton, with scan_mode 2 and its own ad scene.
                intent.putExtra("scan_mode", 2)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                AdShowManager.showAd(act, "ad_scenes_result_enter_count")
            }
        }

        operateActionLayout.createButton.setTouchFeedback()
        operateActionLayout.createButton.setOnClickListener {
            val act = activity
            // Only the ScanCodeResultActivity host opens the generator, tagged with the
            // result_enter_create entrance.
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, GenerateCodeActivity::class.java)
                intent.putExtra("entrance", "result_enter_create")
                act.startActivity(intent)
            }
        }

        operateActionLayout.couponButton.setTouchFeedback()
        operateActionLayout.couponButton.setOnClickListener {
            activity?.let {
                CouponActivity.start(it)
            }
        }

        closeButton.setOnClickListener {
            val act = activity
            // Only ScanCodeResultActivity provides exitPage; under any other host this button does
            // nothing.
            if (act is ScanCodeResultActivity) {
                act.exitPage()
            }
        }

    }

    /**
     * Called only from the rewarded-ad success callback or from an interstitial that was shown and
     * then closed.
     */
    private fun unlockPriceHistory() = with(binding) {
        historyPriceLayout.showPrice()
    }
}
