/*
 * Plays an audio file from a URL in a player view. The first play(url) downloads the file into the
 * cache directory on a new thread, prepares a fresh MediaPlayer and starts it, and later calls
 * resume from the saved position. setUped records whether a prepared player exists, and
 * audioPausePos holds the offset that play() seeks to. pause, stop and whenFinished swap the
 * start, pause and stop buttons and either keep or reset that offset. View changes go through
 * runOnUiThread because play(url) runs off the main thread.
 */
package nl.syrorix.helper

import android.app.Activity
import android.media.MediaPlayer
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show
import nl.syrorix.webservice.base.Webservice

class RadioPlayer(var context: Activity, var playerView: ViewGroup) {

    var mediaPlayer: MediaPlayer? = null
    /**
     * Offset in milliseconds that play() seeks to; pause() sets it, while stop() and
     * whenFinished() reset it to 0.
     */
    var audioPausePos = 0
    /**
     * True once a download succeeded and the player was prepared; set back to false by stop(true)
     * or by a failed setup.
     */
    var setUped = false

    fun play(url: String) {
        // prepare() is synchronous, so running it on this thread keeps the download and the
        // preparation off the caller's thread.
        Thread {
            when {
                !setUped -> {
                    context.runOnUiThread {
                        playerView.findViewById<ProgressBar>(R.id.mpProgress).show()
                        playerView.findViewById<ImageView>(R.id.btnMediaStart).hide()
                        playerView.findViewById<ImageView>(R.id.btnMediaStop).setOnClickListener {
                            stop()
                        }
                        playerView.findViewById<ImageView>(R.id.btnMediaPause).setOnClickListener {
                            pause()
                        }
                    }
                    // Releases any earlier player before a new one is created.
                    killMediaPlayer()
                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.setOnCompletionListener {
                        whenFinished()
                    }
                    try {
                        // A null result skips setup and leaves setUped false, so the next call
                        // tries the download again.
                        Webservice.downloadFile(url, context.cacheDir, "newMp3", "mp3")?.let {
                            setUped = true
                            mediaPlayer?.setOnPreparedListener {
                                playerView.findViewById<ProgressBar>(R.id.mpProgress).hide()
                            }
                            mediaPlayer?.setDataSource(it.path)
                            mediaPlayer?.prepare()
                            play()
                        }
                    } catch (e: Exception) {
                        // A failed download or an unplayable file leaves the player as before the
                        // first play, so the next call retries.
                        setUped = false
                        whenFinished()
                    }
                }
                else -> {
                    // Already prepared: resumes from audioPausePos without downloading again.
                    play()
                }
            }
        }.start()
    }

    fun play() {
        try {
            // Seeking first makes a paused track continue where pause() left off; an offset of 0
            // starts from the beginning.
            mediaPlayer?.seekTo(audioPausePos)
            mediaPlayer?.start()
            context.runOnUiThread {
                playerView.findViewById<ImageView>(R.id.btnMediaPause).show()
                playerView.findViewById<ImageView>(R.id.btnMediaStart).hide()
                playerView.findViewById<ImageView>(R.id.btnMediaStop).show()
            }
        }
        catch (e:Exception){ }
    }

    /**
     * Has no effect unless the player is playing; the position is saved before pausing so play()
     * can resume there.
     */
    fun pause() {
        when (mediaPlayer?.isPlaying) {
            true -> {
                context.runOnUiThread {
                    playerView.findViewById<ImageView>(R.id.btnMediaPause).hide()
                    playerView.findViewById<ImageView>(R.id.btnMediaStart).show()
                    playerView.findViewById<ImageView>(R.id.btnMediaStop).hide()
                }
                audioPausePos = mediaPlayer?.currentPosition ?: 0
                mediaPlayer?.pause()
            }
            else -> {}
        }
    }

    /**
     * Has no effect unless playing. With kill false the player pauses but the offset resets to 0,
     * so the next play() starts over. With kill true the player is also released and setUped is
     * cleared, so the next play(url) downloads again.
     */
    fun stop(kill: Boolean = false) {
        when (mediaPlayer?.isPlaying) {
            true -> {
                context.runOnUiThread {
                    playerView.findViewById<ImageView>(R.id.btnMediaPause).hide()
                    playerView.findViewById<ImageView>(R.id.btnMediaStart).show()
                    playerView.findViewById<ImageView>(R.id.btnMediaStop).hide()
                }
                when (kill) {
                    false -> mediaPlayer?.pause()
                    else -> {
                        mediaPlayer?.stop()
                        setUped = false
                        killMediaPlayer()
                    }
                }
                audioPausePos = 0
            }
            else -> {}
        }
    }

    /**
     * Called by the completion listener and by the failure path; it resets the offset and restores
     * the idle buttons and the hidden progress bar.
     */
    fun whenFinished() {
        audioPausePos = 0
        context.runOnUiThread {
            playerView.findViewById<ImageView>(R.id.btnMediaPause).hide()
            playerView.findViewById<ImageView>(R.id.btnMediaStart).show()
            playerView.findViewById<ImageView>(R.id.btnMediaStop).hide()
            playerView.findViewById<ProgressBar>(R.id.mpProgress).hide()
        }
    }

    /**
     * Release errors are only logged, and the field keeps the released instance until play(url)
     * assigns a new player.
     */
    internal fun killMediaPlayer() {
        if (mediaPlayer != null) try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
