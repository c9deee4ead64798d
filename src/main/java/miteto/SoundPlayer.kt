package miteto

import android.content.Context
import android.media.MediaPlayer

object SoundPlayer {
    fun playAsset(context: Context, filePath: String) {
        val player = MediaPlayer()
        val afd = context.assets.openFd(filePath)
        player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // Preparation is asynchronous, so playback starts in the prepared callback rather than
        // immediately. The asset descriptor is not closed here; the player is released once
        // playback completes.
        player.setOnCompletionListener { it.release() }
        player.prepareAsync()
        player.setOnPreparedListener { startPlayer(it) }
    }

    fun startPlayer(player: MediaPlayer) {
        player.start()
    }
}
