package com.obmeren.qr.whiz.ui.activity

import coromandel.EventTracker

/**
 * Logs the camera grant only when permission was not already held before the request.
 */
private class CheckPermissionAction(
    private val grantBefore: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (!grantBefore) {
            EventTracker.logEvent("allow_camera")
        }
    }
}
