/*
 * Plays a video from the app's assets or from a plain path onto a TextureView, scaled to cover the
 * whole view with its aspect ratio kept and the overflow cropped. playVideo reuses or creates a
 * MediaPlayer and waits until the view's surface exists. Then it sets the data source and starts
 * playback once the player is prepared. Each video size report feeds a transform that waits for
 * the view to be laid out. All work runs as coroutines on the main dispatcher, and each step is
 * wrapped in runCatching, so exceptions are dropped without notice.
 */
package com.obmeren.qr.whiz.widget

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.ViewTreeObserver
import com.obmeren.qr.whiz.QRWhizApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetsMediaPlayer {

    var mediaPlayer: MediaPlayer? = null
    val scope = CoroutineScope(Dispatchers.Main)
    private var playCompleteListener: (() -> Unit) = {}

    /**
     * Worked case: a 1920x1080 video in a 1080x1920 view gives scaleX 0.5625 and scaleY about
     * 1.78. The larger, scaleY, is used, so the width becomes about 3413 and it is shifted by
     * (1080 − 3413) / 2 ≈ −1167 to centre it.
     */
    private fun fitVideoToView(
        videoWidth: Int, videoHeight: Int, viewWidth: Int, viewHeight: Int, view: TextureView
    ) {
        val matrix = Matrix()

        // 计算视频和视图的宽高比
        val scaleX = viewWidth * 1.0f / videoWidth
        val scaleY = viewHeight * 1.0f / videoHeight

        // 抵消 TextureView 默认的拉伸
        matrix.preScale(videoWidth * 1.0f / viewWidth, videoHeight * 1.0f / viewHeight)

        // 根据宽高比调整
        if (scaleX >= scaleY) {
            matrix.preScale(scaleX, scaleX)
            // 平移到视图中央
            matrix.postTranslate(0f, (viewHeight - videoHeight * scaleX) / 2f)
        } else {
            matrix.preScale(scaleY, scaleY)
            // 平移到视图中央
            matrix.postTranslate((viewWidth - videoWidth * scaleY) / 2f, 0f)
        }

        view.setTransform(matrix)
        view.postInvalidate()
    }

    private suspend fun waitForSurface(
        assetsPath: String,
        player: MediaPlayer,
        isLooping: Boolean,
        textureView: TextureView?
    ) {
        // With no view, nothing is played and the player is never stored in mediaPlayer.
        if (textureView == null) {
            return
        }
        val surface = textureView.surfaceTexture
        if (textureView.isAvailable && surface != null) {
            setUpVideoPlayer(assetsPath, player, isLooping, surface, textureView)
        } else {
            // Playback then starts from this callback; it replaces any listener already set on the
            // view.
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, i: Int, i2: Int) {
                    setUpVideoPlayer(assetsPath, player, isLooping, surface, textureView)
                }

                override fun onSurfaceTextureSizeChanged(
                    surfaceTexture: SurfaceTexture,
                    i: Int,
                    i2: Int
                ) {

                }

                // Returning true lets the view release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

                }
            }
        }
    }

    private fun updateVideoTransform(videoWidth: Int, videoHeight: Int, view: TextureView?) {
        if (view == null) {
            return
        }
        if (view.width > 0 && view.height > 0) {
            fitVideoToView(videoWidth, videoHeight, view.width, view.height, view)
        } else {
            // Before layout, width and height are 0. The listener waits for the first pass with a
            // real size, applies the transform once, and then removes itself.
            view.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (view.width > 0 && view.height > 0) {
                        fitVideoToView(videoWidth, videoHeight, view.width, view.height, view)
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    fun release() {
        scope.launch(Dispatchers.Main) {
            runCatching {
                mediaPlayer?.release()
                // Clearing the field makes the next playVideo build a fresh player instead of
                // touching a released one.
                mediaPlayer = null
            }
        }
    }

    fun setPlayCompleteListener(listener: () -> Unit) {
        playCompleteListener = listener
    }

    fun playVideo(assetsPath: String, isLooping: Boolean, view: TextureView?) {
        scope.launch(Dispatchers.Main) {
            runCatching {
                mediaPlayer.let {
                    if (it != null) {
                        // reset returns the player to its idle state, the only state in which
                        // setDataSource may be called again.
                        if (it.isPlaying) {
                            it.stop()
                        }
                        it.reset()
                        waitForSurface(assetsPath, it, isLooping, view)
                    } else {
                        val mediaPlayer = MediaPlayer()
                        waitForSurface(assetsPath, mediaPlayer, isLooping, view)
                    }
                }
            }
        }
    }

    private fun setUpVideoPlayer(
        path: String, player: MediaPlayer, isLooping: Boolean, texture: SurfaceTexture,
        view: TextureView
    ) {
        scope.launch(Dispatchers.Main) {
            runCatching {
                player.setOnVideoSizeChangedListener { mp, width, height ->
                    updateVideoTransform(width, height, view)
                }
                if (path.startsWith("assets://")) {
                    with(QRWhizApplication.application.assets.openFd(path.replace("assets://", ""))) {
                        player.setDataSource(fileDescriptor, startOffset, length)
                    }
                } else {
                    player.setDataSource(path)
                }
                player.isLooping = isLooping
                player.prepareAsync()
                player.setSurface(Surface(texture))
                player.setOnCompletionListener {
                    playCompleteListener.invoke()
                }
                player.setOnPreparedListener {
                    it.start()
                }
                // The player is stored only here, once its surface is ready; release and the next
                // playVideo act on this field.
                mediaPlayer = player
            }
        }
    }


}
