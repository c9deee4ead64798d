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
import miteto.PriceHelper
import miteto.TimeFormatter
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.brawny_2
import com.blankj.utilcode.util.heterotroph_2
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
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
import normerio.RewardAdDialog
import green.EventReporter
import hemihydrate.AdCallback
import henequin.InterstitialAdManager
import henequin.RewardAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obstructive.ProductInfoHelper
import outcome.GridSpaceItemDecoration
import outcome.ToastHelper
import dallatix.FragmentNewScanOtherProductBinding
import soltevan.ViewHelper

class NewScanOtherProductFragment : BaseFragment<FragmentNewScanOtherProductBinding>() {

    val scanResultViewModel: ScanResultViewModel by activityViewModels()
    val priceAdapter by lazy { PriceListAdapter() }
    var productInfo: ProductInfoResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        brawny_2.covenanter(binding.scrollView)
        brawny_2.covenanter(binding.titleBarLayout)
        brawny_2.covenanter(binding.backButton)
        initProductView()
        initData()
        initEvent()
    }


    fun initEvent() {
        binding.codeButton.setOnClickListener {
            if (ViewHelper.isFastClick(it)) return@setOnClickListener
            activity?.let { startActivity(Intent(it, CodeActivity::class.java)) }
        }
        binding.exportButton.setOnClickListener {
            if (ViewHelper.isFastClick(it)) return@setOnClickListener
            // The export is refused without product data because the exported screen would have
            // nothing to show. exportImg applies the same check for export1Button.
            if (productInfo == null) {
                ToastHelper.show(getString(R.string.download_information_fail))
                return@setOnClickListener
            }
            saveImg()
        }
        priceAdapter.setOnItemClick { item ->
            onPriceItemClick(
                item,
                scanResultViewModel.getScanRecord(),
                scanResultViewModel.getEventParam()
            )
        }
        binding.descriptionLayout.setOnClickListener {
            if (ViewHelper.isFastClick(it)) return@setOnClickListener
            EventReporter.report(
                "70_cli_product_detail", scanResultViewModel.getEventParam()
            )
            // The details screen reads its data from static setters. These must all be called
            // before startActivity so the new activity finds them when it starts.
            NewResultDetailsActivity.setProductInfo(productInfo)
            NewResultDetailsActivity.setHistoryEntity(scanResultViewModel.getHistoryEntity())
            NewResultDetailsActivity.setScanRecord(scanResultViewModel.getScanRecord())
            NewResultDetailsActivity.setEventParam(scanResultViewModel.getEventParam())
            activity?.let {
                val intent = Intent(it, NewResultDetailsActivity::class.java)
                intent.putExtra("TYPE_KEY", "description")
                startActivity(intent)
            }
        }
        ViewHelper.addClickEffect(binding.operateActionLayout.scanItemButton)
        binding.operateActionLayout.scanItemButton.setOnClickListener {
            EventReporter.report(
                "80_cli_scan_item", scanResultViewModel.getEventParam()
            )
            val act = activity
            // These navigation buttons work only when the fragment is hosted by
            // ScanCodeResultActivity. In any other host the click is reported but nothing else
            // happens.
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("scan_mode", 0)
                // CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity and drops the
                // result screens above it. The scan_mode extra tells it which mode to open.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                act.showInterstitialAd(
                    "ad_scenes_result_enter_object"
                )
            }
        }
        ViewHelper.addClickEffect(binding.operateActionLayout.countButton)
        binding.operateActionLayout.countButton.setOnClickListener {
            EventReporter.report(
                "81_cli_count", scanResultViewModel.getEventParam()
            )
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("scan_mode", 2)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                act.startActivity(intent)
                act.showInterstitialAd(
                    "ad_scenes_result_enter_count"
                )
            }
        }
        ViewHelper.addClickEffect(binding.operateActionLayout.createButton)
        binding.operateActionLayout.createButton.setOnClickListener {
            val act = activity
            if (act is ScanCodeResultActivity) {
                val intent = Intent(context, GenerateCodeActivity::class.java)
                intent.putExtra("entrance", "result_enter_create")
                act.startActivity(intent)
            }
        }
        ViewHelper.addClickEffect(binding.operateActionLayout.couponButton)
        binding.operateActionLayout.couponButton.setOnClickListener {
            activity?.let { CouponActivity.start(it) }
        }
        binding.backButton.setOnClickListener {
            val act = activity
            if (act is ScanCodeResultActivity) {
                act.handleBack()
            }
        }
    }

    fun loadRewardAd() {
        // Failures while starting the preload or showing the dialog are swallowed. The user then
        // sees no dialog and no unlock.
        kotlin.runCatching {
            RewardAdManager.preload(QRWhizApplication.getContext(), "ad_scenes_unlock_history_price")
            val dialog = LoadingDialog.newInstance()
            ViewHelper.showDialog(dialog, childFragmentManager)
            // This runs on the fragment's lifecycle scope, so the wait and the ad checks are
            // cancelled if the view goes away.
            lifecycleScope.launch {
                // Give the reward ad a moment to load before falling back to another ad
                delay(3000)
                dialog.dismissAllowingStateLoss()
                // The reward ad is preferred. An interstitial is used only as a fallback, and only
                // its reward callback unlocks the history.
                if (RewardAdManager.isAdReady(QRWhizApplication.getContext())) {
                    showUnlockAd()
                } else if (InterstitialAdManager.isAdReady(QRWhizApplication.getContext())) {
                    activity?.let {
                        InterstitialAdManager.show(it, "ad_scenes_unlock_history_price", object :
                            AdCallback() {
                            override fun onAdShow(adScenes: String?, adName: String?, adOid: String?) {
                            }

                            override fun onAdReward(adScenes: String?, adName: String?, adOid: String?) {
                                binding.historyPriceLayout.unlock()
                            }

                            override fun onAdFail(adScenes: String?, adName: String?, adOid: String?) {
                            }
                        })
                    }
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_no_available), isCenter = false)
                }
            }
        }
    }

    fun showUnlockAd() {
        val act = activity ?: return
        RewardAdDialog.show(
            act, "ad_scenes_unlock_history_price", { }, { rewarded ->
                if (rewarded) {
                    binding.historyPriceLayout.unlock()
                } else {
                    ToastHelper.show(getString(R.string.reward_ad_tip), isCenter = false)
                }
            })
    }

    fun initData() {
        // productInfo must be set through setProductData before the view is created. Otherwise the
        // price list and the price history stay empty.
        val item = productInfo ?: return
        val priceList = PriceHelper.toPriceItems(item.priceCheck)
        priceAdapter.setItems(priceList)
        if (!item.priceHistory.isNullOrEmpty()) {
            binding.historyPriceContainer.visibility = View.VISIBLE
            binding.historyPriceLayout.setHistoryPriceData(item.priceHistory ?: arrayListOf())

            // VIP users see the price history unlocked at once. Everyone else has to watch an ad,
            // and the unlock only lasts for this view.
            if (VipInfoManager.getInstance().isVip()) {
                binding.historyPriceLayout.unlock()
            } else {
                binding.historyPriceLayout.lock()
                binding.historyPriceLayout.setUnlockListener {
                    // If a reward ad is already loaded it is shown directly. Otherwise a load is
                    // started, with a loading dialog and a fallback path.
                    if (RewardAdManager.isAdReady(QRWhizApplication.getInstance())) {
                        showUnlockAd()
                    } else {
                        loadRewardAd()
                    }
                }
            }
        }
    }


    fun initProductView() {
        val imgEntity = scanResultViewModel.getHistoryEntity()
        // Without a scan record the whole product section stays hidden and none of the buttons
        // below get listeners.
        val historyItem = scanResultViewModel.getScanRecord() ?: return
        // The saved scan snapshot is shown first, and a product image URL found below replaces it.
        if (imgEntity != null) {
            binding.productImage.loadImage(imgEntity.snapshotPath)
        }
        binding.productLayout.visibility = View.VISIBLE
        val productImg: String? = productInfo?.let { ProductInfoHelper.getImageUrl(it) }
        // An empty image URL shows the bundled placeholder. A null URL, which happens when there
        // is no product info, leaves whatever snapshot image was loaded above.
        if (productImg != null && productImg.isEmpty()) {
            binding.productImage.setImage(R.mipmap.scan_ic_product)
        } else if (productImg != null) {
            binding.productImage.loadImage(productImg)
        }

        val productName = productInfo?.let { ProductInfoHelper.getProductName(it) }
        // Only an empty name hides the text. A null name, as when productInfo is null, keeps the
        // view visible with empty text.
        if (productName != null && productName.isEmpty()) {
            binding.productNameText.visibility = View.GONE
        } else {
            binding.productNameText.visibility = View.VISIBLE
            binding.productNameText.text = productName
        }

        binding.scanInfoText.text =
            "${TimeFormatter.format(historyItem.getScanTime())}, ${historyItem.getTypeName() ?: ""}"

        var productDesc = productInfo?.otherProduct?.description ?: ""
        binding.descriptionText.text = productDesc
        binding.descriptionLayout.visibility = if (productDesc.isEmpty()) View.GONE else View.VISIBLE
        ViewHelper.addClickEffect(binding.code1Button)
        binding.code1Button.setOnClickListener {
            if (ViewHelper.isFastClick(it)) return@setOnClickListener
            activity?.let { startActivity(Intent(it, CodeActivity::class.java)) }
        }
        ViewHelper.addClickEffect(binding.export1Button)
        binding.export1Button.setOnClickListener {
            if (ViewHelper.isFastClick(it)) return@setOnClickListener
            exportImg()
        }
        binding.priceRecyclerView.addItemDecoration(GridSpaceItemDecoration(3, heterotroph_2.covenanter(10f), heterotroph_2.covenanter(10f)))
        binding.priceRecyclerView.setAdapter(priceAdapter)

        setupScrollListener()
    }

    fun setupScrollListener() {
        val startOffset = heterotroph_2.covenanter(100f)
        heterotroph_2.covenanter(160f)
        // Fade the top title bar in while the content scrolls past the offset
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > startOffset) {
                binding.topTitleLayout.alpha = 1F
                binding.topTitleLayout.isClickable = true
            } else {
                // Below the offset the title bar's alpha rises linearly from 0 to 1, e.g.
                // scrolling 50 of a 100-unit offset gives alpha 0.5. The bar only takes clicks
                // once it is fully shown, so a faded bar never intercepts touches meant for the
                // content.
                val value = scrollY.toFloat() / startOffset
                binding.topTitleLayout.alpha = value
                binding.topTitleLayout.isClickable = false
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

    fun saveImg() {
        val width = binding.scrollView.width
        val height = binding.contentLayout.height
        // Both dimensions must be positive because the bitmap is built from them.
        if (width > 0 && height > 0) {
            realSaveImg(width, height)
        } else {
            // Before the first layout pass the sizes are still 0, so capturing would yield an
            // empty bitmap. The capture waits for one layout instead and then reads the laid-out
            // size.
            binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first so that later layout passes do not start
                    // another export each time.
                    binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // This path takes the width from contentLayout, while the direct path uses the
                    // scrollView width.
                    val newWidth = binding.contentLayout.width
                    val newHeight = binding.contentLayout.height
                    realSaveImg(newWidth, newHeight)
                }
            })
        }
    }

    fun realSaveImg(width: Int, height: Int) {
        // If the product data is cleared before layout finishes, the export is quietly skipped.
        val item = productInfo ?: return
        lifecycleScope.launch {
            // The capture uses the full content height, not just the visible part, so the whole
            // scrolled page ends up in one bitmap.
            val bitmap: Bitmap = ImgSaveHelper.captureScrollBitmap(width, height, binding.scrollView)
            withContext(Dispatchers.Main) {
                // ExportActivity also receives its data through static setters, which must be
                // called before start.
                ExportActivity.setBitmap(bitmap)
                ExportActivity.setHistoryEntity(scanResultViewModel.getHistoryEntity())
                ExportActivity.setFileName("Product")
                activity?.let { ExportActivity.start(it, "product", item) }
            }
        }
    }



    fun setProductData(productInfo: ProductInfoResponse) {
        this.productInfo = productInfo
    }

    /**
     * This inflates with the fragment's own layoutInflater and no container, so the given
     * parameters go unused.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewScanOtherProductBinding {
        return FragmentNewScanOtherProductBinding.inflate(layoutInflater)
    }
}
