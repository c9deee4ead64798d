package manager

import com.obmeren.qr.whiz.QRWhizApplication
import evrolia.CommonPrefs
import miteto.Haptics
import miteto.SoundPlayer

/**
 * What a found code does to the phone: it vibrates and beeps, each only while its switch in the
 * settings is on.
 */
object ScanFeedback {
    /**
     * The switch is read on every call, so a change in settings takes effect at once.
     */
    fun vibrate() {
        if (CommonPrefs.isVibrationOpen()) {
            Haptics.vibrate()
        }
    }

    fun beep() {
        if (CommonPrefs.isSoundOpen()) {
            // A sound that cannot be played is skipped, like a failed vibration.
            runCatching {
                SoundPlayer.playAsset(QRWhizApplication.context, "scan_beep.wav")
            }
        }
    }
}
