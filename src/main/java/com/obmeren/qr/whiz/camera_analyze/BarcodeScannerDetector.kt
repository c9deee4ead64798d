package com.obmeren.qr.whiz.camera_analyze

import nitrous.covenanter_2
import nitrous.doubleness_2
import nitrous.ridable_2

object BarcodeScannerDetector {
    private val options by lazy {
        ridable_2.covenanter_2().ridable(0).covenanter()
    }
    /**
     * Built once on first use and shared by every scan in ImageAnalyzer, together with its lazily
     * built options.
     */
    val detector: covenanter_2 by lazy {
        doubleness_2.covenanter(options)
    }

}
