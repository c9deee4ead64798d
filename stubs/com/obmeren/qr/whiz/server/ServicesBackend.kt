/*
 * Part of the stand-in back end (see BackendServer): the paths of the background services, from
 * the data it is given. The version check answers whether the client version ("cv" of the common
 * params) is the newest version it holds; the install-info query answers the info held for the
 * AppsFlyer id asked for; the upload keeps each install info it receives, and a second upload for
 * the same AppsFlyer id gets code 7 (already uploaded).
 */
package com.obmeren.qr.whiz.server

import com.google.gson.JsonParser
import eject.InstallInfoPoller
import eject.InstallInfoUploader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import obstructive.VersionResponse
import reloan.InstallInfo
import reloan.InstallInfoQuery
import reloan.InstallInfoResponse
import reloan.InstallInfoUploadRequest
import reloan.UploadResponse

class ServicesBackend(@Volatile var newestVersion: String = "") {
    /** Install info by AppsFlyer id, as the attribution service would have reported it. */
    val installInfos = ConcurrentHashMap<String, InstallInfo>()
    val uploads = CopyOnWriteArrayList<InstallInfoUploadRequest>()

    fun registerOn(server: BackendServer): BackendServer = server
        .register("/prod/api/version/check") { call ->
            val cv = JsonParser.parseString(call.json).asJsonObject.get("cv")?.asString
            VersionResponse(isNew = cv == newestVersion)
        }
        .register(InstallInfoPoller.INSTALL_INFO_PATH) { call ->
            val query = call.body(InstallInfoQuery::class.java)
            val info = installInfos[query.customerUserId.orEmpty()] ?: throw BackendServer.Failure(404, "no install info")
            InstallInfoResponse().apply { data = info }
        }
        .register(InstallInfoUploader.UPLOAD_INSTALL_INFO_PATH) { call ->
            val request = call.body(InstallInfoUploadRequest::class.java)
            if (uploads.any { it.appsFlyerId == request.appsFlyerId }) throw BackendServer.Failure(7, "already uploaded")
            uploads += request
            UploadResponse().apply { data = uploads.size.toString() }
        }
}
