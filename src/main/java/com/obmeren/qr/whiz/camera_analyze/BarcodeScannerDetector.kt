/*
 * Lazily builds one shared barcode scanner client on first access to detector; options are built
 * just before it.
 */
package com.obmeren.qr.whiz.camera_analyze

import nitrous.BarcodeScanner as covenanter_2
import nitrous.BarcodeScannerOptions
import nitrous.BarcodeScanning

object BarcodeScannerDetector {
    private val options by lazy {
        BarcodeScannerOptions.Builder().setFormats(0).build()
    }
    /**
     * Both this and options are created on first read and then reused by every caller.
     */
    val detector: covenanter_2 by lazy {
        BarcodeScanning.getClient(options)
    }

}
