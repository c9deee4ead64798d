/*
 * Part of the stand-in back end (see BackendServer): the upload and object-detection servers
 * (their addresses are hidden in the app and they can't be had). An upload request
 * (service.UploadService) is answered with a signed address on this server that takes the picture
 * by PUT and the public address that then serves it; only an address it has handed out takes a
 * picture, of 1 byte to 2 MiB. The detect call (service.ApiService) finds the objects in a
 * picture uploaded here: the separate shapes that stand out from the picture's background (the
 * colour most of its border has), each answered as its bounding box in the picture's pixels.
 */
package com.obmeren.qr.whiz.server

import epu.ObjectCountParams
import epu.UploadPhotoParams
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max
import obstructive.GetUploadPhotoUrlResp
import obstructive.ObjectCountItem
import obstructive.ObjectCountResp

const val PICTURE_NOT_FOUND = 404
const val MAX_UPLOAD_BYTES = 2 * 1024 * 1024

class PhotoBackend {
    /** Pictures uploaded, by name. */
    val files = ConcurrentHashMap<String, ByteArray>()
    /** Names handed out with an upload address; only these take a picture. */
    private val issued = ConcurrentHashMap.newKeySet<String>()

    fun registerOn(server: BackendServer): BackendServer = server
        .register("/prod/api/file/upload_url") { call ->
            val request = call.body(UploadPhotoParams::class.java)
            val name = "${request.businessType.ifEmpty { "upload" }}/${UUID.randomUUID()}${request.suffixName}"
            issued += name
            GetUploadPhotoUrlResp(
                uploadUrl = "${server.url}storage/put?name=$name",
                accessUrl = "${server.url}storage/file?name=$name"
            )
        }
        .register("/storage/put") { call ->
            val name = call.query["name"].orEmpty()
            when {
                call.method != "PUT" -> BackendServer.Raw(405, "text/plain")
                name !in issued -> BackendServer.Raw(403, "text/plain")
                call.bytes.isEmpty() || call.bytes.size > MAX_UPLOAD_BYTES -> BackendServer.Raw(400, "text/plain")
                else -> {
                    files[name] = call.bytes
                    BackendServer.Raw(200, "text/plain")
                }
            }
        }
        .register("/storage/file") { call ->
            val bytes = files[call.query["name"].orEmpty()]
            if (bytes == null) BackendServer.Raw(404, "text/plain") else BackendServer.Raw(200, "image/*", bytes)
        }
        .register("/prod/api/object/detect") { call ->
            val request = call.body(ObjectCountParams::class.java)
            val name = request.image.substringAfter("storage/file?name=", "")
            val bytes = files[name] ?: throw BackendServer.Failure(PICTURE_NOT_FOUND, "picture not found")
            val picture = ImageIO.read(ByteArrayInputStream(bytes))
                ?: throw BackendServer.Failure(PICTURE_NOT_FOUND, "not a picture")
            ObjectCountResp(findObjects(picture, request.modelId.ifEmpty { "object" }))
        }

    companion object {
        /** How far (summed over R, G and B) a pixel must be from the background to belong to a shape. */
        private const val COLOUR_DISTANCE = 96

        /**
         * The shapes of the picture: the 8-connected regions of pixels that differ from the
         * background colour, each at least 1/2000 of the picture (and 9 pixels) in area, in
         * reading order (top to bottom, then left to right).
         */
        fun findObjects(picture: BufferedImage, cls: String): List<ObjectCountItem> {
            val width = picture.width
            val height = picture.height
            val background = backgroundOf(picture)
            val foreground = BooleanArray(width * height) { distance(picture.getRGB(it % width, it / width), background) > COLOUR_DISTANCE }
            val seen = BooleanArray(width * height)
            val minArea = max(9, width * height / 2000)
            val found = mutableListOf<ObjectCountItem>()
            val stack = IntArray(width * height)
            for (start in 0 until width * height) {
                if (!foreground[start] || seen[start]) continue
                var size = 0
                var top = 0
                stack[top++] = start
                seen[start] = true
                var x1 = width
                var y1 = height
                var x2 = -1
                var y2 = -1
                while (top > 0) {
                    val at = stack[--top]
                    val x = at % width
                    val y = at / width
                    size++
                    if (x < x1) x1 = x
                    if (y < y1) y1 = y
                    if (x > x2) x2 = x
                    if (y > y2) y2 = y
                    for (dy in -1..1) for (dx in -1..1) {
                        val nx = x + dx
                        val ny = y + dy
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height) continue
                        val next = ny * width + nx
                        if (foreground[next] && !seen[next]) {
                            seen[next] = true
                            stack[top++] = next
                        }
                    }
                }
                if (size >= minArea) {
                    found += ObjectCountItem(cls, x1.toFloat(), y1.toFloat(), (x2 + 1).toFloat(), (y2 + 1).toFloat())
                }
            }
            return found.sortedWith(compareBy({ it.y1 }, { it.x1 }))
        }

        /** The commonest colour of the border (by 4-bit buckets per channel), averaged within its bucket. */
        private fun backgroundOf(picture: BufferedImage): Int {
            val border = mutableListOf<Int>()
            for (x in 0 until picture.width) {
                border += picture.getRGB(x, 0)
                border += picture.getRGB(x, picture.height - 1)
            }
            for (y in 0 until picture.height) {
                border += picture.getRGB(0, y)
                border += picture.getRGB(picture.width - 1, y)
            }
            val buckets = border.groupBy { (it shr 4) and 0x0F0F0F }
            val common = buckets.values.maxBy { it.size }
            val r = common.sumOf { (it shr 16) and 0xFF } / common.size
            val g = common.sumOf { (it shr 8) and 0xFF } / common.size
            val b = common.sumOf { it and 0xFF } / common.size
            return (r shl 16) or (g shl 8) or b
        }

        private fun distance(a: Int, b: Int): Int =
            abs(((a shr 16) and 0xFF) - ((b shr 16) and 0xFF)) +
                abs(((a shr 8) and 0xFF) - ((b shr 8) and 0xFF)) +
                abs((a and 0xFF) - (b and 0xFF))
    }
}
