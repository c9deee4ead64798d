package com.obmeren.qr.whiz.ui.dialog.guide

import dallatix.DialogObjectCountBinding
import dallatix.DialogObjectDetectGuideBinding

// The name the two object guide dialogs read on their bindings -> the binding's field.
val DialogObjectCountBinding.guideVideoView get() = videoView
/**
 * Both bindings give the same name to their own videoView.
 */
val DialogObjectDetectGuideBinding.guideVideoView get() = videoView
