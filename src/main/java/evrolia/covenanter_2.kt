/*
 * Keeps app-wide scan settings and cached server responses in CacheManager under fixed string
 * keys, with each getter paired to a setter that uses the same key. The object holds no fields of
 * its own. Every getter supplies a default until its setter has run: false for the dialog flags
 * and the flash, true for vibration and sound, 0 for the guide count, an empty
 * ScanGuideDemoResponse, and null for version info.
 */
package evrolia

import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse
import mnemonic.CacheManager
import obstructive.VersionResponse

object CommonPrefs {

    /** 是否显示物体检测弹框 */
    fun isObjectDetectDialogShown(): Boolean {
        // Shares its key with setObjectDetectDialog, so the two strings must stay identical.
        return CacheManager.getBoolean(
            "sp_key_common_object_detect_dialog",
            false
        )
    }

    fun setObjectCountDialog(open: Boolean) {
        CacheManager.put(
            "sp_key_common_object_count_dialog",
            open
        )
    }

    /** 是否显示对象过多 */
    fun isObjectCountDialogShown(): Boolean {
        return CacheManager.getBoolean(
            "sp_key_common_object_count_dialog",
            false
        )
    }

    fun setObjectDetectDialog(open: Boolean) {
        CacheManager.put(
            "sp_key_common_object_detect_dialog",
            open
        )
    }


    /** 扫描引导弹框次数 */
    fun getScanGuideCount(): Int {
        // No increment happens here, so a caller that counts must read and write back, for example
        // 2 then setScanGuideCount(3).
        return CacheManager.getInt(
            "sp_key_common_scan_guide_count",
            0
        )
    }

    fun setScanGuideCount(value: Int) {
        CacheManager.put(
            "sp_key_common_scan_guide_count",
            value
        )
    }


    fun setCameraFlashOpen(open: Boolean) {
        CacheManager.put(
            "sp_key_common_camera_flash_is_open",
            open
        )
    }

    fun isCameraFlashOpen(): Boolean {
        return CacheManager.getBoolean(
            "sp_key_common_camera_flash_is_open",
            false
        )
    }

    /**
     * Passes on the Boolean that CacheManager.put returns, which the dialog setters drop.
     */
    fun setVibrationOpen(open: Boolean): Boolean {
        return CacheManager.put(
            "sp_key_common_vibration_is_open",
            open
        )
    }

    fun isVibrationOpen(): Boolean {
        // The true default keeps vibration on until false is stored.
        return CacheManager.getBoolean(
            "sp_key_common_vibration_is_open",
            true
        )
    }

    fun setSoundOpen(open: Boolean): Boolean {
        return CacheManager.put(
            "sp_key_common_sound_is_open",
            open
        )
    }

    fun isSoundOpen(): Boolean {
        // Like vibration, sound counts as on until setSoundOpen(false) is stored.
        return CacheManager.getBoolean(
            "sp_key_common_sound_is_open",
            true
        )
    }

    fun getScanGuideDemo(): ScanGuideDemoResponse {
        // The fresh default object means callers get a non-null response before saveScanGuideDemo
        // has run.
        return CacheManager.get(
            "file_key_commondemo_guide_code",
            ScanGuideDemoResponse(),
            ScanGuideDemoResponse::class.java
        )
    }

    fun saveScanGuideDemo(bean: ScanGuideDemoResponse) {
        CacheManager.put(
            "file_key_commondemo_guide_code",
            bean
        )
    }

    fun getVersionInfo(): VersionResponse? {
        // The null default makes the result nullable, so callers must handle the case where no
        // version info is cached.
        return CacheManager.get(
            "sp_key_common_version_info",
            null,
            VersionResponse::class.java
        )
    }

    fun saveVersionInfo(bean: VersionResponse) {
        // Written in the background (putAsync), while saveScanGuideDemo writes at once.
        CacheManager.putAsync(
            "sp_key_common_version_info",
            bean,
            null
        )
    }


}
