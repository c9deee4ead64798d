/*
 * Lists the records of one batch scan and reopens any of them on the result screen. Intent extras
 * give a parent batch id and comma-separated ids, which are parsed and used to load history
 * records for the adapter. A tapped record's code image is redrawn, analyzed, and handed with the
 * record to the scan manager before the result activity starts.
 */
package com.obmeren.qr.whiz.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.adapter.MultiScanListAdapter
import quataza.BarcodeBitmaps as BarcodeEncoder
import androidx.lifecycle.lifecycleScope
import dallatix.ActivityMultiScanListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import fenlemex.QRHistoryRepository as HistoryRepository

class MultiScanListActivity : BaseActivity<ActivityMultiScanListBinding>() {
    companion object {
        fun start(context: Context, parentBatchId: Long, batchScanIds: String) {
            val intent = Intent(context, MultiScanListActivity::class.java).apply {
                putExtra("parent_batch_id", parentBatchId)
                putExtra("batch_scan_ids", batchScanIds)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra gives 0 here and an empty string below, which loads an empty id list.
     */
    private val parentBatchId by lazy { intent.getLongExtra("parent_batch_id", 0L) }
    private val batchScanIds by lazy { intent.getStringExtra("batch_scan_ids") ?: "" }
    private val adapter by lazy { MultiScanListAdapter() }

    override fun inflateBinding(): ActivityMultiScanListBinding {
        return ActivityMultiScanListBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.back)
        initView()
        initData()
    }

    fun initData() {
        val ids = mutableListOf<Long>()
        // A bad token aborts the loop inside runCatching but keeps the ids parsed before it, e.g.
        // "3,x,5" yields [3].
        if (batchScanIds.isNotEmpty()) {
            runCatching {
                batchScanIds.split(",").forEach { id ->
                    ids.add(id.toLong())
                }
            }
        }
        lifecycleScope.launch {
            val list = HistoryRepository.getEntitiesByIds(ArrayList(ids))
            adapter.submitList(list)
        }
    }

    fun initView() {
        binding.back.setOnClickListener { finish() }
        adapter.setOnItemClickListener { data, index ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Format 256 takes the square 200×200 QR path; other values go through
                // formatFromFlag into a 200×50 barcode.
                val bitmap = if (data.format == 256) {
                    BarcodeEncoder.createQrCode(data.rawValue, 200, 200)
                } else {
                    BarcodeEncoder.createBarcode(
                        QRWhizApplication.context,
                        data.rawValue,
                        BarcodeEncoder.formatFromFlag(data.format),
                        200,
                        50,
                        false
                    )
                }
                // Nothing opens when analysis yields null, and only the first list item stores the
                // parent batch id.
                ImageAnalyzer.analyze(bitmap) {
                    it?.let {
                        if (index == 0) {
                            ScanCodeResultActivity.setParentBatchId(parentBatchId)
                        }
                        // The intent carries no extras, so the result and record are handed over
                        // through the manager beforehand.
                        ScanBarcodeManager.setBatchScan(it, data)
                        startActivity(Intent(this@MultiScanListActivity, ScanCodeResultActivity::class.java))
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }
}
