/*
 * Supplies the cipher, key and token hooks of EncryptedHttpEnvironment, handing both cipher
 * directions to CryptoHelper together with the application context from Utils.getApp().
 */
package avo

import android.util.Base64
import com.blankj.utilcode.util.Utils
import velnotia.CryptoHelper
import sachem.ApiKeys
import spinoff.AppEnvironment

class DefaultEncryptedHttpEnvironment : EncryptedHttpEnvironment() {

    override fun decrypt(iv: String, data: ByteArray): String? {
        // Flag 0 is Base64.DEFAULT, so the data arrives as Base64 text and is decoded to raw bytes
        // before decryption.
        return CryptoHelper.decryptCommon(Utils.getApp(), iv, Base64.decode(data, 0))
    }

    override fun encrypt(iv: String, data: String): ByteArray? {
        return CryptoHelper.encryptCommon(Utils.getApp(), iv, data)
    }

    /**
     * cls is ignored, so every class gets the same key.
     */
    override fun keyFor(cls: Class<*>): String {
        return ApiKeys.defaultKey()
    }

    override val token: String
        get() = AppEnvironment.token


}
