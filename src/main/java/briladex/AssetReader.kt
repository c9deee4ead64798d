/*
 * Reads a text asset into one string and returns an empty string if opening or reading throws.
 */
package briladex

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readAsset(context: Context, jsonFile: String): String {
    var result: String
    var stringBuilder: StringBuilder? = null
    var inputStream: InputStream? = null
    var bufferedReader: BufferedReader? = null
    try {
        stringBuilder = StringBuilder()
        inputStream = context.assets.open(jsonFile)
        bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // readLine strips line endings and nothing is appended between lines, so a two-line asset
        // "a" then "b" yields "ab". The loop ends when readLine returns null at the end of the
        // stream.
        while (true) {
            val line = bufferedReader.readLine() ?: break
            stringBuilder.append(line)
        }
        result = stringBuilder.toString()
    } catch (e: Throwable) {
        e.printStackTrace()
        result = ""
    } finally {
        try {
            if (null != inputStream) {
                inputStream.close()
            }
            if (null != bufferedReader) {
                bufferedReader.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}
