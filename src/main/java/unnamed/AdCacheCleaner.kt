package unnamed

import com.bumptech.glide.Glide
import com.garrilix.common.app.AppContext

/**
 * Frees the image memory cache: when the app goes to the background, around each reward video, and
 * at the quiz screens' steps (a tap, the lucky pack, a wrong answer, a reset), which call it under
 * the names below.
 */
object AdCacheCleaner {

    @JvmStatic
    fun clean() {
        Glide.get(AppContext.appContext).clearMemory()
    }

    @JvmStatic
    fun clear() = clean()

    @JvmStatic
    fun clearCache() = clean()

    fun reset() = clean()

    fun start() = clean()

    fun resume() = clean()

    fun release() = clean()

    fun onInteract() = clean()

    fun onLuckyShow() = clean()

    fun onWrongShow() = clean()

    fun onReset() = clean()
}
