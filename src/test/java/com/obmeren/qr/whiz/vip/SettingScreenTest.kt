/*
 * Opens SettingActivity through an intent from a bare host activity and toggles the sound switch.
 * It then checks both the stored CommonPrefs flags and a second, freshly built settings screen, so
 * the stored value and the switch's initial state are tested together. The vibration flag must
 * stay untouched throughout.
 */
package com.obmeren.qr.whiz.vip

import android.app.Activity
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.obmeren.qr.whiz.ui.activity.SettingActivity
import dallatix.ActivitySettingBinding
import evrolia.CommonPrefs
import mnemonic.CacheManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen: a switch turned there is stored and shown again. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Without CacheManager set up, writes fail and reads give their defaults (as
     * CacheManagerTest's before-setup test shows), so the switch change would not be kept.
     */
    @Before
    fun start() {
        Utils.init(app)
        CacheManager.getInstance(app)
    }

    private fun openSettings(): ActivitySettingBinding {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.startActivity(android.content.Intent(host, SettingActivity::class.java))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return settings.binding
    }

    @Test
    fun soundTurnedOffOnTheSettingsScreenIsKept() {
        val first = openSettings()
        assertTrue(first.switchSound.isChecked)
        first.switchSound.performClick()
        assertFalse(CommonPrefs.isSoundOpen())
        assertTrue(CommonPrefs.isVibrationOpen())

        val again = openSettings()
        assertFalse(again.switchSound.isChecked)
        assertTrue(again.vibrationSwitch.isChecked)
    }
}
