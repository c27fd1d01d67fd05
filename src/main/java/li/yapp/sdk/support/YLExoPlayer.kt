/*
 * Builds ExoPlayer instances configured by video type.
 */
package li.yapp.sdk.support

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import timber.log.Timber

class YLExoPlayer {

    companion object {

        enum class VideoType {
            /** Point card background: muted and looping. */
            PointVideo
        }

        /** Creates a player for [url] that reports to [listener] and starts as soon as it is ready. */
        fun createPlayer(
            context: Context,
            url: String,
            mimeType: String,
            listener: Player.EventListener,
            videoType: VideoType
        ): SimpleExoPlayer {
            Timber.d("[createPlayer] url=$url, mimeType=$mimeType, videoType=$videoType")
            return SimpleExoPlayer(context).apply {
                // The listener is added before prepare, so it sees the first state changes.
                addListener(listener)
                if (videoType == VideoType.PointVideo) {
                    setVolume(0f)
                    setRepeatMode(Player.REPEAT_MODE_ALL)
                }
                // Set before prepare, so playback starts as soon as the player is ready; the
                // caller owns the returned player and must release it.
                playWhenReady = true
                prepare()
            }
        }
    }
}
