/*
 * Tests the guide's camera page on its own. cameraPage() builds GuideActivity, moves it to page 1
 * and binds that page's view. answer() checks that the last permission request asked for the
 * camera only, then replies with the given result. Granting the camera leads to MainActivity being
 * started within three seconds of looper time. After two refusals, the third tap on Allow starts
 * the system's app details screen and nothing else.
 */
package com.obmeren.qr.whiz.start

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.obmeren.qr.whiz.ui.activity.GuideActivity
import com.obmeren.qr.whiz.ui.activity.MainActivity
import com.obmeren.qr.whiz.ui.fragment.guide.Guide2Fragment
import databinding.FragmentGuide2Binding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The guide's camera page: it asks for the camera, offers the app's settings after two refusals. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun cameraPage(): Pair<GuideActivity, FragmentGuide2Binding> {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Index 1 is the pager's second page, and the idle lets its fragment be created before it
        // is looked up.
        guide.setPage(1)
        shadowOf(Looper.getMainLooper()).idle()
        val page = guide.supportFragmentManager.fragments.filterIsInstance<Guide2Fragment>().single()
        return guide to FragmentGuide2Binding.bind(page.requireView())
    }

    private fun GuideActivity.answer(result: Int) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // A granted answer also grants the permission in the shadow app, so the page's later
        // checks see it; a denied answer leaves it ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun allowingTheCameraFinishesTheGuideIntoMain() {
        val (guide, page) = cameraPage()
        page.allowButton.performClick()
        guide.answer(PackageManager.PERMISSION_GRANTED)
        // Three seconds of looper time let a delayed start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterTwoRefusalsAllowOpensTheAppsSettings() {
        // the device's Settings app, which shows an app's details
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
        // Gives the details intent an activity to resolve to, as a device's Settings app would.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        val (guide, page) = cameraPage()
        repeat(2) {
            page.allowButton.performClick()
            guide.answer(PackageManager.PERMISSION_DENIED)
        }
        // Drains every activity started so far, so the next read returns only what the third tap
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        page.allowButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Exactly one activity is started by that tap.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
