/*
 * Implementers supply a key, an environment and a base URL per service class, and create joins
 * these with path parts to build a service through ServiceFactory.
 */
package valdalor

import android.text.TextUtils

import comminjute.Settings

import controlling.ServiceFactory

interface BaseUrlProvider {
    val key: String
    fun environment(): Settings.Environment
    fun baseUrl(s: Class<*>): String

    // 拼接基础地址与路径后创建服务
    fun <T> create(cls: Class<T>, vararg pathKeys: String): T {
        val buffer = StringBuffer()
        buffer.append(baseUrl(cls))
        pathKeys.forEach { part ->
            if (!TextUtils.isEmpty(part)) {
                // Only nonempty parts are added, each followed by a slash, so parts "v1" and ""
                // give baseUrl + "v1/".
                buffer.append(part).append("/")
            }
        }
        return ServiceFactory.builder(environment().settings(), cls, buffer.toString(), key).build()
    }
}
