package unnamed

import android.view.View

/** View sizing, as WindowInsetsHelper does it. */
object ViewUtils {
    @JvmStatic
    fun setViewHeight(view: View, height: Int) = WindowInsetsHelper.setViewHeight(view, height)
}
