package com.obmeren.qr.whiz.ui.activity

import com.obmeren.qr.whiz.adapter.HistoryListAdapter
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.viewModel.HistoryViewModel
import dallatix.ActivityHistoryBinding
import dallatix.ActivityMultiScanListBinding
import dallatix.ActivityScanCodeResultBinding
import kotlinx.coroutines.flow.Flow

// The names ScanCodeResultActivity reads on its binding -> the binding's fields. contentView,
// shown once the wait is over, holds both pages: rootLayout (the typed page with its bar and
// buttons) and productView (the product page).
val ActivityScanCodeResultBinding.toolbar get() = topBar
val ActivityScanCodeResultBinding.contentView get() = clRoot
val ActivityScanCodeResultBinding.loadingView get() = llLoading
val ActivityScanCodeResultBinding.loadingAnim get() = lottie
val ActivityScanCodeResultBinding.productView get() = clProductResult
val ActivityScanCodeResultBinding.rootLayout get() = clResult
val ActivityScanCodeResultBinding.titleText get() = tvBarTitle
val ActivityScanCodeResultBinding.qrImage get() = ivCode
val ActivityScanCodeResultBinding.barcodeImage get() = ivBarcode
val ActivityScanCodeResultBinding.backButton get() = ivCloseBack
val ActivityScanCodeResultBinding.bottomBar get() = buttonLayout

// HistoryActivity's names -> ActivityHistoryBinding's fields. The top bar has one icon, the close
// button; both handlers HistoryActivity sets on it open Settings.
val ActivityHistoryBinding.statusBarPlaceholder get() = clHistoryTopBar
val ActivityHistoryBinding.ivBack get() = ivCloseBack
/**
 * ivSetting and ivBack are the same view. A click listener set through one replaces the listener
 * set through the other, so the last one set wins.
 */
val ActivityHistoryBinding.ivSetting get() = ivCloseBack
val ActivityHistoryBinding.btnDelete get() = deleteButton
val ActivityHistoryBinding.btnShare get() = shareButton
val ActivityHistoryBinding.tvTitle get() = tvBarTitle

// MultiScanListActivity's name -> ActivityMultiScanListBinding's field.
val ActivityMultiScanListBinding.back get() = closeButton

// The names HistoryActivity calls on its list adapter and view model -> their members.
fun HistoryListAdapter.setData(data: List<QRHistoryEntity>) = setItems(data)
fun HistoryListAdapter.setManageMode(enabled: Boolean) = setSelectionMode(enabled)
/**
 * Whatever the adapter holds in selectedIds comes back under the name HistoryActivity uses.
 */
fun HistoryListAdapter.getSelectedIds(): HashSet<Long> = selectedIds
fun HistoryListAdapter.getEntities(): List<QRHistoryEntity> = items
/**
 * Assigning replaces any earlier listener; the adapter keeps only one.
 */
fun HistoryListAdapter.setOnItemClick(listener: (QRHistoryEntity) -> Unit) {
    onItemClick = listener
}
fun HistoryViewModel.loadData() = queryHistoryList()
fun HistoryViewModel.historyFlow(): Flow<List<QRHistoryEntity>> = historyList
