/*
 * Every property here is a getter on one of two view bindings that returns a field the binding
 * already holds, so no view is inflated or looked up again.
 */
package com.obmeren.qr.whiz.ui.activity

import dallatix.ObjectDetectBinding
import databinding.ActivityObjectCountBinding

// The names ObjectCountActivity and ObjectDetectActivity read on their bindings -> the fields.
val ActivityObjectCountBinding.backButton get() = closeButton
val ActivityObjectCountBinding.saveButton get() = exportButton
/**
 * Two different views stand behind the two loading names: loadingView is the scan animation and
 * loadingLayout is the counting text.
 */
val ActivityObjectCountBinding.loadingView get() = scanAnimView
val ActivityObjectCountBinding.loadingLayout get() = tvCounting
val ActivityObjectCountBinding.failPanel get() = llRetryAgain
val ActivityObjectCountBinding.countText get() = tvTotalCount
val ActivityObjectCountBinding.resultLayout get() = llCount
val ActivityObjectCountBinding.actionLayout get() = bottomLayout
val ActivityObjectCountBinding.imageView get() = cover
val ActivityObjectCountBinding.contentLayout get() = clContainer

/**
 * backButton is declared for both bindings, and Kotlin picks the getter by the receiver's static
 * type.
 */
val ObjectDetectBinding.titleBar get() = toolBar
val ObjectDetectBinding.backButton get() = closeButton
val ObjectDetectBinding.loadingLayout get() = flUploadPhoto
val ObjectDetectBinding.previewImage get() = cover
val ObjectDetectBinding.scanAnimationView get() = scanAnimView
val ObjectDetectBinding.progressBar get() = loading
val ObjectDetectBinding.retryLayout get() = llRetryAgain
