package com.obmeren.qr.whiz.ui.activity

import dallatix.ActivityHistoryBinding
import dallatix.ActivityMultiScanListBinding
import dallatix.ActivityScanCodeResultBinding

// The names ScanCodeResultActivity reads on its binding -> the binding's fields.
val ActivityScanCodeResultBinding.toolbar get() = topBar
val ActivityScanCodeResultBinding.contentView get() = clResult
val ActivityScanCodeResultBinding.loadingView get() = llLoading
val ActivityScanCodeResultBinding.loadingAnim get() = lottie
val ActivityScanCodeResultBinding.productView get() = clProductResult
val ActivityScanCodeResultBinding.rootLayout get() = clRoot
val ActivityScanCodeResultBinding.titleText get() = tvBarTitle
val ActivityScanCodeResultBinding.qrImage get() = ivCode
val ActivityScanCodeResultBinding.barcodeImage get() = ivBarcode
val ActivityScanCodeResultBinding.backButton get() = ivCloseBack
val ActivityScanCodeResultBinding.bottomBar get() = buttonLayout

// HistoryActivity's names -> ActivityHistoryBinding's fields. The top bar has one icon, the close
// button; both handlers HistoryActivity sets on it open Settings.
val ActivityHistoryBinding.statusBarPlaceholder get() = clHistoryTopBar
val ActivityHistoryBinding.ivBack get() = ivCloseBack
val ActivityHistoryBinding.ivSetting get() = ivCloseBack
val ActivityHistoryBinding.btnDelete get() = deleteButton
val ActivityHistoryBinding.btnShare get() = shareButton
val ActivityHistoryBinding.tvTitle get() = tvBarTitle

// MultiScanListActivity's name -> ActivityMultiScanListBinding's field.
val ActivityMultiScanListBinding.back get() = closeButton
