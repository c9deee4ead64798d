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
import com.blankj.utilcode.util.brawny_2
import com.blankj.utilcode.util.heterotroph_2
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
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

import miteto.CodeFormatHelper
import miteto.DataConvertHelper

import normerio.RewardAdDialogHelper

import green.EventTracker

import hemihydrate.AdShowCallback

import henequin.AdUtils
import henequin.FallbackAdHelper

import kotlin.lazy

import obstructive.productImageUrl
import obstructive.productTitle

import outcome.GridSpacingItemDecoration
import outcome.ToastHelper

import dallatix.FragmentScanBookBinding

import prolonge.synergid_2

import soltevan.applyClickEffect
import soltevan.isFastClick
import soltevan.safeShow

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewScanBookFragment : BaseFragment<FragmentScanBookBinding>() {

    private val scanResultViewModel: ScanResultViewModel by activityViewModels()
    private var productInfo: ProductInfoResponse? = null

    private val priceAdapter: PriceListAdapter by lazy {
        PriceListAdapter()
    }

    /**
     * Must be called before the view is created: initView reads productInfo once, and a later call
     * does not rebind the screen.
     */
    fun setProductData(data: ProductInfoResponse) {
        productInfo = data
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScanBookBinding {
        return FragmentScanBookBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: bindDetails may return early without a scan result, which skips its own
     * button wiring and the scroll listener, while initData and the click listeners still run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        brawny_2.covenanter(binding.scrollView)
        brawny_2.covenanter(binding.titleBar)
        brawny_2.covenanter(binding.backButton)
        bindDetails()
        initData()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            scanButton.setOnClickListener { onScanButtonClick(it) }
            detailButton.setOnClickListener { onDetailClick(it) }
            detailsButton.setOnClickListener { onDetailsClick(it) }
            operateActionLayout.scanItemButton.applyClickEffect()
            operateActionLayout.scanItemButton.setOnClickListener { onScanItemClick(it) }
            operateActionLayout.countButton.applyClickEffect()
            operateActionLayout.countButton.setOnClickListener { onCountClick(it) }
            operateActionLayout.createButton.applyClickEffect()
            operateActionLayout.createButton.setOnClickListener { onCreateClick(it) }
            operateActionLayout.couponButton.applyClickEffect()
            operateActionLayout.couponButton.setOnClickListener { onCouponClick(it) }
            backButton.setOnClickListener { onBackClick(it) }
        }
    }

    private fun onDetailsClick(view: View) {
        EventTracker.logEvent("70_cli_product_detail", scanResultViewModel.getSource())
        // The details screen reads these static values, so they are set before it starts; a null
        // productInfo is passed through as is.
        NewResultDetailsActivity.setProductInfo(productInfo)
        NewResultDetailsActivity.setHistoryEntity(scanResultViewModel.getHistoryEntity())
        NewResultDetailsActivity.setScanResult(scanResultViewModel.getScanResult())
        NewResultDetailsActivity.setSource(scanResultViewModel.getSource())
        activity?.let {
            startActivity(Intent(it, NewResultDetailsActivity::class.java).apply {
                putExtra("TYPE_KEY", "description")
            })
        }
    }

    private fun onCreateClick(view: View) {
        activity?.let {
            // The return leaves the whole handler, so nothing starts when the host is another
            // activity.
            if (it !is ScanCodeResultActivity) return
            val intent = Intent(context, GenerateCodeActivity::class.java)
            it.startActivity(intent)
            it.showSceneAd("ad_scenes_result_enter_create")
        }
    }

    private fun onCountClick(view: View) {
        EventTracker.logEvent("81_cli_count", scanResultViewModel.getSource())
        activity?.let {
            if (it !is ScanCodeResultActivity) return
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("scan_mode", 1)
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of
                // stacking a new one; scan_mode is 1 here and 0 for item scanning.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            it.startActivity(intent)
            // The scene ad is requested after the new activity is started.
            it.showSceneAd("ad_scenes_result_enter_count")
        }
    }

    private fun setupScrollListener() {
        heterotroph_2.covenanter(100.0f)
        val backToTopThreshold = heterotroph_2.covenanter(160.0f)
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChanged(backToTopThreshold, scrollY)
        })
    }

    /**
     * Shows the button only past the threshold and writes visibility only when it changes, since
     * this runs on every scroll step.
     */
    private fun onScrollChanged(threshold: Int, scrollY: Int) {
        if (scrollY > threshold) {
            if (binding.backToTopButton.visibility != View.VISIBLE) {
                binding.backToTopButton.visibility = View.VISIBLE
            }
        } else {
            if (binding.backToTopButton.visibility != View.GONE) {
                binding.backToTopButton.visibility = View.GONE
            }
        }
    }

    private fun onBackClick(view: View) {
        activity?.let {
            if (it is ScanCodeResultActivity) {
                it.handleBack()
            }
        }
    }

    private fun onCouponClick(view: View) {
        activity?.let {
            CouponActivity.start(it)
        }
    }

    private fun onDetailClick(view: View) {
        // Repeated quick taps are dropped so only one export starts.
        if (view.isFastClick()) return
        if (productInfo == null) {
            ToastHelper.show(getString(R.string.download_information_fail))
            return
        }
        saveImageWhenLaidOut()
    }

    private fun onScanButtonClick(view: View) {
        if (view.isFastClick()) return
        activity?.let {
            startActivity(Intent(it, CodeActivity::class.java))
        }
    }

    private fun onCode1Click(view: View) {
        if (view.isFastClick()) return
        activity?.let {
            startActivity(Intent(it, CodeActivity::class.java))
        }
    }

    private fun onExportClick(view: View) {
        if (view.isFastClick()) return
        checkAndSaveImage()
    }

    private fun onScanItemClick(view: View) {
        EventTracker.logEvent("80_cli_scan_item", scanResultViewModel.getSource())
        activity?.let {
            if (it !is ScanCodeResultActivity) return
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("scan_mode", 0)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            it.startActivity(intent)
            it.showSceneAd("ad_scenes_result_enter_object")
        }
    }

    private fun showUnlockAd() {
        val ctx = activity ?: return
        RewardAdDialogHelper.callShowRVAd(
            ctx,
            adScene = "ad_scenes_unlock_history_price",
            doAfterClose = {}) {
            // A false result means no reward was earned, so the prices stay locked and a hint is
            // shown.
            if (it) {
                binding.historyPriceLayout.showUnlocked()
            } else {
                ToastHelper.show(getString(R.string.reward_ad_tip), showIcon = false)
            }
        }
    }

    /**
     * Preloads the reward ad, waits three seconds behind a loading dialog, then tries the reward
     * ad, then the fallback ad, and only then tells the user none is available.
     */
    private fun loadRewardAd() {
        try {
            AdUtils.preloadRewardAd(
                QRWhizApplication.getAppContext(),
                "ad_scenes_unlock_history_price"
            )
            val dialog = LoadingDialog.newInstance()
            dialog.safeShow(childFragmentManager)
            // lifecycleScope cancels this wait if the fragment is destroyed, so the callbacks
            // below never touch a dead view.
            lifecycleScope.launch {
                // give the ad a moment to load before checking again
                delay(3000L)
                // The dialog is dismissed before any ad is shown, so the two never overlap; the
                // state-loss variant also works after state is saved.
                dialog.dismissAllowingStateLoss()
                if (AdUtils.isRewardAdReady(QRWhizApplication.getAppContext())) {
                    showUnlockAd()
                } else if (FallbackAdHelper.isAdAvailable(QRWhizApplication.getAppContext())) {
                    activity?.let {
                        FallbackAdHelper.showAd(
                            it,
                            "ad_scenes_unlock_history_price",
                            object : AdShowCallback() {
                                override fun onAdShow(adCode: String?, adName: String?, adType: String?) {
                                }

                                override fun onAdRewarded(adCode: String?, adName: String?, adType: String?) {
                                    // Unlocking here depends only on the reward callback; closing
                                    // the ad early leaves the prices locked.
                                    binding.historyPriceLayout.showUnlocked()
                                }

                                override fun onAdClosed(adCode: String?, adName: String?, adType: String?) {
                                }
                            })
                    }
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_no_available), showIcon = false)
                }
            }
        } catch (e: Throwable) {
            // failures while requesting the ad are ignored
        }
    }

    private fun initData() {
        productInfo?.let { product ->
            val priceCheckList = DataConvertHelper.toPriceItems(product.priceCheck)
            priceAdapter.setPriceList(priceCheckList)
            binding.priceRecycler.adapter = priceAdapter
            priceAdapter.setOnPriceClickListener { item ->
                onPriceItemClick(
                    item,
                    scanResultViewModel.getScanResult(),
                    scanResultViewModel.getSource()
                )
            }
            // The history section stays hidden when the list is null or empty.
            product.priceHistory?.takeIf { it.isNotEmpty() }?.let { list ->
                binding.priceLayout.isVisible = true
                binding.historyPriceLayout.setHistoryPriceData(list)
                // VIP users see prices at once; everyone else must watch an ad first.
                if (VipInfoManager.getInstance().isVip()) {
                    binding.historyPriceLayout.showUnlocked()
                } else {
                    binding.historyPriceLayout.showLocked()
                    binding.historyPriceLayout.setUnlockListener {
                        // Shows at once when an ad is cached, otherwise goes through the slower
                        // load-and-wait path.
                        if (AdUtils.isRewardAdReady(QRWhizApplication.getInstance())) {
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
     * Captures both sizes before layout; a zero width or height means the views are not measured
     * yet, so capturing the bitmap now would fail or come out empty.
     */
    private fun saveImageWhenLaidOut() {
        val width = binding.scrollView.width
        val height = binding.contentView.height
        if (width <= 0 || height <= 0) {
            binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the save runs once per click, not on every later layout
                    // pass.
                    binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Both sizes are read from contentView once laid out, unlike the direct path,
                    // which takes the width from scrollView.
                    saveImage(
                        width = binding.contentView.width,
                        height = binding.contentView.height
                    )
                }
            })
        } else {
            saveImage(width, height)
        }
    }

    private fun saveImage(width: Int, height: Int) {

        // Nothing is exported without product data; the click handlers already toast in that case.
        val product = productInfo ?: return
        lifecycleScope.launch {
            // Width comes from scrollView, but height is the full contentView height, so the
            // bitmap covers content scrolled out of view.
            val bitmap = ImgSaveHelper.createBitmap(width, height, binding.scrollView)
            withContext(synergid_2.doubleness()) {
                // ExportActivity reads these static fields, so they must be set before start is
                // called.
                ExportActivity.setBitmap(bitmap)
                ExportActivity.setHistoryEntity(scanResultViewModel.getHistoryEntity())
                ExportActivity.setType("Book")
                activity?.let {
                    ExportActivity.start(it, "product", product)
                }
            }
        }
    }

    private fun bindDetails() {
        val codeHistory: QRHistoryEntity? = scanResultViewModel.getHistoryEntity()
        // Without a scan result the screen stays unbound.
        val content = scanResultViewModel.getScanResult() ?: return

        codeHistory?.let {
            // The snapshot is shown first; a non-empty product image below replaces it.
            binding.productImage.loadImage(it.snapshotPath)
        }
        binding.snapshotView.isVisible = true


        val productPath = productInfo?.productImageUrl()
        // An empty URL falls back to the bundled icon; a null one keeps the snapshot.
        if (productPath != null && productPath.isEmpty()) {
            binding.productImage.setImage(R.mipmap.scan_ic_product)
        } else if (productPath != null) {
            binding.productImage.loadImage(productPath)
        }

        val titleText = productInfo?.productTitle()
        // Only an empty title hides the view; a null title keeps it visible with no text.
        if (titleText != null && titleText.isEmpty()) {
            binding.titleText.isVisible = false
        } else {
            binding.titleText.isVisible = true
            binding.titleText.text = titleText
        }

        // A null code content shows as an empty string after the format name.
        binding.tvCodeInfo.text = "${CodeFormatHelper.getFormatName(content.getFormat())}, ${content.getContent() ?: ""}"

        val text = (productInfo?.googleBook?.description ?: "")
        binding.descriptionText.text = text

        // The details button is useful only when there is a description to open.
        if (text.isNotEmpty()) {
            binding.detailsButton.isVisible = true
        } else {
            binding.detailsButton.isVisible = false
        }
        binding.code1Button.applyClickEffect()
        binding.code1Button.setOnClickListener {
            onCode1Click(it)
        }

        binding.export1Button.applyClickEffect()
        binding.export1Button.setOnClickListener {
            onExportClick(it)
        }

        // Three spans with equal spacing both ways; the decoration is added each time bindDetails
        // runs.
        binding.priceRecycler.addItemDecoration(
            GridSpacingItemDecoration(3, heterotroph_2.covenanter(10f), heterotroph_2.covenanter(10f))
        )
        setupScrollListener()
    }
}
