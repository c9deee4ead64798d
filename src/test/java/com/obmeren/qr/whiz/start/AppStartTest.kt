package com.obmeren.qr.whiz.start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.ServicesBackend
import com.obmeren.qr.whiz.server.VipBackend
import com.obmeren.qr.whiz.server.couponHandlers
import com.obmeren.qr.whiz.server.productHandlers
import com.obmeren.qr.whiz.ui.activity.GuideActivity
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.activity.SplashActivity
import com.obmeren.qr.whiz.ui.fragment.guide.Guide1Fragment
import com.obmeren.qr.whiz.ui.fragment.guide.Guide2Fragment
import comminjute.Settings
import dallatix.GuideOneBinding
import databinding.FragmentGuide2Binding
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import javax.imageio.ImageIO
import mnemonic.CacheManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import renteria.RankedAdCache

/**
 * The app's start, run as Android runs it (the README's start command): Robolectric creates the
 * manifest's Application, the launcher activity is the one the manifest names, the main looper runs
 * on through the splash's wait, and each activity a screen starts is brought up in its turn while
 * the one that finished goes. The replacement back end runs and the app is pointed at it. After each
 * step the screen in front is printed and a picture of it is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val running = mutableListOf<ActivityController<out Activity>>()
    private val paused = mutableSetOf<ActivityController<out Activity>>()
    private var step = 0

    @Before
    fun startServer() {
        // a new process has no ad in its pool; a test run before in this JVM may have left one
        RankedAdCache.getInstance().ads = null
        server = BackendServer(app).productHandlers(app).couponHandlers(app)
        ServicesBackend().registerOn(server)
        VipBackend().register(server)
        // Started on the port the app was pointed at in pointAtServer.
        server.start(port)
    }

    @After
    fun stop() {
        // Newest screens first, as the stack unwinds. runCatching lets one screen's teardown
        // failing not stop the rest or the server's close.
        running.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.close()
    }

    companion object {
        /**
         * Picked once per class: a socket on port 0 gets a free port, and it is closed so the
         * server can bind it later.
         */
        private val port = ServerSocket(0).use { it.localPort }

        /** The app reads where its back end is when it starts, so it is pointed there before. */
        @BeforeClass
        @JvmStatic
        fun pointAtServer() {
            System.setProperty(Settings.PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty(Settings.PROPERTY)
        }
    }

    @Test
    fun firstLaunchEndsInTheGuideSkippingItOpensMainAndTheNextLaunchGoesStraightToMain() {
        launch()
        assertFront<SplashActivity>("launch")
        // first launch: the splash checks once a second for the cold-start ad, 10 times
        runFor(9_500)
        // At 9.5 s the tenth check is still ahead; by 10.5 s it has run and the guide is up.
        assertFront<SplashActivity>("9.5 s")
        runFor(1_000)
        val guide = assertFront<GuideActivity>("10.5 s")
        // Reaching the guide sets the flag that the next launch reads.
        assertTrue(CacheManager.getBoolean("sp_key_common_show_guide", false))

        val page1 = guide.supportFragmentManager.fragments.filterIsInstance<Guide1Fragment>().single()
        GuideOneBinding.bind(page1.requireView()).nextButton.performClick()
        runFor(0)
        assertEquals(1, guide.binding.viewPager.currentItem)
        assertFront<GuideActivity>("tap Continue")
        val page2 = guide.supportFragmentManager.fragments.filterIsInstance<Guide2Fragment>().single()
        FragmentGuide2Binding.bind(page2.requireView()).notButton.performClick()
        // a returning user's guide waits up to 3 s for an ad behind its loading dialog
        runFor(3_000)
        assertFront<MainActivity>("tap Skip")

        // the user leaves with Back; the second launch starts at the launcher again, and as the guide
        // flag is set, the splash waits 8 checks and opens main
        running.last().get().finish()
        runFor(0)
        launch()
        assertFront<SplashActivity>("launch again")
        // Eight checks a second apart: still the splash at 7.5 s, main by 8.5 s.
        runFor(7_500)
        assertFront<SplashActivity>("7.5 s")
        runFor(1_000)
        assertFront<MainActivity>("8.5 s")
    }

    /** Starts the activity that the launcher starts: the manifest's MAIN/LAUNCHER entry. */
    private fun launch() {
        // The non-null assertion fails if the manifest has no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        bringUp(intent)
        runFor(0)
    }

    /** Runs the main looper on by [millis], bringing up each activity started meanwhile. */
    private fun runFor(millis: Long) {
        var left = millis
        // do/while, so runFor(0) still makes one pass: due tasks run and any started screens come
        // up.
        do {
            // Steps of at most 100 ms bring screens up close to when they were started; 9_500 ms
            // is 95 steps.
            val tick = minOf(left, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tick))
            left -= tick
            // Runs until no started intent is left, so screens started during another's setup come
            // up in the same pass.
            while (true) bringUp(shadowOf(app).nextStartedActivity ?: break)
            // Finished screens are taken through to destroyed and dropped from both lists.
            running.filter { it.get().isFinishing }.forEach { running -= it; paused -= it; it.pause().stop().destroy() }
            // the screen under a closed one comes back to the front
            running.lastOrNull()?.takeIf { it in paused }?.let { paused -= it; it.resume() }
        } while (left > 0)
    }

    private fun bringUp(intent: Intent) {
        // A permission request is answered in place rather than brought up as a screen.
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            // the system's permission dialog over the screen that asked: this run's user says no
            val asking = running.last().get()
            val request = shadowOf(asking).lastRequestedPermission
            println("[start] the system asks for ${request.requestedPermissions.joinToString()}: denied")
            asking.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
            )
            return
        }
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) return println("[start] another app's screen asked for, not here: $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        // The screen below is paused and remembered so runFor can resume it when the new one
        // closes. A finishing one is left for runFor to destroy.
        running.lastOrNull()?.takeUnless { it.get().isFinishing }?.let { it.pause(); paused += it }
        // setup() takes the new activity through create, start and resume.
        running += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Prints the screen in front after the step, saves its picture and checks that it is [T]. */
    private inline fun <reified T : Activity> assertFront(what: String): T {
        val front = running.last().get()
        step++
        val name = front.javaClass.simpleName
        // Two-digit step numbers keep the pictures in order: 01-SplashActivity.png, 02-...
        val picture = File("target/screens/%02d-%s.png".format(step, name))
        draw(front.window.decorView, picture)
        println("[start] step $step ($what): $name in front; picture $picture")
        assertTrue("$what: $name in front", front is T)
        return front as T
    }

    /**
     * The device draws the screen; here its views are drawn from their laid-out places: each
     * view's background colour (or its outline), and the text of text views in their colour, size
     * and gravity (Robolectric measures text without a font, so the lines are broken here).
     */
    private fun draw(root: View, file: File) {
        // At least 1 by 1: BufferedImage rejects a zero size, and the root may not be laid out.
        val image = BufferedImage(maxOf(root.width, 1), maxOf(root.height, 1), BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        fun paint(view: View, x: Int, y: Int) {
            if (view.visibility != View.VISIBLE) return
            // Only plain colour and gradient backgrounds give a fill; anything else is drawn as a
            // faint outline.
            val colour = when (val bg = view.background) {
                is ColorDrawable -> bg.color
                is GradientDrawable -> bg.color?.defaultColor
                else -> null
            }
            if (colour != null) {
                g.color = Color(colour, true)
                g.fillRect(x, y, view.width, view.height)
            } else {
                g.color = Color(0, 0, 0, 40)
                g.drawRect(x, y, view.width - 1, view.height - 1)
            }
            if (view is TextView) {
                val empty = view.text.isNullOrEmpty()
                // An empty text view shows its hint, in the hint colour.
                val text = (if (empty) view.hint else view.text)?.toString().orEmpty()
                g.color = Color(if (empty) view.currentHintTextColor else view.currentTextColor, true)
                // textSize is in pixels; at least 1, so a zero size still makes a font.
                g.font = Font(Font.SANS_SERIF, Font.PLAIN, maxOf(view.textSize.toInt(), 1))
                // a missing font on the machine leaves the text out, not the picture
                runCatching {
                    val metrics = g.fontMetrics
                    // The width text may take is the view's width less its padding, compound
                    // drawables included.
                    val width = view.width - view.totalPaddingLeft - view.totalPaddingRight
                    val lines = text.split('\n').flatMap { paragraph ->
                        paragraph.split(' ').fold(mutableListOf("")) { acc, word ->
                            val joined = if (acc.last().isEmpty()) word else acc.last() + " " + word
                            // Greedy wrap: a word joins the line while the line fits. A word wider
                            // than the line still gets a line of its own.
                            if (metrics.stringWidth(joined) <= width || acc.last().isEmpty()) acc[acc.lastIndex] = joined else acc += word
                            acc
                        }
                    }
                    val block = lines.size * metrics.height
                    val top = when (view.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                        Gravity.CENTER_VERTICAL -> (view.height - block) / 2
                        Gravity.BOTTOM -> view.height - view.totalPaddingBottom - block
                        else -> view.totalPaddingTop
                    }
                    lines.forEachIndexed { i, line ->
                        val left = when (view.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                            Gravity.CENTER_HORIZONTAL -> (view.width - metrics.stringWidth(line)) / 2
                            Gravity.RIGHT, Gravity.END -> view.width - view.totalPaddingRight - metrics.stringWidth(line)
                            else -> view.totalPaddingLeft
                        }
                        // drawString places the baseline, so the ascent is added to put the line's
                        // top at top.
                        g.drawString(line, x + left, y + top + i * metrics.height + metrics.ascent)
                    }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Children are placed at their left/top less the parent's scroll, so scrolled
                // content is drawn where it shows.
                paint(child, x + child.left - view.scrollX, y + child.top - view.scrollY)
            }
        }
        paint(root, 0, 0)
        g.dispose()
        // The path is relative to the working directory; its folder is made here.
        file.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
    }
}
