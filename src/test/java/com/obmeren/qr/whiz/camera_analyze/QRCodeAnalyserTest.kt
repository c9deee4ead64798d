/*
 * Binds QRCodeAnalyser to a camera whose ImageAnalysis takes frames from the picture file named in
 * ImageAnalysis.PICTURE_PROPERTY. Each rule is then driven by swapping that file. The analyser's
 * two callbacks run on the analysis executor and append to lists that the test thread polls while
 * idling the main looper. Each new brightness reading in dark doubles as a frame counter, since
 * one reading is taken every 20 frames. The owner is resumed before binding so that frames flow at
 * once.
 */
package com.obmeren.qr.whiz.camera_analyze

import android.graphics.Color
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.camera_analyze.Pictures.drawQr
import com.obmeren.qr.whiz.camera_analyze.Pictures.fill
import com.obmeren.qr.whiz.camera_analyze.Pictures.saveTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The live analyser's rules, on frames the stand-in camera makes from a picture: codes in the
 * bottom 12 % of the frame are ignored, frames with glare are skipped, and dark frames offer the
 * torch (every 20th frame is measured).
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeAnalyserTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The test sets this owner's lifecycle state directly; CameraX keeps the camera bound while
     * the owner is at least started.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    /**
     * Copy-on-write lists, because the analyser appends from its executor thread while the test
     * thread reads them.
     */
    private val found = CopyOnWriteArrayList<List<Barcode>>()
    private val dark = CopyOnWriteArrayList<Boolean>()
    private val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get()

    @Before
    fun startCamera() {
        owner.registry.currentState = Lifecycle.State.RESUMED
        // The first callback gets the codes found in a frame; its other two arguments are not used
        // here.
        val analyser = QRCodeAnalyser(owner, { codes, _, _ -> found.add(codes) }, { dark.add(it) })
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), analyser)
        provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
    }

    @After
    fun stopCamera() {
        provider.unbindAll()
        // Cleared so that the next test's camera has no picture until show names one.
        System.clearProperty(ImageAnalysis.PICTURE_PROPERTY)
    }

    private fun show(picture: File) = System.setProperty(ImageAnalysis.PICTURE_PROPERTY, picture.path)

    /**
     * Fails after 20 s. The final idle runs any main-thread work queued by the last frame before
     * the asserts.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the camera has fed at least 40 more frames (two brightness readings). */
    private fun waitFortyFrames() {
        // Counting from the readings already taken makes the wait cover only new frames.
        val readings = dark.size
        waitFor("40 frames") { dark.size >= readings + 2 }
    }

    @Test
    fun aCodeInTheBottomTwelvePercentIsIgnoredAndOneAboveIsReported() {
        // 480x800 portrait: the bottom 12 % starts at y 704.
        val low = Pictures.scene(480, 800).apply { drawQr("low code", 180, 710, 4) }.saveTo(folder.root, "low.png")
        // The low code starts at y 710, inside the band; this one starts at y 600, above it.
        val high = Pictures.scene(480, 800).apply { drawQr("high code", 180, 600, 4) }.saveTo(folder.root, "high.png")

        show(low)
        waitFortyFrames()
        // The low code has had 40 frames and was never reported, which is how "ignored" shows.
        assertEquals(emptyList<List<Barcode>>(), found)

        show(high)
        waitFor("the code") { found.isNotEmpty() }
        assertEquals(listOf("high code"), found[0].map { it.rawValue })
    }

    @Test
    fun aFrameWithGlareIsSkippedUntilTheGlareIsGone() {
        // The two pictures differ only by the white patch, so a missing result here can only come
        // from the glare rule.
        val glare = Pictures.scene(480, 640).apply {
            drawQr("under glare", 140, 100, 8)
            fill(100, 420, 280, 120, Color.WHITE) // a reflection: 11 % of the frame blown out
        }.saveTo(folder.root, "glare.png")
        val clear = Pictures.scene(480, 640).apply { drawQr("under glare", 140, 100, 8) }.saveTo(folder.root, "clear.png")

        show(glare)
        waitFortyFrames()
        assertEquals(emptyList<List<Barcode>>(), found)

        show(clear)
        waitFor("the code") { found.isNotEmpty() }
        assertEquals(listOf("under glare"), found[0].map { it.rawValue })
    }

    @Test
    fun darkFramesOfferTheTorchAndLitOnesDoNot() {
        show(Pictures.scene(320, 480, 0xFF303030.toInt()).saveTo(folder.root, "dark.png"))
        waitFortyFrames()
        // dark.last() is the newest reading, and after waitFortyFrames it comes from this picture.
        assertEquals(true, dark.last())

        show(Pictures.scene(320, 480).saveTo(folder.root, "lit.png"))
        waitFortyFrames()
        // The reading must go back to false, so the dark flag is worked out again at each reading
        // rather than held.
        assertEquals(false, dark.last())
    }
}
