package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads a picture (a URL or path, a Bitmap or a resource id) into an ImageView through Glide,
 * tied to the view's lifecycle; the context the callers pass is not needed for that. With a
 * radius above 0 (px) the corners are rounded.
 */
object ImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) {
        val request = Glide.with(imageView).load(model)
        if (radius > 0) request.transform(RoundedCorners(radius)).into(imageView) else request.into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) = load(context, model, imageView, radius)

    @JvmStatic
    @JvmOverloads
    fun loadInto(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) = load(context, model, imageView, radius)

    @JvmStatic
    @JvmOverloads
    fun loadRoundImage(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) = load(context, model, imageView, radius)

    @JvmStatic
    @JvmOverloads
    fun loadResId(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) = load(context, model, imageView, radius)

    @JvmStatic
    @JvmOverloads
    fun loadBitmap(context: Any?, model: Any?, imageView: ImageView, radius: Int = 0) = load(context, model, imageView, radius)

    /** The radius in dp. */
    @JvmStatic
    fun loadRounded(context: Any?, model: Any?, imageView: ImageView, radiusDp: Float) =
        load(context, model, imageView, DensityUtils.dp(radiusDp))
}
