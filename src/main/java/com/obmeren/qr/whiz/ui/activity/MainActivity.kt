/*
 * MainActivity is the camera home screen with three modes: scanning codes, photographing items and
 * counting objects. The first step depends on an intent extra: the screen either shows a cold
 * start interstitial and waits for it to close before checking camera permission and the scan
 * guide, or runs those checks at once. onResume binds CameraX the first time permission is
 * present; bindCamera attaches a QRCodeAnalyser whose callback either opens one result (single
 * scan) or stacks deduplicated snapshots (batch). A horizontal snapping list picks the mode, and
 * switchScanMode swaps layouts, enables or pauses the analyser and shows a one-time guide dialog
 * or the demo card. Shared state is scanMode, scanPage, isSingleScan, cameraBound and the nullable
 * analyser and camera control.
 */
package com.obmeren.qr.whiz.ui.activity

import adapter.SingleSelectAdapter as ScanTypeAdapter
import adconfig.AdConfig
import adconfig.AdUnitIds
import adlistener.AdShowListener
import green.EventTracker as EventReporter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import normerio.AdBanners as BannerAdHelper
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.ListenableFuture
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.camera_analyze.QRCodeAnalyser
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.layoutmanager.CenterLayoutManager
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateCodeActivity
import com.obmeren.qr.whiz.ui.dialog.InputBarcodeDialog
import com.obmeren.qr.whiz.ui.dialog.guide.ObjectCountGuideDialog
import com.obmeren.qr.whiz.ui.dialog.guide.ObjectDetectGuideDialog
import com.obmeren.qr.whiz.ui.dialog.guide.ScanGuideDialog
import com.obmeren.qr.whiz.utils.VipInfoManager
import com.obmeren.qr.whiz.viewModel.HomeScannerViewModel
import dallatix.ActivityMainBinding
import determinism.CenterItemDecoration as ScanTypeItemDecoration
import soltevan.setTouchFeedback as addClickScale
import soltevan.hide as gone
import soltevan.throttleDefault as isFastClick
import soltevan.showIn as showSafely
import soltevan.show as visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miteto.DemoGuides as DemoGuideRepository
import manager.HomePageHelper
import quataza.PermissionHelper as PermissionDialogHelper
import manager.ScanFeedback
import manager.StartupDialogManager
import quataza.PermissionHelper
import evrolia.CommonPrefs as AppPrefs
import com.google.mlkit.vision.barcode.common.Barcode as ScanBarcode
import com.google.mlkit.vision.common.InputImage as ScanImage
import androidx.recyclerview.widget.LinearSnapHelper as CenterSnapHelper
import outcome.ToastHelper
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Lives in the companion, so it is shared by every instance in the process and survives
     * recreation of this screen; onResume needs it to tell "never asked" from "denied for good",
     * since both report no rationale.
     */
    companion object {
        // Set once the camera permission has been requested
        private var permissionRequested = false

        /**
         * Lets other code mark the camera permission as already asked, so the next onResume
         * without rationale shows the go-to-settings label instead of the allow label.
         */
        fun setPermissionRequested(value: Boolean) {
            permissionRequested = value
        }
    }

    /**
     * Set only in bindCamera. The take-photo handlers test it for null to see whether the camera
     * was bound; the photos themselves come from the analyser's takePhoto.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Null until bindCamera runs, so every use goes through ?. and a mode switch before binding
     * changes only the views.
     */
    private var qrCodeAnalyser: QRCodeAnalyser? = null

    // True while the analyser waits for the next barcode
    private var isScanning = false

    // True while the cold start interstitial is pending
    private var isShowingColdStartAd = false

    private var cameraControl: CameraControl? = null

    /**
     * Set when the scan guide dialog opens, so later checkScanGuide calls in this instance go
     * straight to the demo card whatever the stored count is.
     */
    private var scanGuideShown = false

    /**
     * True only after bindToLifecycle has succeeded; onResume uses it to choose between binding
     * the camera and only restarting the scan on an already bound camera.
     */
    private var cameraBound = false

    /**
     * Defaults to true when the extra is missing, so a launch without it takes the cold start ad
     * path in initView.
     */
    private val showColdStartInter by lazy {
        intent.getBooleanExtra("show_cold_start_inter", true)
    }

    /**
     * Only the value "guide" changes behaviour: it adds event reports and picks the first-launch
     * ad scene in showColdStartAd.
     */
    private val fromSource by lazy {
        intent.getStringExtra("from_source") ?: ""
    }

    /**
     * The view model holds the batch history, the session id and the current scan result, which
     * openScanResult relies on after setScanResult.
     */
    private val homeViewModel: HomeScannerViewModel by ViewModelLazy(
        HomeScannerViewModel::class,
        MainActivityStoreProducer(this),
        MainActivityFactoryProducer(this),
        MainActivityExtrasProducer(null, this)
    )

    /**
     * Grows or shrinks with each pinch and is kept between gestures, so zoom builds on the last
     * value rather than restarting at 1.0.
     */
    private var zoomRatio = 1.0

    // Scan mode: 0 code, 1 item, 2 count
    private var scanMode = 1

    // Whether single scan is selected in the mode tabs
    private var isSingleScan = true

    /**
     * Bound to the application and this activity at the end of initView.
     */
    private var pageHelper = HomePageHelper()

    /**
     * Registered as a field initialiser, because the activity result API needs launchers
     * registered before the activity is started; the result is handled by onItemPhotoResult.
     */
    private val photoAlbumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onItemPhotoResult(result)
        }

    /**
     * Same rule as the item launcher; photos picked here go to the counting screen with the
     * selected count type.
     */
    private val countAlbumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCountPhotoResult(result)
        }

    // 1 code scan page, 0 item scan page, 2 object count page
    private var scanPage = 1

    /**
     * Runs on the main looper so posted UI tasks can be removed later; switchScanMode removes
     * scanGuideTask when the user leaves code mode before it runs.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scanGuideTask = Runnable {
        showScanGuideDialog()
    }

    // The demo guide of each mode is shown until the user opens it
    private var demoGuideEnabled: MutableMap<String, Boolean> = mutableMapOf(
        "scan_item" to true,
        "scan_code" to true,
        "object_count" to true
    )

    override fun inflateBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /**
     * With the ad path, checkPermission and checkScanGuide run from the ad's close callback;
     * without it, they run here. The views are set up either way, right after.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (showColdStartInter) {
            // Recorded before the ad is requested and cleared when it closes; it is true only when
            // ads and the cold start ad are both enabled.
            isShowingColdStartAd = AdConfig.isAdEnabled(applicationContext) && AdConfig.isColdStartAdEnabled()
            showColdStartAd()
        } else {
            checkPermission()
            checkScanGuide()
        }

        initView()
        initEvent()
        loadBannerAd()

        if (fromSource == "guide") {
            EventReporter.report("05_scan_page")
        }
        // Posted so the startup dialog opens after this method returns, and skipped if the
        // activity is already finishing or destroyed by then.
        handler.post {
            if (!isFinishing && !isDestroyed) {
                StartupDialogManager.showIfNeeded(this)
            }
        }
    }

    /**
     * A missing scan_mode extra means 0, code mode. scanMode is not set here: switchScanMode
     * changes the views at once, while showDemoGuide in it returns early until the scroll listener
     * sets scanMode and the adapter selection.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val mode = intent?.getIntExtra("scan_mode", 0) ?: 0
        binding.scanTypeRecyclerView.smoothScrollToPosition(mode)
        switchScanMode(mode)
    }

    override fun onResume() {
        super.onResume()

        // With permission, the camera is bound once per instance; later resumes only reset the
        // capture image and restart scanning on the bound use cases.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            binding.permissionLayout.visibility = View.GONE
            if (!cameraBound) {
                // Posted to the preview view so startCamera runs after layout; bindCamera reads
                // the rotation from previewView.display.
                binding.previewView.post { startCamera() }
            } else {
                showLoading(0)
                binding.captureImage.setImageDrawable(null)
                startScan()
                if (scanPage == 1) {
                    binding.modeTabLayout.visibility = View.VISIBLE
                }
            }
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            // No rationale plus an earlier request means the user blocked the prompt, so the
            // button offers the settings screen and a tip is shown; before any request, rationale
            // is also false, which is why permissionRequested is checked.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                ) && permissionRequested
            ) {
                binding.allowButton.text = getString(R.string.go_settings)
                binding.permissionTip.visibility = View.VISIBLE
            } else {
                binding.allowButton.text = getString(R.string.allow)
                binding.permissionTip.visibility = View.GONE
            }
        }

        // The divider mirrors the banner container, which initEvent hides for VIP users.
        if (binding.bannerAdContainer.visibility == View.VISIBLE) {
            binding.bannerDiver.visible()
        } else {
            binding.bannerDiver.gone()
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun initView() {
        // A colour of 0 is fully transparent, so the status bar shows the content; the top layout
        // is pushed down by the status bar height to stay clear of it.
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topLayout)

        // The durations are zeroed and then the animator is removed, so changing the selected mode
        // never animates the items.
        binding.scanTypeRecyclerView.itemAnimator?.addDuration = 0
        binding.scanTypeRecyclerView.itemAnimator?.changeDuration = 0
        binding.scanTypeRecyclerView.itemAnimator?.moveDuration = 0
        binding.scanTypeRecyclerView.itemAnimator?.removeDuration = 0
        binding.scanTypeRecyclerView.itemAnimator = null

        // List order must match the mode numbers 0, 1 and 2 used by switchScanMode, showDemoGuide
        // and onDemoClick.
        val items = listOf(
            ContextCompat.getString(this, R.string.scan_code),
            ContextCompat.getString(this, R.string.scan_item),
            ContextCompat.getString(this, R.string.scan_count)
        )

        val layoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.scanTypeRecyclerView.layoutManager = layoutManager

        // A tap only scrolls; the mode changes in the scroll listener once the snap has settled,
        // so taps and swipes share one path.
        val adapter = ScanTypeAdapter(items) { position ->
            binding.scanTypeRecyclerView.smoothScrollToPosition(position)
        }
        binding.scanTypeRecyclerView.adapter = adapter

        binding.scanTypeRecyclerView.addItemDecoration(ScanTypeItemDecoration())

        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(binding.scanTypeRecyclerView)
        binding.scanTypeRecyclerView.smoothScrollToPosition(0)

        // Switches the scan mode to the item snapped to the center
        binding.scanTypeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Acts only when scrolling stops, takes the item snapped to the centre, and returns
            // early when it is already the current mode, so the adapter and the analyser are not
            // reset again.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                if (position == scanMode) {
                    return
                }
                scanMode = position
                adapter.setSelectedPosition(position)
                switchScanMode(position)
            }
        })
        binding.scanAnimView.bindLifecycle(this)
        binding.scanAnimView.start()

        binding.allowButton.setOnClickListener(::onAllowClick)
        binding.flashButton.setOnClickListener(::onFlashClick)
        binding.albumButton.setOnClickListener(::onAlbumClick)
        binding.inputCodeButton.setOnClickListener(::onInputCodeClick)
        binding.createCodeButton.setOnClickListener(::onCreateCodeClick)
        binding.flashButton.isSelected = AppPrefs.flashOn

        // mapOf keeps insertion order, so the single tab is added first at position 0, which
        // onScanTypeChanged treats as single scan. A value of 0 means no pro badge; any other
        // value shows one. Two equal titles would collapse into one tab.
        val tabs = mapOf(
            ContextCompat.getString(this, R.string.single) to 0,
            ContextCompat.getString(this, R.string.batch) to R.mipmap.whiz_pro
        )
        for ((title, ressource) in tabs) {
            val tab = binding.modeTabLayout.newTab()
            val customView = LayoutInflater.from(this).inflate(R.layout.item_home_tab_scan_mode, null)
            val multiScanPrompt = customView.findViewById<AppCompatImageView>(R.id.iv_multi_scan_pro)
            val tvTitle = customView.findViewById<TextView>(R.id.tv_scan_mode_tab)
            tvTitle.text = title
            if (ressource == 0) {
                multiScanPrompt.visibility = View.GONE
            } else {
                // The batch badge follows the VIP live data for the life of the screen: it is
                // hidden while the value is true.
                VipInfoManager.instance.vipLiveData.observe(this) {
                    multiScanPrompt.isVisible = it.not()
                }
            }
            tab.customView = customView
            binding.modeTabLayout.addTab(tab)
        }

        // Only selection matters: position 0 is single scan and any other tab is batch; a missing
        // tab counts as 0.
        binding.modeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                onScanTypeChanged(position == 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        binding.snapshotImage.setOnClickListener(::onSnapshotClick)
        binding.settingButton.setOnClickListener(::onSettingClick)
        binding.historyButton.setOnClickListener(::onHistoryClick)
        binding.proButton.setOnClickListener(::onProClick)

        binding.itemTakePhotoButton.addClickScale()

        binding.itemTakePhotoButton.setOnClickListener(::onItemTakePhotoClick)
        binding.itemAlbumButton.setOnClickListener(::onItemAlbumClick)
        binding.countAlbumButton.setOnClickListener(::onCountAlbumClick)
        binding.countTakePhotoButton.setOnClickListener(::onCountTakePhotoClick)

        binding.coinButton.setOnClickListener(::onCoinClick)
        binding.woodButton.setOnClickListener(::onWoodClick)
        binding.demoLayout.setOnClickListener(::onDemoClick)

        pageHelper.bind(QRWhizApplication.application, this)

        // Wood is the default count type, so getCountType returns "wood" until the coin button is
        // chosen.
        binding.woodButton.isSelected = true
    }

    /**
     * Only reports whether the camera permission is held; the request itself is made by
     * requestCameraPermission.
     */
    private fun checkPermission() {
        val permissionHelper = PermissionHelper
        val granted = permissionHelper.isGranted(applicationContext, Manifest.permission.CAMERA)
        permissionHelper.report(CheckPermissionAction(granted))
    }

    /**
     * Only raises the flag; the analyser callback clears it on each detection.
     */
    private fun startScan() {
        if (isScanning) {
            return
        }
        isScanning = true
    }

    private fun showColdStartAd() {
        val adEnabled = AdConfig.isAdEnabled(applicationContext)
        val coldStartScene = "ad_scenes_cold_start_app"
        // When ads are on, the permission check and scan guide wait for onAdClosed; the "guide"
        // source reports an event and uses its own ad scene.
        if (adEnabled && AdConfig.isColdStartAdEnabled()) {

            if (fromSource == "guide") {
                EventReporter.report("04_ad_show")
            }

            val adType = if (fromSource == "guide") {
                "ad_scenes_frist_cold_start_app"
            } else {
                coldStartScene
            }

            AdShowManager.showAd(
                this,
                adType,
                object : AdShowListener {
                    override fun onAdClosed(
                        adScene: String?,
                        adModel: String?,
                        adPlacement: String?
                    ) {
                        isShowingColdStartAd = false
                        checkPermission()
                        checkScanGuide()
                    }

                    override fun onAdShown(
                        adScene: String?,
                        adModel: String?,
                        adPlacement: String?
                    ) {
                    }

                    override fun onAdClicked(
                        adScene: String?,
                        adModel: String?,
                        adPlacement: String?
                    ) {
                    }
                })
        } else {
            // With ads or the cold start ad off, the ad call is still made with no listener and
            // the checks run at once, since nothing will call back.
            AdShowManager.showAd(
                this,
                "ad_scenes_cold_start_app",
                null
            )
            checkPermission()
            checkScanGuide()
        }
    }

    /**
     * Shows the demo guide, or posts the scan guide dialog
     * while it has been shown fewer than 3 times.
     */
    private fun checkScanGuide() {
        if (scanGuideShown) {
            showDemoGuide(0)
            return
        }

        // The dialog raises this count each time it opens, so it appears on at most three
        // launches: at count 2 it shows and the count becomes 3, and later launches skip to the
        // demo card.
        if (AppPrefs.scanGuideCount >= 3) {
            showDemoGuide(0)
            return
        }

        hideDemoGuide()
        // Posted rather than shown directly, so switchScanMode can cancel it if the user moves to
        // item or count mode first.
        handler.post(scanGuideTask)
    }

    /**
     * Analysis is paused while the dialog is up so no code is picked behind it; closing the dialog
     * turns it back on and shows the code demo card. runCatching keeps a failed dialog from
     * reaching the caller.
     */
    private fun showScanGuideDialog() {
        scanGuideShown = true
        qrCodeAnalyser?.setAnalyzeEnabled(false)
        runCatching {
            val dialog = ScanGuideDialog.newInstance()
            dialog.setOnCloseListener {
                qrCodeAnalyser?.setAnalyzeEnabled(true)
                showDemoGuide(0)
            }
            AppPrefs.scanGuideCount = AppPrefs.scanGuideCount + 1
            dialog.showSafely(supportFragmentManager)
        }
    }

    // Shows the views of the given scan mode: 0 code, 1 item, 2 count
    private fun switchScanMode(mode: Int) {
        binding.itemModeLayout.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.codeModeLayout.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.countModeLayout.visibility = if (mode == 2) View.VISIBLE else View.GONE
        when (mode) {
            1 -> {
                scanPage = 0
                binding.locateView.reset()

                // Resumes before disabling, so an analyser left paused by a picked code is
                // released and then held off only by the disabled flag.
                qrCodeAnalyser?.resumeAnalyze()

                binding.modeTabLayout.visibility = View.GONE
                binding.countTypeLayout.visibility = View.GONE

                qrCodeAnalyser?.setCodeScanEnabled(false)
                qrCodeAnalyser?.setAnalyzeEnabled(false)

                binding.scanAnimView.stop()

                val anim = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.take_photo_button_anim
                ).apply {
                    interpolator = OvershootInterpolator()
                    duration = 500
                }
                binding.itemCaptureLayout.startAnimation(anim)

                handler.removeCallbacks(scanGuideTask)

                val prefs = AppPrefs
                // The flag is stored before the dialog opens, so the guide counts as seen even if
                // the dialog never shows; its close shows the item demo card.
                if (!prefs.detectGuideShown) {
                    hideDemoGuide()
                    prefs.detectGuideShown = true
                    val dialog = ObjectDetectGuideDialog()
                    dialog.setOnCloseListener {
                        showDemoGuide(1)
                    }
                    dialog.showSafely(supportFragmentManager)

                } else {
                    showDemoGuide(1)
                }

            }

            2 -> {
                scanPage = 2
                binding.locateView.reset()

                qrCodeAnalyser?.resumeAnalyze()

                binding.modeTabLayout.visibility = View.GONE
                binding.countTypeLayout.visibility = View.VISIBLE

                qrCodeAnalyser?.setCodeScanEnabled(false)
                qrCodeAnalyser?.setAnalyzeEnabled(false)

                binding.scanAnimView.stop()

                val anim = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.take_photo_button_anim
                ).apply {
                    interpolator = OvershootInterpolator()
                    duration = 500
                }
                binding.countCaptureLayout.startAnimation(anim)
                handler.removeCallbacks(scanGuideTask)

                val prefs = AppPrefs
                if (!prefs.countGuideShown) {
                    hideDemoGuide()
                    prefs.countGuideShown = true
                    val dialog = ObjectCountGuideDialog()
                    dialog.setOnCloseListener {
                        showDemoGuide(2)
                    }
                    dialog.showSafely(supportFragmentManager)

                } else {
                    showDemoGuide(2)
                }
            }

            0 -> {
                scanPage = 1

                binding.modeTabLayout.visibility = View.VISIBLE
                binding.countTypeLayout.visibility = View.GONE

                qrCodeAnalyser?.setCodeScanEnabled(true)
                qrCodeAnalyser?.setAnalyzeEnabled(true)

                binding.scanAnimView.start()
                showDemoGuide(0)

                val anim = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.take_photo_focus_anim
                ).apply {
                    interpolator = OvershootInterpolator()
                }
                binding.createCodeButton.startAnimation(anim)
            }
        }
    }

    /**
     * Returns when the mode is no longer the current one, so a guide dialog that closes after the
     * user has switched away cannot show the wrong card.
     */
    private fun showDemoGuide(mode: Int) {
        if (isFinishing) {
            return
        }
        if (scanMode != mode) {
            return
        }

        val key = when (mode) {
            0 -> "scan_code"
            1 -> "scan_item"
            2 -> "object_count"
            else -> ""
        }
        // Only shown until the user has opened the demo of this mode
        if (demoGuideEnabled[key] != true) {
            hideDemoGuide()
            return
        }
        binding.demoLayout.visibility = View.VISIBLE

        when (mode) {
            // Scan code
            0 -> {
                val data = DemoGuideRepository.getDemoCode()
                // When the repository has no demo, the card is hidden; the visibility check after
                // the when then skips the bounce animation.
                if (data == null) {
                    binding.demoLayout.visibility = View.GONE
                } else {
                    Glide.with(binding.demoImage).load(data.imageUrl)
                        .into(binding.demoImage)
                }
                binding.demoCard.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFA2FAE4"))
                binding.demoActionText.text = ContextCompat.getString(this, R.string.scan_it)
            }
            // Identify items
            1 -> {
                val data = DemoGuideRepository.getDemoItem()
                if (data == null) {
                    binding.demoLayout.visibility = View.GONE
                } else {
                    Glide.with(binding.demoImage).load(data.imageUrl)
                        .into(binding.demoImage)
                }
                binding.demoCard.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFA6E9FF"))
                binding.demoActionText.text = ContextCompat.getString(this, R.string.scan_it)
            }
            // Count objects
            2 -> {
                binding.demoImage.setImageResource(R.mipmap.whiz_demo_general_count)
                binding.demoCard.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFCDF89C"))
                binding.demoActionText.text = ContextCompat.getString(this, R.string.count_it)
            }
        }

        // Only a card that is still visible bounces; when the bounce ends, the light sweep starts,
        // and hideDemoGuide stops it.
        if (binding.demoLayout.visibility != View.VISIBLE) {
            return
        }

        val anim = AnimationUtils.loadAnimation(
            QRWhizApplication.application,
            R.anim.custom_bounce
        )

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.demoLightAnim.startLighting()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

        binding.demoLayout.startAnimation(anim)
    }

    private fun hideDemoGuide() {
        binding.demoLightAnim.stopLighting()
        binding.demoLayout.visibility = View.GONE
    }

    /**
     * Switching between single and batch always clears the shown results, so snapshots from one
     * mode never appear in the other.
     */
    private fun onScanTypeChanged(check: Boolean) {
        if (check) {
            isSingleScan = true
            resetScanResult()
            qrCodeAnalyser?.setSingleScan(true)
            binding.albumButton.visibility = View.VISIBLE

        } else {
            isSingleScan = false
            resetScanResult()
            qrCodeAnalyser?.setSingleScan(false)
        }
    }

    /**
     * Both branches clear the view model history; single scan also hides the snapshot thumbnail
     * and counter and shows the album button again.
     */
    fun resetScanResult() {
        if (isSingleScan) {
            clearSnapshots()
        } else {
            homeViewModel.clearHistory()

        }
    }

    private fun clearSnapshots() {
        binding.snapshotImage.visibility = View.GONE
        binding.snapshotCount.visibility = View.GONE
        binding.albumButton.visibility = View.VISIBLE
        homeViewModel.clearHistory()
    }

    /**
     * The listener runs on the main executor, so binding touches the views on the main thread and
     * future.get() in bindCameraProvider returns a finished value.
     */
    private fun startCamera() {
        val app = QRWhizApplication.application
        val cameraProviderFuture = ProcessCameraProvider.getInstance(app)
        cameraProviderFuture.addListener(
            {
                bindCameraProvider(cameraProviderFuture)
            },
            ContextCompat.getMainExecutor(app)
        )
    }

    private fun bindCameraProvider(future: ListenableFuture<ProcessCameraProvider>) {
        val camProvider = future.get()
        bindCamera(camProvider)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        if (!cameraProvider.hasCamera(cameraSelector)) {
            binding.permissionLayout.visibility = View.VISIBLE
            return
        }

        val display = binding.previewView.display
        val rotation = display?.rotation ?: 0
        val preview = Preview.Builder()
            .setTargetRotation(rotation)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        val capture = ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_OFF)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        imageCapture = capture
        startScan()
        val analyser = QRCodeAnalyser(
            this,
            { barcodes: List<ScanBarcode>, imageProxy: ImageProxy, image: ScanImage ->

                isScanning = false

                EventReporter.report("scan_code")

                // Single scan: several codes in one frame go to the locate overlay, where the user
                // picks one; exactly one goes to pickBarcode with an empty id so it is saved
                // first; none resumes analysis.
                if (isSingleScan) {

                    val feedback = ScanFeedback
                    feedback.vibrate()
                    feedback.beep()

                    if (barcodes.size > 1) {

                        binding.modeTabLayout.visibility = View.GONE

                        binding.locateView.addLocate(
                            image.width,
                            image.height,
                            image.rotation,
                            image.mediaImage,
                            barcodes,
                            this
                        )
                        binding.locateView.setPickListener(QrBarcodeCallback(this, imageProxy, image))

                    } else {
                        val single = barcodes.firstOrNull()
                        if (single != null) {
                            pickBarcode(single, imageProxy, image, "")
                        } else {
                            qrCodeAnalyser?.resumeAnalyze()
                        }
                    }
                } else {
                    // Batch: a code matching an earlier entry on raw value (null read as "") and
                    // format is skipped. Scanning the same code twice gives one snapshot; the
                    // second hit only resumes analysis.
                    val barcode = barcodes.firstOrNull()
                    if (barcode != null) {

                        val existHistory = homeViewModel.getHistoryList().firstOrNull {
                            it.rawValue == (barcode.rawValue ?: "")
                                    && it.format == barcode.format
                        }

                        if (existHistory == null) {
                            // Saving runs on IO; the snapshot is added on main only when the save
                            // returned an entity.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val entity = homeViewModel.saveHistory(barcode, imageProxy, image)
                                withContext(Dispatchers.Main) {
                                    if (entity != null) {
                                        addSnapshot(entity)
                                    }
                                }
                            }
                        } else {
                            qrCodeAnalyser?.resumeAnalyze()
                        }

                    } else {
                        qrCodeAnalyser?.resumeAnalyze()
                    }

                    qrCodeAnalyser?.delayNextAnalyze()
                }

            }
        ) { isDark ->

            if (binding.flashButton.isSelected) {
                return@QRCodeAnalyser
            }
            if (isDark) {
                if (binding.flashButton.visibility != View.VISIBLE) {
                    binding.flashButton.visibility = View.VISIBLE
                }
            } else {
                if (binding.flashButton.visibility != View.GONE) {
                    binding.flashButton.visibility = View.GONE
                }
            }
        }
        // Each bind creates a new single-thread executor, so analysis never runs two frames at
        // once.
        imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), analyser)
        qrCodeAnalyser = analyser
        try {
            // Everything is unbound first, so the three use cases bind together without clashing
            // with an earlier binding.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, capture)
            val control = camera.cameraControl

            // Focus, expose and white-balance on the screen center
            val width = ScreenUtils.getScreenWidth().toFloat()
            val height = ScreenUtils.getScreenHeight().toFloat()
            val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(width, height)

            val point = factory.createPoint(width / 2, height / 2)

            val action = FocusMeteringAction.Builder(
                point,
                FocusMeteringAction.FLAG_AF
            )
                .addPoint(point, FocusMeteringAction.FLAG_AE)
                .addPoint(point, FocusMeteringAction.FLAG_AWB)
                .setAutoCancelDuration(5, TimeUnit.SECONDS)
                .build()

            control.cancelFocusAndMetering()
            control.startFocusAndMetering(action)

            // The torch is restored from prefs only on cameras with a flash unit.
            if (camera.cameraInfo.hasFlashUnit()) {
                applyFlash(control)
            }
            cameraControl = control
            cameraBound = true

            val scaleGestureDetector = ScaleGestureDetector(QRWhizApplication.application,
                object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        val delta = detector.scaleFactor.toDouble()
                        // Each step adds (scaleFactor − 1) × 5: a factor of 1.1 from 1.0 gives
                        // 1.5, then it is clamped to the camera's range. With no zoom state, the
                        // minimum is 1.0 and the maximum is null, so only the lower bound applies.
                        val newRatio = zoomRatio + (delta - 1.0) * 5
                        val minRatio = camera.cameraInfo.zoomState.value?.minZoomRatio?.toDouble() ?: 1.0
                        val maxRatio = camera.cameraInfo.zoomState.value?.maxZoomRatio?.toDouble()
                        zoomRatio = newRatio.coerceIn(minRatio, maxRatio)
                        camera.cameraControl.setZoomRatio(zoomRatio.toFloat())
                        return true
                    }
                })
            binding.previewView.setOnTouchListener { v, event ->
                onPreviewTouch(scaleGestureDetector, v, event)
            }
        } catch (exc: Exception) {
        }
        binding.scanAnimView.start()
    }

    /**
     * Always returns true, so the preview consumes every touch and only pinch zoom reacts.
     */
    private fun onPreviewTouch(
        scaleGestureDetector: ScaleGestureDetector,
        v: View?,
        event: MotionEvent
    ): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        return true
    }

    // An empty history id means the result is saved first
    private fun pickBarcode(
        barcode: ScanBarcode,
        imageProxy: ImageProxy,
        image: ScanImage,
        historyId: String
    ) {
        // The id returned by the save is used for the result screen, after switching back to main.
        if (historyId.isEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val savedId = homeViewModel.saveScanResult(barcode, imageProxy, image)
                withContext(Dispatchers.Main) {
                    realJumpScanResult(barcode, savedId, imageProxy)
                }
            }
        } else {
            realJumpScanResult(barcode, historyId, imageProxy)
        }
    }

    private fun realJumpScanResult(
        barcode: ScanBarcode,
        historyId: String,
        imageProxy: ImageProxy
    ) {
        // lifecycleScope runs on main by default, so the result is set before the result screen
        // starts and reads it.
        lifecycleScope.launch {
            homeViewModel.setScanResult(barcode, historyId)
            openScanResult()
        }
    }

    private fun addSnapshot(item: QRHistoryEntity) {
        homeViewModel.addHistory(item)
        binding.snapshotImage.visibility = View.VISIBLE
        binding.snapshotCount.visibility = View.VISIBLE

        Glide.with(binding.snapshotImage)
            .load(File(item.snapshotPath))
            .apply(
                RequestOptions()
                    .transform(
                        RoundedCorners(SizeUtils.dp2px(8f))
                    )
            )
            .into(binding.snapshotImage)

        // The counter shows the history size after this add, so a third unique code shows "3".
        binding.snapshotCount.text = homeViewModel.getHistoryList().size.toString()

        val scaleAnimation =
            AnimationUtils.loadAnimation(this@MainActivity, R.anim.image_scale).apply {
                duration = 800
                interpolator = LinearInterpolator()
            }
        binding.snapshotImage.startAnimation(scaleAnimation)

        // INVISIBLE rather than GONE keeps the album button's space, so the layout does not shift
        // while snapshots are shown.
        binding.albumButton.visibility = View.INVISIBLE
    }

    private fun showLoading(state: Int, content: String? = null) {
    }

    private fun openScanResult() {
        val takeHomeIntent = Intent(this@MainActivity, ScanCodeResultActivity::class.java)
        startActivity(takeHomeIntent)
    }

    /**
     * Reads the saved preference, so the torch state lasts across launches; the button's selected
     * state mirrors it.
     */
    private fun applyFlash(control: CameraControl) {
        val light = AppPrefs.flashOn
        control.enableTorch(light)
        binding.flashButton.isSelected = light
    }

    /**
     * The item must have at least three children, because the third child marks the selection.
     */
    private fun setCountTypeSelected(
        clickedItem: FrameLayout, isSelected: Boolean
    ) {
        clickedItem.isSelected = isSelected
        clickedItem.backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor(
                    if (isSelected) "#0095FF" else "#90000000"
                )
            )

        // Toggle the child[2] visibility to VISIBLE if selected, GONE otherwise
        clickedItem.getChildAt(2).visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    private fun onItemPhotoResult(result: ActivityResult) {
        // A cancelled pick or a missing "photo" extra gives an empty path and nothing opens.
        val photo = result.data?.getStringExtra("photo") ?: ""
        if (photo.isEmpty()) {
            return
        }
        ObjectDetectActivity.start(this, photo, "gallery")
    }

    private fun onCountPhotoResult(result: ActivityResult) {
        val photo = result.data?.getStringExtra("photo") ?: ""
        if (photo.isEmpty()) {
            return
        }
        ObjectCountActivity.start(this, "", photo, getCountType(), "gallery")
    }

    private fun onSnapshotClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        // With no codes in the batch, the tap does nothing; otherwise the codes are passed as one
        // comma-joined string with the session id.
        if (homeViewModel.getCodeList().isEmpty()) {
            return
        }
        MultiScanListActivity.start(
            this,
            homeViewModel.getSessionId(),
            homeViewModel.getCodeList()
                .joinToString(",")
        )
    }

    private fun requestCameraPermission(showSetting: Boolean) {
        // The flag is set before the request, so a later onResume can tell a blocked prompt from
        // one never shown.
        permissionRequested = true
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    binding.previewView.post { startCamera() }
                }

                override fun onDenied(
                    deniedForever: List<String>,
                    denied: List<String>
                ) {
                    kotlin.runCatching {
                        // A permanent denial opens the settings dialog only when the caller asks
                        // for it; every other denial shows a short toast. runCatching stops a
                        // dialog or toast failure from escaping the callback.
                        if (deniedForever.isNotEmpty() && showSetting) {
                            PermissionDialogHelper.showSettingDialog(this@MainActivity)
                        } else {
                            ToastHelper.show(
                                QRWhizApplication.application
                                    .getString(R.string.camera_permission_deny),
                                showIcon = false
                            )
                        }
                    }
                }
            }).request()
    }

    /**
     * Wood and coin are exclusive: each click selects one button and clears the other, and
     * getCountType reads the result.
     */
    private fun onWoodClick(view: View) {
        setCountTypeSelected(binding.coinButton, false)
        setCountTypeSelected(binding.woodButton, true)
    }

    private fun onCoinClick(view: View) {
        setCountTypeSelected(binding.coinButton, true)
        setCountTypeSelected(binding.woodButton, false)
    }

    private fun onItemAlbumClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        val intent = Intent(this, PhotoAlbumActivity::class.java)
        intent.putExtra("action", "pick_photo")
        intent.putExtra("entrance", "item")
        photoAlbumLauncher.launch(intent)
    }

    private fun onCreateCodeClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        val intent = Intent(this, GenerateCodeActivity::class.java)
        startActivity(intent)
    }

    private fun onAllowClick(view: View) {
        if (view.isFastClick().not()) {
            this.requestCameraPermission(true)
        }
    }

    private fun onFlashClick(view: View) {
        // Without permission, the tap asks for it instead of toggling. The new state is saved to
        // prefs and applied only when a camera control exists; otherwise bindCamera applies it
        // later.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            requestCameraPermission(true)
            return
        }
        binding.flashButton.isSelected = !binding.flashButton.isSelected
        AppPrefs.flashOn = binding.flashButton.isSelected
        cameraControl?.let { applyFlash(it) }
    }

    private fun onCountAlbumClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        val intent = Intent(this, PhotoAlbumActivity::class.java)
        intent.putExtra("action", "pick_photo")
        intent.putExtra("entrance", "count")
        countAlbumLauncher.launch(intent)
    }

    // Opens the demo of the current scan mode and stops showing its guide
    private fun onDemoClick(view: View) {
        hideDemoGuide()
        when (scanMode) {
            // Scan code
            0 -> {
                // Analysis is paused so the live camera cannot open another result while the demo
                // code opens.
                qrCodeAnalyser?.setAnalyzeEnabled(false)
                demoGuideEnabled["scan_code"] = false
                scanDemoCode()
            }
            // Identify items
            1 -> {
                demoGuideEnabled["scan_item"] = false
                jumpObjectDetect()
            }
            // Count objects
            2 -> {
                demoGuideEnabled["object_count"] = false
                jumpObjectCountDemo()

            }
        }
    }

    private fun onProClick(view: View) {
        if (view.isFastClick()) {
            return
        }

        PurchaseActivity.start(
            this, "main_page"
        )
    }

    private fun onAlbumClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        EventReporter.report("scan_photo")
        val intent = Intent(this, PhotoAlbumActivity::class.java)
        startActivity(intent)
    }

    // Prefills the dialog with a clipboard number of at least 5 digits
    private fun onInputCodeClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        var code = ""
        try {
            val clip = ClipboardUtils.getText().toString()
            // matches() needs the whole text to be digits: "12345" is used, "1234" is too short
            // and "12a45" fails. A clipboard read error leaves the field empty.
            if (Pattern.compile("[0-9]*")
                    .matcher(clip).matches() && clip.length >= 5
            ) {
                code = clip
            }
        } catch (ex: Throwable) {
        }
        showInputBarcodeDialog(code)
    }

    fun showInputBarcodeDialog(default: String) {
        val dialog = InputBarcodeDialog.newInstance(default)
        dialog.showSafely(supportFragmentManager)
    }

    private fun onItemTakePhotoClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        if (imageCapture == null) {
            ToastHelper.show(getString(R.string.fail))
            return
        }
        // The button stays disabled until takePhoto calls back; an empty path keeps the user on
        // this screen.
        binding.itemTakePhotoButton.isEnabled = false
        showLoading(0, getString(R.string.taking_photo))
        val analyser = qrCodeAnalyser
        if (analyser == null) {
            ToastHelper.show(
                ContextCompat.getString(this, R.string.take_photo_fail),
                showIcon = false
            )
            return
        }
        analyser.takePhoto { path ->
            binding.itemTakePhotoButton.isEnabled = true
            if (!path.isNullOrEmpty()) {
                ObjectDetectActivity.start(this, path, "camera")
            }
        }
    }

    private fun onCountTakePhotoClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        // Unlike the item button, this one is not disabled, so taps are held off only by the
        // fast-click check.
        if (imageCapture == null) {
            ToastHelper.show("fail", showIcon = false)
            return
        }
        showLoading(0, getString(R.string.taking_photo))
        val analyser = qrCodeAnalyser
        if (analyser == null) {
            ToastHelper.show(
                ContextCompat.getString(this, R.string.take_photo_fail),
                showIcon = false
            )
            showLoading(0)
            return
        }
        analyser.takePhoto { path ->
            showLoading(0)
            if (!path.isNullOrEmpty()) {
                // The count type is read when the photo arrives, so the wood or coin choice at
                // that moment is used.
                ObjectCountActivity.start(this, "", path, getCountType(), "camera")
            }
        }
    }

    private fun onSettingClick(view: View) {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    private fun onHistoryClick(view: View) {
        val intent = Intent(this, HistoryActivity::class.java)
        startActivity(intent)
    }

    private fun jumpObjectDetect() {
        // A demo without an item image does nothing; otherwise the detection screen starts with
        // source home_demo.
        val demoImage = DemoGuideRepository.getDemoItem()?.item
        if (demoImage.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            ObjectDetectActivity.start(
                this@MainActivity,
                demoImage,
                "home_demo"
            )
        }
    }

    private fun scanDemoCode() {
        val code = DemoGuideRepository.getDemoCode()?.code
        if (code.isNullOrEmpty()) {
            return
        }
        // The demo code is saved as the current result on IO, then the result screen opens on
        // main.
        lifecycleScope.launch(Dispatchers.IO) {
            homeViewModel.saveDemoCode(code)
            withContext(Dispatchers.Main) {
                openScanResult()
            }
        }
    }

    /**
     * Starts the counting screen with the same fixed image address as both of its first two
     * arguments, count type wood and source home_demo.
     */
    fun jumpObjectCountDemo() {
        ObjectCountActivity.start(
            this,
            "https://demo-assets.example/scanner/demo/easy_img_photo_product_count1_b.png",
            "https://demo-assets.example/scanner/demo/easy_img_photo_product_count1_b.png",
            "wood",
            "home_demo"
        )
    }

    private fun initEvent() {
        // VIP hides the pro button and the banner; losing VIP shows the pro button again but does
        // not bring the banner back.
        VipInfoManager.instance.vipLiveData.observe(this) {
            if (it) {
                binding.proButton.cancelAnimation()
                binding.proButton.visibility = View.GONE
                binding.bannerAdContainer.visibility = View.GONE
            } else {
                binding.proButton.visibility = View.VISIBLE
            }
        }
    }

    private fun loadBannerAd() {
        val adView = AdView(this)
        val bannerHelper = BannerAdHelper
        val container = binding.bannerAdContainer
        // The size comes from the helper's width for this context with 0 passed in, and 100 as the
        // second value; bannerHighId is given with banner_small_h and bannerMidId with
        // banner_small_m.
        val adSize: AdSize = bannerHelper.getAdSize(bannerHelper.getAdWidth(applicationContext, 0), 100)
        val adUnitIds = AdUnitIds
        bannerHelper.loadBanner(
            adView,
            container,
            adSize,
            adUnitIds.bannerHighId,
            "banner_small_h",
            "ad_scenes_home_page_banner",
            adUnitIds.bannerMidId,
            "banner_small_m"
        )
    }

    /**
     * Reads the wood button's selected state, which onWoodClick and onCoinClick keep exclusive.
     */
    private fun getCountType() = if (binding.woodButton.isSelected) "wood" else "coin"

    // The names the files holding parts of this screen (AnalysePhoto.kt, QrBarcodeCallback.kt,
    // SaveBarcodeResult.kt ...) call its members by.

    internal fun qrAnalyser() = qrCodeAnalyser

    /**
     * Returns the same analyser as qrAnalyser, null until the camera is bound.
     */
    internal fun getAnalyzer() = qrCodeAnalyser

    /**
     * Neither this nor updateMode sets scanMode, so the demo card stays hidden unless the mode
     * passed in equals scanMode.
     */
    internal fun changeScanState(mode: Int) = switchScanMode(mode)

    internal fun updateMode(mode: Int) = switchScanMode(mode)

    /**
     * Returns the count type, "wood" or "coin", not a title string.
     */
    internal fun resolveTitle() = getCountType()

    internal fun showQrHistory(item: QRHistoryEntity) = addSnapshot(item)

    /**
     * Opens the result for an already saved id, with no new save.
     */
    internal fun jumpScanResult(barcode: ScanBarcode, historyId: String, imageProxy: ImageProxy) =
        realJumpScanResult(barcode, historyId, imageProxy)

    /** A code picked among several in the frame is saved with its frame, then its result opens. */
    internal fun launchBarcodeResult(barcode: ScanBarcode, imageProxy: ImageProxy, image: ScanImage, path: String) =
        pickBarcode(barcode, imageProxy, image, "")

    // The mode list's position, by the names CenterScrollListener uses.
    internal var currentPosition: Int
        get() = scanMode
        set(value) {
            // Writing this changes the stored mode only; the views change only through
            // switchScanMode.
            scanMode = value
        }

    internal var selectedTab = 0

    internal var isSnapping = false

    /**
     * Switches the views the same way as a snap, without updating scanMode or the adapter
     * selection.
     */
    internal fun updateIndicator(position: Int) = switchScanMode(position)
}
