package exposure

import android.media.Image

/**
 * Exposure of the last camera frame the analyser decodes, as shares (0..1) of its pixels, read
 * from the frame's luminance: blown out (255 or nearly), crushed to black (0 or nearly), and glare
 * (bright spots standing well above the scene's median brightness).
 */
object ExposureStats {
    private const val BLOWN_OUT = 250
    private const val CRUSHED = 5
    private const val GLARE_MIN = 240
    private const val GLARE_ABOVE_MEDIAN = 60

    @Volatile
    var overexposureRatio = 0.0
        private set

    @Volatile
    var underexposureRatio = 0.0
        private set

    @Volatile
    var glareRatio = 0.0
        private set

    /** Measures [image] (YUV: its first plane is the luminance). */
    fun update(image: Image) {
        val plane = image.planes.firstOrNull() ?: return
        val buffer = plane.buffer
        val histogram = IntArray(256)
        var count = 0
        // The row and pixel strides locate each luminance byte, so row padding and interleaved
        // samples are skipped.
        for (y in 0 until image.height) {
            for (x in 0 until image.width) {
                // absolute reads: the buffer's position is left as it is
                histogram[buffer.get(y * plane.rowStride + x * plane.pixelStride).toInt() and 0xff]++
                count++
            }
        }
        // A zero-sized frame leaves the previous ratios unchanged instead of dividing by zero.
        if (count == 0) return
        var median = 0
        var seen = 0
        // The median is the first level where the running count passes half the pixels. With 10
        // pixels, it is the level holding the 6th darkest.
        while (median < 255 && seen + histogram[median] <= count / 2) {
            seen += histogram[median]
            median++
        }
        // Glare starts at 240 or 60 above the median, whichever is higher. A median of 200 gives
        // 260, past 255, so the glare ratio is 0.
        val glareFrom = maxOf(GLARE_MIN, median + GLARE_ABOVE_MEDIAN)
        overexposureRatio = (BLOWN_OUT..255).sumOf { histogram[it] }.toDouble() / count
        underexposureRatio = (0..CRUSHED).sumOf { histogram[it] }.toDouble() / count
        glareRatio = if (glareFrom > 255) 0.0 else (glareFrom..255).sumOf { histogram[it] }.toDouble() / count
    }
}
