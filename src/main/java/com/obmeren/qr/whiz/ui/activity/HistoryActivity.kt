/*
 * Shows the saved scan history as a list and switches between the list and an empty placeholder as
 * the view model's history flow emits. The entry method logs an event, requests an interstitial
 * and styles the status bar. It then sets up the banner, the list collector and the click
 * handlers, and only after that calls viewModel.loadData(). A manage toggle puts the adapter into
 * selection mode and slides up an action bar for batch delete and share. Both actions work from
 * the adapter's selected ids and expand each mode 1 entry into the ids in its comma-separated
 * batchScanIds.
 */
package com.obmeren.qr.whiz.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.alphamobile.qr.whiz.R
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.adapter.HistoryListAdapter
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.dialog.ShareDialog
import com.obmeren.qr.whiz.ui.dialog.ShareProcessDialog
import com.obmeren.qr.whiz.viewModel.HistoryViewModel
import adconfig.AdUnitIds
import normerio.AdBanners as BannerAdHelper
import quataza.BarcodeBitmaps as BarcodeBitmapHelper
import soltevan.showIn as showFragment
import green.EventTracker
import japanner.HistoryTypeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import outcome.ToastHelper
import dallatix.ActivityHistoryBinding
import soltevan.hide
import soltevan.show
import fenlemex.QRHistoryRepository as HistoryRepository

class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {

    override fun inflateBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        HistoryViewModel()
    }

    private val historyListAdapter by lazy {
        HistoryListAdapter()
    }

    /**
     * Changed only by the manage button's handler, after the adapter, the button text and the
     * action bar have been updated.
     */
    private var isManageMode = false

    override fun initView(savedInstanceState: Bundle?) {
        // 历史记录页_进入事件
        EventTracker.logEvent("ad_scenes_enter_history_page")
        // The interstitial uses the same scene key as the logged event.
        AdShowManager.showInterstitial(this, "ad_scenes_enter_history_page")
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF7F7F7))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarPlaceholder)
        initAd()
        initView()
        initEvent()
        viewModel.loadData()
    }

    private fun initEvent() {
        // Back and settings both open SettingActivity and finish this activity, so this screen
        // does not stay on the back stack.
        binding.ivBack.setOnClickListener {
            ActivityUtils.startActivity(
                SettingActivity::class.java
            )
            finish()
        }
        binding.ivSetting.setOnClickListener {
            ActivityUtils.startActivity(
                SettingActivity::class.java
            )
            finish()
        }
        // Turning the mode on shows checkboxes through the adapter and relabels the button to
        // cancel. Turning it off reverses both and slides the action bar away.
        binding.tvRightManager.setOnClickListener {
            if (isManageMode) {
                historyListAdapter.setManageMode(false)
                binding.tvRightManager.text = getString(R.string.manage)
                hideActionView()
            } else {
                historyListAdapter.setManageMode(true)
                binding.tvRightManager.text = getString(R.string.cancel)
                showActionView()
            }
            isManageMode = !isManageMode
        }
        // Deletion runs only after the user confirms. The negative button just dismisses the
        // dialog.
        binding.btnDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(ContextCompat.getString(this, R.string.tip))
                .setMessage(getString(R.string.confirm_to_delete))
                .setPositiveButton(getString(R.string.confirm_button)) { _, _ ->
                    realBatchDelete()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show()
        }
        // The type picker opens only when at least one row is selected. The chosen type string
        // goes straight to realBatchShare.
        binding.btnShare.setOnClickListener {
            val selectedIds = historyListAdapter.getSelectedIds()
            if (selectedIds.isNotEmpty()) {
                val dialog = ShareDialog()
                dialog.setOnTypeSelected { typeString ->
                    realBatchShare(typeString)
                }
                dialog.showFragment(supportFragmentManager)
            }
        }
        // The checks run in order, so an entry that counts as object detect or object count opens
        // its own screen even when its mode is 1.
        historyListAdapter.setOnItemClick {
            if (HistoryTypeUtils.isObjectDetect(it)) {
                ObjectDetectActivity.start(this, it.coverImage, "history")
            } else if (HistoryTypeUtils.isObjectCount(it)) {
                ObjectCountActivity.startWithResult(
                    this,
                    it.snapshotPath,
                    it.coverImage,
                    it.rawValue
                )
            } else if (it.mode == 1) {
                MultiScanListActivity.start(this, it.id, it.batchScanIds)
            } else {
                // The bitmap is drawn on the IO dispatcher. The code is redrawn from rawValue and
                // scanned again instead of reusing the stored result.
                lifecycleScope.launch(Dispatchers.IO) {
                    // A format of 256 draws a 200x200 QR bitmap. Any other value is mapped through
                    // formatFromFlag into a 200x50 barcode.
                    val bitmap = if (it.format == 256) {
                        BarcodeBitmapHelper.createQrCode(it.rawValue, 200, 200)
                    } else {
                        BarcodeBitmapHelper.createBarcode(
                            QRWhizApplication.context,
                            it.rawValue,
                            BarcodeBitmapHelper.formatFromFlag(it.format),
                            200,
                            50,
                            false
                        )
                    }
                    // A null result does nothing, so the tap appears ignored. A non-null result is
                    // stored with the entity in ScanBarcodeManager before ScanCodeResultActivity
                    // starts, so no Intent extras are used.
                    ImageAnalyzer.analyze(bitmap) { result ->
                        if (result != null) {
                            ScanBarcodeManager.setHistory(result, it)
                            startActivity(
                                Intent(
                                    this@HistoryActivity, ScanCodeResultActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads an inline adaptive banner sized from the available width and a height of 100. It
     * passes a high and a mid unit id, each paired with its own label.
     */
    private fun initAd() {
        BannerAdHelper.loadBanner(
            AdView(this),
            binding.bannerAdContainer,
            BannerAdHelper.inlineAdaptiveSize(
                BannerAdHelper.availableWidthDp(applicationContext, 0),
                100
            ),
            AdUnitIds.bannerHighId,
            "banner_small_h",
            "ad_scenes_history_page_banner",
            AdUnitIds.bannerMidId,
            "banner_small_m"
        )
    }

    /**
     * The banner is released before the superclass teardown, while the binding's container is
     * still reachable.
     */
    override fun onDestroy() {
        BannerAdHelper.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    private fun initView() {
        binding.tvTitle.text = getString(R.string.history)
        binding.rvHistoryList.adapter = historyListAdapter
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.historyFlow().collect {
                // Both null and empty lists hide the manage button, so selection mode cannot be
                // entered with nothing to select.
                if (it.isNullOrEmpty()) {
                    // 历史记录历史空视图
                    binding.rvHistoryList.hide()
                    binding.historyEmptyLayout.show()
                    binding.tvRightManager.hide()
                } else {
                    binding.rvHistoryList.show()
                    binding.historyEmptyLayout.hide()
                    binding.tvRightManager.show()
                    historyListAdapter.setData(it)
                }
            }
        }
    }

    /**
     * Slides the bar down 70dp over 300 ms at constant speed. It is set to GONE only when the
     * animation ends, so the slide stays visible.
     */
    private fun hideActionView() {
        val animator = ObjectAnimator.ofFloat(
            binding.llActionView,
            "translationY",
            0f,
            SizeUtils.dp2px(70f).toFloat(),
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.llActionView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.interpolator = LinearInterpolator()
        animator.setDuration(300L)
        animator.start()
    }

    /**
     * The bar is made visible before animating. It then moves from 70dp below into place,
     * mirroring hideActionView.
     */
    private fun showActionView() {
        binding.llActionView.show()
        val animator = ObjectAnimator.ofFloat(
            binding.llActionView,
            "translationY",
            SizeUtils.dp2px(70f).toFloat(),
            0f
        )
        animator.interpolator = LinearInterpolator()
        animator.setDuration(300L)
        animator.start()
    }

    /**
     * Starts from the selected ids and appends the batch children of mode 1 entries. For example,
     * selecting id 5 whose batchScanIds is "7,8" gives ids [5, 7, 8]. A non-numeric piece throws
     * inside runCatching, which stops the expansion but keeps the ids already added.
     */
    private fun realBatchDelete() {
        val ids = mutableListOf<Long>()
        ids.addAll(historyListAdapter.getSelectedIds())
        if (ids.isNullOrEmpty()) return
        runCatching {
            for (id in historyListAdapter.getSelectedIds()) {
                val entity = historyListAdapter.getEntities().firstOrNull { entity -> entity.id == id }
                if (entity != null && entity.mode == 1 && entity.batchScanIds.isNotEmpty()) {
                    entity.batchScanIds.split(",").forEach { ids.add(it.toLong()) }
                }
            }
        }
        // The repository removes all collected ids, while the adapter drops only the selected
        // top-level rows. If no rows remain, the selection UI is reset and the empty layout is
        // shown.
        lifecycleScope.launch {
            HistoryRepository.deleteByIds(ArrayList(ids))
            historyListAdapter.removeByIds(historyListAdapter.getSelectedIds())
            if (historyListAdapter.itemCount <= 0) {
                historyListAdapter.setManageMode(false)
                binding.tvRightManager.text = getString(R.string.manage)
                hideActionView()
                binding.historyEmptyLayout.visibility = View.VISIBLE
            }
            ToastHelper.show(getString(R.string.success))
        }
    }

    /**
     * Builds the list to share. A mode 1 entry is replaced by its children, fetched from the
     * repository, and any other entry is added as is. Unparseable pieces are dropped, so "3,x,4"
     * fetches ids 3 and 4.
     */
    private fun realBatchShare(type: String) {
        lifecycleScope.launch {
            val list = mutableListOf<QRHistoryEntity>()
            for (id in historyListAdapter.getSelectedIds()) {
                val entity = historyListAdapter.getEntities().firstOrNull { it.id == id }
                if (entity != null) {
                    if (entity.mode == 1 && entity.batchScanIds.isNotEmpty()) {
                        list += HistoryRepository.getEntitiesByIds(ArrayList(entity.batchScanIds.split(",").mapNotNull {
                            try {
                                it.toLong()
                            } catch (e: Throwable) {
                                null
                            }
                        }))
                    } else {
                        list += entity
                    }
                }
            }
            // Nothing to share, for example when all selected children were missing, shows a
            // failure toast instead of an empty dialog.
            if (list.isEmpty()) {
                ToastHelper.show(ContextCompat.getString(this@HistoryActivity, R.string.fail))
                return@launch
            }
            // The progress dialog cannot be dismissed by the user while it processes the list with
            // the chosen type.
            ShareProcessDialog().apply {
                isCancelable = false
                setData(list, type)
            }.showFragment(supportFragmentManager)
        }
    }
}
