package gk97

import adstate.AdState

/** What keeps the hot-start screen away: a full-screen ad that is still on screen. */
object Blocker {
    /**
     * True only while AdState reports a full-screen ad showing.
     */
    @JvmStatic
    fun isBlocked(): Boolean = AdState.isAdShowing()
}
