package com.obmeren.qr.whiz.photos

import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

/** The photos the tests put in the album: drawn here and written as PNG files. */
object Pictures {
    /** Five separate solid shapes (three discs, two squares) on a plain light background. */
    fun fiveShapes(dir: File): File = write(dir, "shapes.png", 240, 160) { g ->
        g.color = Color(200, 60, 40)
        g.fillOval(10, 10, 40, 40)
        g.fillOval(100, 15, 30, 30)
        g.color = Color(30, 90, 200)
        g.fillRect(180, 20, 35, 35)
        g.fillRect(30, 100, 45, 30)
        g.color = Color(20, 20, 20)
        g.fillOval(150, 100, 50, 50)
    }

    /** A photo of a QR code holding [text], with a white margin round it. */
    fun qrCode(dir: File, text: String): File {
        // The encoder includes the quiet zone in the matrix; that is the white margin round the
        // code.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return write(dir, "code.png", matrix.width, matrix.height) { g ->
            g.color = Color.BLACK
            // One pixel per matrix cell; only set cells are painted over the light ground.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y]) g.fillRect(x, y, 1, 1)
        }
    }

    /** A photo with no code in it: a single disc. */
    fun noCode(dir: File): File = write(dir, "plain.png", 120, 120) { g ->
        g.color = Color(90, 160, 60)
        g.fillOval(30, 30, 60, 60)
    }

    private fun write(dir: File, name: String, width: Int, height: Int, draw: (java.awt.Graphics2D) -> Unit): File {
        // TYPE_INT_RGB has no alpha, so every PNG is opaque.
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(245, 245, 240)
        g.fillRect(0, 0, width, height)
        draw(g)
        g.dispose()
        // The folder is made here, so callers may pass one that does not exist yet.
        dir.mkdirs()
        return File(dir, name).also { ImageIO.write(image, "png", it) }
    }
}

/** Runs the main looper until [done] holds (the app's back-end calls answer on other threads), 5 s at most. */
fun waitFor(done: () -> Boolean) {
    // 500 rounds of a 10 ms sleep give the 5 s limit. A timeout returns quietly, so the caller's
    // next assertion is what fails.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}
