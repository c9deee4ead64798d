/*
 * Fills demoGuideData with scan-guide demo data on an IO coroutine. It first posts a cached copy
 * from prefs, or the bundled asset if nothing is cached. It then requests fresh data for the
 * mapped country. Each response replaces the value, is cached, and has its images preloaded with
 * Glide.
 */
package com.obmeren.qr.whiz.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import carrier.CarrierMapper
import seldador.DeviceIds
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import epu.GuideDemoReq as DemoGuideRequest
import evrolia.CommonPrefs

object AppConfigManager {

    val demoGuideData = MutableLiveData<ScanGuideDemoResponse>()

    fun requestDemoGuide(context: Context) {
        // Each call creates a new scope that is tied to no lifecycle; postValue is used because
        // this runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {

            val local = CommonPrefs.getScanGuideDemo()
            // A cache with an empty code list counts as missing, so the asset is used instead.
            if (!local.code.isEmpty()) {
                demoGuideData.postValue(local)
            } else {
                // If the asset is missing or holds bad JSON, the LiveData is left unchanged.
                runCatching {
                    val json = context.assets.open("guide_demo.txt")
                        .bufferedReader()
                        .readText()

                    val demoData = GsonUtils.fromJson(
                        json,
                        ScanGuideDemoResponse::class.java
                    )

                    demoGuideData.postValue(demoData)
                }
            }

            // The request runs even after local data was posted, so observers can receive two
            // values.
            val mcc = DeviceIds.getMcc(QRWhizApplication.application)
            val mapped = CarrierMapper.map(mcc)

            // The empty catch drops network errors, so the value posted earlier stays.
            ApiFactory.createService()
                .requestDemoGuide(
                    DemoGuideRequest(
                        country = mapped
                    )
                ).catch {

                }.collect { response ->
                    demoGuideData.postValue(response)

                    // Saved so that the next call starts from this response.
                    CommonPrefs.saveScanGuideDemo(response)

                    // Image URLs from both lists are preloaded so the guide images can be shown
                    // from Glide's cache.
                    response.code.forEach { item ->
                        Glide.with(QRWhizApplication.application)
                            .load(item.imageUrl)
                            .preload()
                    }

                    response.item.forEach { item ->
                        Glide.with(QRWhizApplication.application)
                            .load(item.imageUrl)
                            .preload()
                    }

                }
        }
    }

}
