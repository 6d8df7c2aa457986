package unnamed

import android.media.AudioAttributes
import android.media.SoundPool

/** The app's sound pool: its streams are paused while a page is hidden and resumed after. */
object SoundPoolUtil {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()

    @JvmStatic
    fun startPool() = soundPool.autoResume()

    @JvmStatic
    fun pausePool() = soundPool.autoPause()
}
