package soltevan

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThrottleTest {
    /**
     * Must be the same tag key that throttle stores the last tap time under.
     */
    private val tag = -2076695469

    @Test
    fun secondTapInsideTheWindowIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        // false lets a tap through; true drops it. The first tap passes and stamps the time.
        assertFalse(view.throttleDefault())
        assertTrue(view.throttleDefault())
        assertTrue(view.throttle(10_000L))

        // once the 500 ms default window has passed, the tap counts again
        view.setTag(tag, System.currentTimeMillis() - 600L)
        assertFalse(view.throttleDefault())

        // a last tap stamped in the future (clock set back) resets the stamp and lets the tap through
        view.setTag(tag, System.currentTimeMillis() + 60_000L)
        assertFalse(view.throttleDefault())
        // A stamp in the future is reset to 0, so the clock being set back cannot block taps.
        assertEquals(0L, view.getTag(tag))
    }
}
