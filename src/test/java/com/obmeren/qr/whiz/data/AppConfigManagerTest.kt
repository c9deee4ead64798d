/*
 * Walks AppConfigManager.requestDemoGuide through three loads against a local BackendServer: an
 * empty cache with the back end failing, then the back end answering, then the back end failing
 * again. demoGuideData is polled while the main looper idles, and its first code shows which
 * source filled it. The SIM operator is set before each test because the back end's answer goes by
 * country.
 */
package com.obmeren.qr.whiz.data

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.demoGuideHandlers
import evrolia.CommonPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The demo data: the cached copy first, else the guide_demo.txt asset; then the back end's answer
 * for the SIM's country replaces it and is cached.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started with no demo handler; each step registers the demo path again, either to fail or to
     * answer.
     */
    private val server = BackendServer(app).start()

    /**
     * A handler that throws Failure makes the back end answer the demo path with an error.
     */
    private fun backEndFails() = server.register("/prod/api/guide/demo") { throw BackendServer.Failure(1, "down") }

    @Before
    fun simInTheUs() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimOperator("310260")
    }

    @After
    fun stop() = server.close()

    /**
     * Null while demoGuideData is unset or holds no codes, so the waits below can poll it.
     */
    private fun firstCode() = AppConfigManager.demoGuideData.value?.code?.firstOrNull()?.code

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theAssetServesUntilTheBackEndAnswersForTheCountryAndTheAnswerIsCachedForNextTime() {
        CommonPrefs.saveScanGuideDemo(ScanGuideDemoResponse()) // nothing cached (an empty list counts as none)
        // Cleared so the wait sees this load's result and not a value left from earlier.
        AppConfigManager.demoGuideData.value = null
        backEndFails()
        AppConfigManager.requestDemoGuide(app)
        waitFor("the asset's demo") { firstCode() != null }
        // The first code of the guide_demo.txt asset.
        assertEquals("8002270014901", firstCode())

        server.demoGuideHandlers(app)
        AppConfigManager.requestDemoGuide(app)
        // Waits for the back end's own code, since the asset's value is already set and a plain
        // non-null check would pass at once.
        waitFor("the back end's demo") { firstCode() == "036000291452" }
        assertEquals("036000291452", CommonPrefs.getScanGuideDemo().code.first().code)

        // The back end failing again: the cached answer comes first, not the asset.
        backEndFails()
        // Cleared again, so a non-null value can only come from this third load.
        AppConfigManager.demoGuideData.value = null
        AppConfigManager.requestDemoGuide(app)
        waitFor("the cached demo") { firstCode() != null }
        assertEquals("036000291452", firstCode())
    }
}
