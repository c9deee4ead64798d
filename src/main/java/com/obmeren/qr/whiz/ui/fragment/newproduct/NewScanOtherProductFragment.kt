/*
 * Fragment showing the result page for a scanned product: its image, name, scan time and barcode
 * format, description, store price links, and a price history that is shown to VIP users and
 * otherwise unlocked by watching an ad. The host passes the product to setProductData before the
 * view is built. initView then fills the static views in initProductView, loads prices and history
 * in initData, and attaches click handlers in initEvent. Export runs through saveImg and
 * realSaveImg, which render the scroll view to a bitmap and pass it to ExportActivity through
 * static fields. The details page gets its data through NewResultDetailsActivity's static fields
 * in the same way.
 */
package com.obmeren.qr.whiz.ui.fragment.newproduct

import android.content.Intent
import android.graphics.Bitmap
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
import com.blankj.utilcode.util.TimeUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.base.openStoreSearch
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
import normerio.RewardAdHelper
import green.EventTracker
import adlistener.AdShowListener
import admanager.InterstitialAdManager
import admanager.RewardedAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obstructive.imageUrlOrEmpty
import obstructive.productNameOrEmpty
import outcome.GridSpacingItemDecoration
import outcome.ToastHelper
import dallatix.ScanOtherProductBinding
import soltevan.setTouchFeedback
import soltevan.showIn
import soltevan.throttleDefault

class NewScanOtherProductFragment : BaseFragment<ScanOtherProductBinding>() {

    /**
     * Scoped to the host activity, so this fragment and the activity share one instance that
     * supplies the barcode, the history entity and the event source used in tracking.
     */
    val scanResultViewModel: ScanResultViewModel by activityViewModels()
    /**
     * Created on first access, which is when initProductView attaches it to the price
     * RecyclerView; initData later fills it with items.
     */
    val priceAdapter by lazy { PriceListAdapter() }
    /**
     * Stays null until setProductData is called; while it is null, export shows a failure toast
     * and initData renders no prices.
     */
    var productInfo: ProductInfoResponse? = null

    /**
     * setProductData must already have run, because none of these steps re-read productInfo after
     * the views are filled.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.scrollView)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topContent)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivClose)
        initProductView()
        initData()
        initEvent()
    }


    fun initEvent() {
        binding.codeButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            activity?.let { startActivity(Intent(it, CodeActivity::class.java)) }
        }
        binding.exportButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            // Both export buttons use this guard; exportImg repeats it for the second button.
            if (productInfo == null) {
                ToastHelper.show(getString(R.string.download_information_fail))
                return@setOnClickListener
            }
            saveImg()
        }
        // Opens a store search for the tapped price entry, using the scanned barcode and the
        // current event source.
        priceAdapter.setOnItemClickListener { item ->
            openStoreSearch(
                item,
                scanResultViewModel.barcode,
                scanResultViewModel.eventSource()
            )
        }
        binding.llDescription.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            EventTracker.logEvent(
                "70_cli_product_detail", scanResultViewModel.eventSource()
            )
            // Data goes to the details page through static fields instead of intent extras, so
            // they keep these values until the next assignment.
            NewResultDetailsActivity.productInfo = productInfo
            NewResultDetailsActivity.historyEntity = scanResultViewModel.historyEntity
            NewResultDetailsActivity.resultRecord = scanResultViewModel.barcode
            NewResultDetailsActivity.source = scanResultViewModel.eventSource()
            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                intent.putExtra("TYPE_KEY", "description")
                startActivity(intent)
            }
        }
        binding.operateActionLayout.scanItemButton.setTouchFeedback()
        binding.operateActionLayout.scanItemButton.setOnClickListener {
            EventTracker.logEvent(
                "80_cli_scan_item", scanResultViewModel.eventSource()
            )
            val act = activity
            // Only a ScanCodeResultActivity host reacts; under any other host the click is logged
            // and nothing else happens.
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("scan_mode", 0)
                // Together, CLEAR_TOP and SINGLE_TOP reuse an existing MainActivity in the task
                // and drop the activities above it, instead of stacking a new scanner.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                // The interstitial is requested after the navigation intent is sent, on the same
                // activity.
                AdShowManager.showInterstitial(
                    act, "ad_scenes_result_enter_object"
                )
            }
        }
        binding.operateActionLayout.countButton.setTouchFeedback()
        binding.operateActionLayout.countButton.setOnClickListener {
            EventTracker.logEvent(
                "81_cli_count", scanResultViewModel.eventSource()
            )
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                // scan_mode 2 here, against 0 for the scan-item button, selects a different mode
                // on the main screen.
                intent.putExtra("scan_mode", 2)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                AdShowManager.showInterstitial(
                    act, "ad_scenes_result_enter_count"
                )
            }
        }
        binding.operateActionLayout.createButton.setTouchFeedback()
        binding.operateActionLayout.createButton.setOnClickListener {
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, GenerateCodeActivity::class.java)
                intent.putExtra("entrance", "result_enter_create")
                act.startActivity(intent)
            }
        }
        binding.operateActionLayout.couponButton.setTouchFeedback()
        binding.operateActionLayout.couponButton.setOnClickListener {
            activity?.let { CouponActivity.start(it) }
        }
        binding.ivClose.setOnClickListener {
            val act = activity
            if (act is ScanCodeResultActivity) {
                // Closing is handed to the host's exitPage, and only when the host is a
                // ScanCodeResultActivity.
                act.exitPage()
            }
        }
    }

    /**
     * Used when the unlock is tapped before a rewarded ad is ready: it asks for a preload, shows a
     * loading dialog, then after three seconds picks a rewarded ad, a cached interstitial, or a
     * toast. runCatching covers only the synchronous preload and dialog calls, not the code inside
     * the launched coroutine.
     */
    fun loadRewardAd() {
        kotlin.runCatching {
            RewardedAdManager.preloadForKey(QRWhizApplication.context, "ad_scenes_unlock_history_price")
            val dialog = LoadingDialog.newInstance()
            dialog.showIn(childFragmentManager)
            lifecycleScope.launch {
                // Give the reward ad a moment to load before falling back to another ad
                delay(3000)
                dialog.dismissAllowingStateLoss()
                // The reward ad is preferred. An interstitial is used only as a fallback; it has no
                // reward, so the history unlocks when it closes after it was shown.
                if (RewardedAdManager.isReady(QRWhizApplication.context)) {
                    showUnlockAd()
                } else if (InterstitialAdManager.isAnyCached(QRWhizApplication.context)) {
                    activity?.let {
                        InterstitialAdManager.showInterstitial(it, "ad_scenes_unlock_history_price", object :
                            AdShowListener {
                            // Set only by onAdShown, so an interstitial that closes without ever
                            // being shown unlocks nothing.
                            var shown = false

                            override fun onAdShown(adScenes: String?, adName: String?, adOid: String?) {
                                shown = true
                            }

                            override fun onAdClosed(adScenes: String?, adName: String?, adOid: String?) {
                                if (shown) binding.historyPriceLayout.showPrice()
                            }

                            override fun onAdClicked(adScenes: String?, adName: String?, adOid: String?) {
                            }
                        })
                    }
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_no_available), isCenter = false)
                }
            }
        }
    }

    /**
     * Returns at once if the fragment is detached. The reward callback reveals the history price
     * when rewarded is true and shows a tip toast otherwise; the first callback is left empty.
     */
    fun showUnlockAd() {
        val act = activity ?: return
        RewardAdHelper.showRewardAd(
            act, "ad_scenes_unlock_history_price", { }, { rewarded ->
                if (rewarded) {
                    binding.historyPriceLayout.showPrice()
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_tip), isCenter = false)
                }
            })
    }

    fun initData() {
        // Without product data the price list stays empty and the history section keeps its layout
        // default.
        val item = productInfo ?: return
        // priceLinks turns the product's priceCheck data into the adapter's items.
        val priceList = priceLinks(item.priceCheck)
        priceAdapter.setItems(priceList)
        // The history container is made visible only when at least one history entry exists.
        if (!item.priceHistory.isNullOrEmpty()) {
            binding.historyPriceContainer.visibility = View.VISIBLE
            binding.historyPriceLayout.setHistoryPriceData(item.priceHistory ?: arrayListOf())

            // VIP users see the history at once. Everyone else gets the loading state plus an
            // unlock listener that shows a rewarded ad right away if one is ready, or otherwise
            // goes through loadRewardAd's wait-and-fallback path.
            if (VipInfoManager.instance().isVip()) {
                binding.historyPriceLayout.showPrice()
            } else {
                binding.historyPriceLayout.showLoading()
                binding.historyPriceLayout.setUnlockListener {
                    if (RewardedAdManager.isReady(QRWhizApplication.application)) {
                        showUnlockAd()
                    } else {
                        loadRewardAd()
                    }
                }
            }
        }
    }


    fun initProductView() {
        val imgEntity = scanResultViewModel.historyEntity
        // Without a history entity the method stops here, so no click handlers, no price list
        // adapter and no scroll listener are set up.
        val historyItem = scanResultViewModel.historyEntity ?: return
        if (imgEntity != null) {
            // The scan snapshot is loaded first and is replaced below when the product has an
            // image URL.
            binding.productImageView.loadImage(imgEntity.snapshotPath)
        }
        binding.productImageContainer.visibility = View.VISIBLE
        // null means there is no product info, so the snapshot stays; an empty string shows the
        // placeholder icon; any other value is loaded as the image.
        val productImg: String? = productInfo?.imageUrlOrEmpty()
        if (productImg != null && productImg.isEmpty()) {
            binding.productImageView.setImage(R.mipmap.scan_ic_product)
        } else if (productImg != null) {
            binding.productImageView.loadImage(productImg)
        }

        val productName = productInfo?.productNameOrEmpty()
        // Only an empty name hides the title; with no product info the title stays visible with a
        // null text.
        if (productName != null && productName.isEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = productName
        }

        // Joins the scan time, formatted by TimeUtils.millis2String, with the display name of the
        // barcode format, separated by a comma.
        binding.codeInfoText.text =
            "${TimeUtils.millis2String(historyItem.createDate)}, ${BarcodeNames.formatName(historyItem.format)}"

        var productDesc = productInfo?.otherProduct?.description ?: ""
        binding.tvDescription.text = productDesc
        // Hiding the row also removes the only way into the description details page.
        binding.llDescription.visibility = if (productDesc.isEmpty()) View.GONE else View.VISIBLE
        binding.code1Button.setTouchFeedback()
        binding.code1Button.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            activity?.let { startActivity(Intent(it, CodeActivity::class.java)) }
        }
        binding.export1Button.setTouchFeedback()
        binding.export1Button.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            exportImg()
        }
        // Lays out the price entries with a three-column spacing and 10dp gaps both ways.
        binding.priceRecyclerView.addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(10f), SizeUtils.dp2px(10f)))
        binding.priceRecyclerView.setAdapter(priceAdapter)

        setupScrollListener()
    }

    /**
     * Fades the title bar in over the first 100dp of scrolling. At a density of 3, startOffset is
     * 300px, so scrollY 150 gives alpha 0.5 and the bar is not clickable; past 300 it is fully
     * opaque and clickable.
     */
    fun setupScrollListener() {
        val startOffset = SizeUtils.dp2px(100f)
        SizeUtils.dp2px(160f)
        // Fade the top title bar in while the content scrolls past the offset
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > startOffset) {
                binding.ivTitleHead.alpha = 1F
                binding.ivTitleHead.isClickable = true
            } else {
                val value = scrollY.toFloat() / startOffset
                binding.ivTitleHead.alpha = value
                binding.ivTitleHead.isClickable = false
            }
        })
    }

    fun exportImg() {
        if (productInfo == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }
        saveImg()
    }

    /**
     * The width comes from the scroll view and the height from its content container. If either is
     * still 0 (not yet laid out), the export waits for the next global layout. The listener
     * removes itself first so it runs once, and then it measures the container for both sizes.
     */
    fun saveImg() {
        val width = binding.scrollView.width
        val height = binding.scrollContainer.height
        if (width > 0 && height > 0) {
            realSaveImg(width, height)
        } else {
            binding.scrollContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val newWidth = binding.scrollContainer.width
                    val newHeight = binding.scrollContainer.height
                    realSaveImg(newWidth, newHeight)
                }
            })
        }
    }

    /**
     * Returns without exporting if there is no product data. The bitmap may be null and is passed
     * on unchanged. The static fields are set on the main thread just before ExportActivity
     * starts, so that activity reads this export's bitmap, history entry and type.
     */
    fun realSaveImg(width: Int, height: Int) {
        val item = productInfo ?: return
        lifecycleScope.launch {
            val bitmap: Bitmap? = ImgSaveHelper.saveImg(width, height, binding.scrollView)
            withContext(Dispatchers.Main) {
                ExportActivity.bitmap = bitmap
                ExportActivity.historyEntry = scanResultViewModel.historyEntity
                ExportActivity.type = "Product"
                activity?.let { ExportActivity.start(it, "product", item) }
            }
        }
    }



    /**
     * Only stores the product; it refreshes no views, so calling it after initView changes only
     * later export and details actions.
     */
    fun setProductData(productInfo: ProductInfoResponse) {
        this.productInfo = productInfo
    }

    /**
     * Inflates through the fragment's own layoutInflater; the inflater and container arguments are
     * not used.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScanOtherProductBinding {
        return ScanOtherProductBinding.inflate(layoutInflater)
    }
}
