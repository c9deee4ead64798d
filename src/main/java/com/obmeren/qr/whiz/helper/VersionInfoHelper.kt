package com.obmeren.qr.whiz.helper

import evrolia.CommonPrefs
import obstructive.VersionResponse
import synenia.CommonParams
import synenia.RequestManager
import uml.SessionTracker

/**
 * Asks the back end whether this build is its newest version (the common params carry the client
 * version) and keeps the answer, so later reads work offline with the last known answer.
 */
object VersionInfoHelper {

    const val VERSION_CHECK_PATH = "/prod/api/version/check"

    /**
     * A failed request keeps the answer stored before; nothing stored reads as not new.
     */
    fun checkVersionUpdate() {
        // The request is asynchronous, so reads made before the callback still see the answer
        // stored earlier.
        RequestManager.getInstance().postCommon(
            norrilia.covenanter_2.covenanter(VERSION_CHECK_PATH),
            CommonParams(),
            VersionResponse::class.java,
            reticently.ResultCallback<VersionResponse> { result ->
                val data = result.data
                if (result.isSuccess && data != null) CommonPrefs.saveVersionInfo(data)
            }
        )
    }

    /**
     * A missing stored answer and a null isNew both read as false.
     */
    fun isNewVersion(): Boolean = CommonPrefs.getVersionInfo()?.isNew == true

    /**
     * The newest version shows the small export banner instead of the medium rectangle.
     */
    fun isSmallBannerEnabled(): Boolean = isNewVersion()

    /**
     * The first launch is the first counted session of this install (Tracker counts it at start).
     */
    fun isFirstLaunch(): Boolean = SessionTracker.isFirstSession()
}
