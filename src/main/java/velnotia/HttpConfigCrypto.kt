/*
 * Encrypts and decrypts HTTP bodies with AES/CBC/PKCS5 padding and picks the key by config name.
 * For "http_business" and "http_common", the key comes from the raw bytes of the matching entry
 * loaded in AppEnvironment. For any other name, the caller's keySeed bytes are used. deriveKeyText
 * turns those bytes into hex text by reading one low bit per byte, and HexDecoder.decode yields
 * the key text, whose bytes become the AES key. Errors inside encrypt and decrypt are printed and
 * reported as null.
 */
package velnotia

import adjutancy.HttpConfigEntry
import adjutancy.HttpYoloConfigModel

import android.content.Context

import com.google.gson.Gson

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import spinoff.AppEnvironment

import tunicate.HexDecoder

import seldador.RandomStrings

object CryptoHelper {
    /**
     * Gives Java callers a static field that holds the object itself.
     */
    @JvmField
    val instance = this

    
    // 根据配置加密
    fun encrypt(context: Context, configName: String? = null, requestIv: String?, apiBodyJson: String, keySeed: ByteArray? = null): ByteArray? {
        try {
            // The config name chooses the key source. Any other name, including null, falls back
            // to keySeed and returns null when keySeed is absent.
            val keyBytes = if (configName == "http_business") {
                businessKeyBytes(context)
            } else if (configName == "http_common") {
                commonKeyBytes(context)
            } else {
                if (keySeed == null) return null
                deriveKeyBytes(context, keySeed)
            }
            keyBytes ?: return null
            // The IV string's bytes are used as is. AES/CBC needs exactly 16, so another length or
            // a null IV makes the cipher setup throw, and the result is null.
            val iv = requestIv?.toByteArray()
            val iv_sp = IvParameterSpec(iv)
            // The key text must convert to 16, 24 or 32 bytes for AES, or init fails and null is
            // returned.
            val key_sp = SecretKeySpec(keyBytes, "AES")
            val cip = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cip.init(Cipher.ENCRYPT_MODE, key_sp, iv_sp)
            return cip.doFinal(apiBodyJson.toByteArray())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
    
    // 根据配置解密
    fun decrypt(context: Context, configName: String? = null, requestIv: String?, encryptedData: ByteArray?, keySeed: ByteArray? = null): String? {
        try {
            val keyBytes = if (configName == "http_business") {
                businessKeyBytes(context)
            } else if (configName == "http_common") {
                commonKeyBytes(context)
            } else {
                if (keySeed == null) return null
                deriveKeyBytes(context, keySeed)
            }
            keyBytes ?: return null
            val iv = requestIv?.toByteArray()
            val iv_sp = IvParameterSpec(iv)
            val key_sp = SecretKeySpec(keyBytes, "AES")
            val cip = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cip.init(Cipher.DECRYPT_MODE, key_sp, iv_sp)
            val decodedData = cip.doFinal(encryptedData)
            // The plaintext bytes are decoded with the default charset, which is UTF-8 on Android.
            return String(decodedData)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
    
    // 加密业务接口数据
    fun encryptBusiness(context: Context, requestIv: String?, value: String): ByteArray? {
        // The wrappers pass no keySeed because their key comes from the named config entry.
        return encrypt(context, "http_business", requestIv, value)
    }
    
    // 解密业务接口数据
    fun decryptBusiness(context: Context, requestIv: String?, encrypted: ByteArray): String? {
        return decrypt(context, "http_business", requestIv, encrypted)
    }
    
    // 加密通用接口数据
    fun encryptCommon(context: Context, requestIv: String?, value: String): ByteArray? {
        return encrypt(context, "http_common", requestIv, value)
    }
    
    // 解密通用接口数据
    fun decryptCommon(context: Context, requestIv: String?, encrypted: ByteArray): String? {
        return decrypt(context, "http_common", requestIv, encrypted)
    }
    
    // 根据配置获取密钥
    fun businessKeyBytes(context: Context): ByteArray? {
        val keyText: String? = deriveKeyText(context, "http_business")
        return keyText?.toByteArray()
    }
    
    // 获取已加载的原始配置数据
    fun businessConfigBytes(context: Context): ByteArray? {
        // If no entry is registered under this name, null is returned, and key derivation then
        // returns null as well.
        val config = AppEnvironment.configs().get("http_business") as HttpConfigEntry?
        return config?.rawBytes()
    }
    
    // 根据配置获取密钥
    fun commonKeyBytes(context: Context): ByteArray? {
        val keyText: String? = deriveKeyText(context, "http_common")
        return keyText?.toByteArray()
    }
    
    // 获取已加载的原始配置数据
    fun commonConfigBytes(context: Context): ByteArray? {
        val config = AppEnvironment.configs().get("http_common") as HttpConfigEntry?
        return config?.rawBytes()
    }
    
    // 派生密钥
    fun deriveKeyBytes(context: Context, rawByteArray: ByteArray): ByteArray? {
        val keyText: String? = deriveKeyText(context, rawByteArray = rawByteArray)
        return keyText?.toByteArray()
    }
    
    // 派生密钥，使用已加载的配置数据或传入的数据，每 4 字节取最低位组成一个十六进制字符
    fun deriveKeyText(context: Context, config: String? = null, rawByteArray: ByteArray? = null): String? {
        // The lambda runs at once and only picks the source bytes for the given config name.
        val source: ByteArray? ={
            if (config == "http_business") {
                businessConfigBytes(context)
            } else if (config == "http_common") {
                commonConfigBytes(context)
            } else {
                rawByteArray
            }
        }()
        source ?: return null
        val suffix = StringBuilder()
        source.let { bytes ->
            for (i in 0..(bytes.size - bytes.size % 4) - 1 step 4) {
                val a = bytes[i]
                val b = bytes[i + 1]
                val c = bytes[i + 2]
                val d = bytes[i + 3]
                // Joins each byte's lowest bit into a four-digit binary string. For example, bytes
                // 3, 8, 5, -1 give "1011", since sign extension keeps the low bit of a negative
                // byte.
                val code = "" + (a.toInt() and 1) + (b.toInt() and 1) + (c.toInt() and 1) + (d.toInt() and 1)
                // Parses the nibble as base 2 and writes it as one lowercase hex digit, so "1011"
                // becomes "b".
                suffix.append(Integer.toString(Integer.parseInt(code, 2), 16))
            }
        }
        // Each group of four source bytes adds one hex digit, and the decoded result of the whole
        // hex text is the returned key text.
        val cipherText = HexDecoder.decode(suffix.toString())
        return cipherText
    }
    
    // 生成固定个数随机密钥
    fun randomKey(): String {
        // Sixteen characters. When they are ASCII, their bytes match the 16-byte length that
        // AES-128 keys and CBC IVs need.
        return RandomStrings.randomAlphanumeric(16)
    }
    
    // 读取本地文件中的原始数据
    fun readAsset(context: Context, assertName: String): ByteArray {
        val open = context.resources.assets.open(assertName)
        // The buffer size comes from available(), and a single read call fills it.
        val rawByteArray = ByteArray(open.available())
        open.read(rawByteArray)
        open.close()
        return rawByteArray
    }
    
    // 加载配置文件内容
    fun loadConfig(context: Context, configPath: String?): HttpYoloConfigModel {
        // A null path falls back to http_yolo_config.json in assets. A missing asset makes open
        // throw, and that is not caught here.
        val open = context.resources.assets.open(configPath ?: "http_yolo_config.json")
        val len = open.available()
        // An empty asset is rejected with IllegalStateException before any parsing.
        if (len <= 0) {
            throw IllegalStateException("未配置 http_yolo_config.json")
        }
        val buffer = ByteArray(len)
        open.read(buffer)
        val json = String(buffer, Charsets.UTF_8)
        // The bytes are decoded as UTF-8 and Gson maps the JSON onto HttpYoloConfigModel.
        return Gson().fromJson(json, HttpYoloConfigModel::class.java)
    }
}
