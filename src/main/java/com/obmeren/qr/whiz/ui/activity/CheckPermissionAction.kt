/*
 * When invoked, logs the camera-allowed event unless permission had already been granted
 * beforehand.
 */
package com.obmeren.qr.whiz.ui.activity

import green.EventTracker

internal class CheckPermissionAction(
    private val grantBefore: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!grantBefore) {
            EventTracker.logEvent("allow_camera")
        }
    }
}
