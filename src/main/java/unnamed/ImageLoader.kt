package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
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

    @JvmStatic
    fun getInstance(): ImageLoader = this

    private val loads = HashMap<String, ViewTarget<ImageView, Drawable>>()

    /**
     * Loads an ad picture at the given size in px (0 for the view's own) and tells the callback
     * when it is shown or can't be.
     */
    fun loadImage(url: String, imageView: ImageView, width: Int, height: Int, callback: RenderCallback?) {
        var request = Glide.with(imageView).load(url)
        if (width > 0 && height > 0) request = request.override(width, height)
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                loads.remove(url)
                callback?.onRenderFailed()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loads.remove(url)
                callback?.onRenderSuccess(System.currentTimeMillis())
                return false
            }
        })
        loads[url] = request.into(imageView)
    }

    /**
     * Drops the load of that picture if it has not finished.
     */
    fun cancelLoad(url: String) {
        val target = loads.remove(url) ?: return
        if (target.request?.isComplete == false) Glide.with(target.view).clear(target)
    }
}
