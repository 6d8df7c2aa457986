package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture's URL into an ImageView for the binding classes; the given drawable shows while
 * it loads, when it fails and when there is no URL.
 */
object ImageBindingAdapter {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder)
            return
        }
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
