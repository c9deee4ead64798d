package com.obmeren.qr.whiz

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [read] gives a value ([tries] pauses of [pauseMs], about 10 s by default) and returns it. */
internal fun <T> waitFor(tries: Int = 200, pauseMs: Long = 50, read: () -> T?): T {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        // A non-null read ends the wait at once, before another pause.
        read()?.let { return it }
        Thread.sleep(pauseMs)
    }
    // Fails rather than returning null, so callers always get a T.
    throw AssertionError("timed out")
}
