/*
 * Tests CacheManager and the CommonPrefs wrappers built on it under Robolectric. Before each test
 * the singleton and its cache are cleared and rebuilt, so every test starts from a new instance.
 * Keys must carry a store prefix such as sp_ or file_; a key without one is refused with
 * IllegalArgumentException.
 */
package mnemonic

import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse
import evrolia.CommonPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Before
    fun freshCache() {
        // Both statics are nulled so that getInstance builds a new instance instead of returning
        // the previous test's.
        CacheManager.cache = null
        CacheManager.instance = null
        CacheManager.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun prefsReadBackUnderTheirKeyElseTheDefault() {
        assertTrue(CommonPrefs.isSoundOpen())
        assertEquals(0, CommonPrefs.getScanGuideCount())
        // setSoundOpen returns true when the write succeeds.
        assertTrue(CommonPrefs.setSoundOpen(false))
        CommonPrefs.setScanGuideCount(3)
        assertFalse(CommonPrefs.isSoundOpen())
        assertTrue(CommonPrefs.isVibrationOpen())
        assertEquals(3, CommonPrefs.getScanGuideCount())

        // "file" keys go to the file store; a missing entry reads as the given default
        assertTrue(CommonPrefs.getScanGuideDemo().code.isEmpty())
        val demo = ScanGuideDemoResponse()
        CommonPrefs.saveScanGuideDemo(demo)
        assertEquals(demo, CommonPrefs.getScanGuideDemo())

        // Removing the stored key brings the default true back.
        assertTrue(CacheManager.remove("sp_key_common_sound_is_open"))
        assertTrue(CommonPrefs.isSoundOpen())
    }

    @Test
    fun encryptedAndBackgroundWritesReadBack() {
        val value = mapOf("utm" to "google-play", "n" to "2")
        // The third argument asks for encryption: the raw text in FileStore must not contain the
        // plain value google-play, while get still returns the original map.
        assertTrue(CacheManager.put("file_key_test_values", value, true))
        assertEquals(value, CacheManager.get("file_key_test_values", null, Map::class.java))
        assertFalse(loggets.FileStore.read("file_key_test_values")!!.contains("google-play"))

        val done = CountDownLatch(1)
        var ok = false
        // putAsync reports through the callback; the latch waits at most five seconds for it
        // before the value is read back.
        CacheManager.putAsync("sp_iap_notify_status", "token", pegmatite.Callback<Boolean> { ok = it; done.countDown() })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(ok)
        assertEquals("token", CacheManager.getString("sp_iap_notify_status", ""))
    }

    @Test(expected = IllegalArgumentException::class)
    fun keysWithoutStorePrefixAreRefused() {
        CacheManager.put("key_without_prefix", 1)
    }

    @Test
    fun beforeSetupEveryReadGivesItsDefault() {
        CacheManager.cache = null
        assertFalse(CacheManager.put("sp_a", 1))
        assertEquals(7, CacheManager.getInt("sp_a", 7))
        assertNull(CommonPrefs.getVersionInfo())
    }
}
