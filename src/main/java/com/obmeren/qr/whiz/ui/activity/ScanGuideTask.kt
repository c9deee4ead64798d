/*
 * A callback that re-enables the analyzer, if present, and sets the scan state.
 */
package com.obmeren.qr.whiz.ui.activity

internal class ScanGuideTask(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.getAnalyzer()?.setEnabled(true)
        activity.changeScanState(0)
    }
}
