/*
 * Runs the version check and the install-info upload against a ServicesBackend registered on a
 * local BackendServer. Setup resets the cache and request singletons and installs the network
 * setup on this test's Application before the server starts. runUntil drives all loopers until a
 * condition holds, failing after 30 seconds. The version test sets the server's newest version
 * first to the app's own and then higher. The upload test checks that one upload reaches the
 * server and that a second poll or upload adds none.
 */
package com.obmeren.qr.whiz.services

import android.app.Application
import android.os.Looper
import burgess.NetworkSetup
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.obmeren.qr.whiz.helper.VersionInfoHelper
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.ServicesBackend
import eject.InstallInfoPoller
import eject.InstallInfoUploader
import evrolia.CommonPrefs
import mnemonic.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import reloan.InstallInfo
import reloan.InstallInfoUploadRequest
import synenia.RequestManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BackendServicesTest {
    /**
     * Shared by registration and assertions: the tests set newestVersion and read uploads.
     */
    private val backend = ServicesBackend()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        Utils.init(app)
        // the singletons keep the Application of an earlier test
        CacheManager.cache = null
        CacheManager.instance = null
        CacheManager.getInstance(app)
        RequestManager.instance = null
        // Installed with this test's Application each time, because Robolectric gives each test a
        // new Application.
        NetworkSetup.Config().withApplication(app).withCallAdapterFactory(vallalin.Config()).install()
        server = backend.registerOn(BackendServer(app)).start()
    }

    @After
    fun stop() = server.close()

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (done()) return
            // Loopers other than the main one are idled so work posted to them runs. The main
            // looper is advanced by 100 ms of its clock each round, so delayed messages come due.
            ShadowLooper.getAllLoopers().forEach { if (it != Looper.getMainLooper()) shadowOf(it).idle() }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // A last check after the deadline turns a timeout into an assertion failure with the
        // message "timed out".
        assertTrue("timed out", done())
    }

    @Test
    fun versionCheckKeepsTheServersAnswer() {
        backend.newestVersion = AppUtils.getAppVersionName()
        VersionInfoHelper.checkVersionUpdate()
        // A stored version info marks that the server's answer has arrived.
        runUntil { CommonPrefs.getVersionInfo() != null }
        assertTrue(VersionInfoHelper.isNewVersion())
        assertTrue(VersionInfoHelper.isSmallBannerEnabled())

        backend.newestVersion = "99.0.0"
        VersionInfoHelper.checkVersionUpdate()
        // Waits on the flag itself, because the first answer is still stored and a non-null check
        // would pass at once.
        runUntil { !VersionInfoHelper.isNewVersion() }
        assertFalse(VersionInfoHelper.isSmallBannerEnabled())
    }

    @Test
    fun installInfoIsUploadedOnceAndNotAgain() {
        // The cache holds the install info before polling starts, with appsFlyerId "af-1" so the
        // server's record can be matched.
        CacheManager.put("file_key_install_info", InstallInfo().apply { appsFlyerId = "af-1" }, true)
        InstallInfoPoller.start()
        runUntil { !InstallInfoPoller.running }
        assertEquals(listOf("af-1"), backend.uploads.map { it.appsFlyerId })

        InstallInfoPoller.start()
        // A second start after a finished upload does not run.
        assertFalse(InstallInfoPoller.running)
        val results = mutableListOf<Boolean>()
        InstallInfoUploader.upload(InstallInfoUploadRequest().apply { appsFlyerId = "af-2" }) { results += it }
        // No looper is run after upload(), so the callback ran within the call with true, and the
        // server still has exactly one upload.
        assertEquals(listOf(true), results)
        assertEquals(1, backend.uploads.size)
    }
}
