/*
 * Keeps one looping MediaPlayer for the answer background track, created on the first play and
 * reused by later play and pause calls.
 */
package unnamed

import android.media.MediaPlayer
import com.garrilix.answer.R
import com.garrilix.common.app.AppContext

/**
 * 千元答题背景音乐：循环播放，用户在页面上关掉音乐开关（KEY_OPEN_ANSWER_MUSIC）时不播放
 */
object BgMusicPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play() {
        if (!SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) return
        // If MediaPlayer.create returns null, play returns silently and the next call tries again.
        val mediaPlayer = player ?: MediaPlayer.create(AppContext.context, R.raw.answer_bg_music)
            ?.apply { isLooping = true }?.also { player = it } ?: return
        if (!mediaPlayer.isPlaying) mediaPlayer.start()
    }

    @JvmStatic
    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }
}
