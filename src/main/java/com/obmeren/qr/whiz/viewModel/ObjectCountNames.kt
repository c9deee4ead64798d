package com.obmeren.qr.whiz.viewModel

import adjutancy.brawny_2
import epu.ObjectCountParams
import epu.UploadPhotoParams
import obstructive.GetUploadPhotoUrlResp

// The names ObjectCountViewModel uses on the request and answer classes -> their fields.
var ObjectCountParams.imageUrl: String
    get() = image
    set(value) {
        image = value
    }

var ObjectCountParams.mode: String
    get() = modelId
    set(value) {
        modelId = value
    }

var UploadPhotoParams.prefix: String
    get() = businessType
    set(value) {
        businessType = value
    }

var UploadPhotoParams.suffix: String
    get() = suffixName
    set(value) {
        suffixName = value
    }

val GetUploadPhotoUrlResp.publicUrl get() = accessUrl

fun <T> brawny_2<T>.code() = ridable

fun <T> brawny_2<T>.body() = covenanter
