/*
 * Hosts a full-size TextureView inside a FrameLayout and plays video into it through one
 * AssetsMediaPlayer, releasing that player when the view leaves the window. The TextureView is
 * added only in onFinishInflate, so calling playVideo earlier passes a null view and nothing is
 * shown.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

class AssetsVideoView(context: Context, attributeSet: AttributeSet): FrameLayout(context, attributeSet) {

    private var videoTextureView: TextureView? = null
    private val assetsMediaPlayer: AssetsMediaPlayer
    private var playCompleteListener: (() -> Unit) = {}

    init {
        assetsMediaPlayer = AssetsMediaPlayer()
    }

    private fun addTextureView() {
        var view = videoTextureView
        if (view != null) {
            view.visibility = VISIBLE
        } else {
            // addView without params attaches this layout's default params, which the cast relies
            // on. Width and height are then set to MATCH_PARENT so the video fills the frame.
            view = TextureView(context).let {
                addView(it)
                (it.layoutParams as LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.let { params ->
                    it.layoutParams = params
                }
                it
            }
        }
        videoTextureView = view
    }

    override fun onDetachedFromWindow() {
        assetsMediaPlayer.release()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addTextureView()
    }

    fun playVideo(assetsPath: String, isLooping: Boolean) {
        // The current listener is handed over at play time, so setPlayCompleteListener must be
        // called before playVideo to apply to that playback.
        assetsMediaPlayer.setPlayCompleteListener(playCompleteListener)
        assetsMediaPlayer.playVideo(assetsPath, isLooping, videoTextureView)
    }

    fun setPlayCompleteListener(listener: () -> Unit) {
        playCompleteListener = listener
    }

}
