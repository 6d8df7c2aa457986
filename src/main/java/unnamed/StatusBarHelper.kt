/*
 * Drives an activity's status bar through ImmersionBar in two ways, transparent or with dark
 * icons, and reads the bar's height; each other Activity method forwards to one of those two.
 * setStatusBars does the transparent setup by hand on a bare Window.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar

/**
 * Status bar setup through ImmersionBar. The callers use many names for two things: a transparent
 * status bar that the content is drawn under, and dark status bar icons for light pages. A null
 * activity is passed over.
 */
object StatusBarHelper {

    @JvmStatic
    fun setTransparent(activity: Activity?) {
        // The elvis return skips a null activity; the builder's settings take effect at init().
        ImmersionBar.with(activity ?: return).transparentStatusBar().init()
    }

    @JvmStatic
    fun setLightMode(activity: Activity?) {
        // Only the icon colour is requested here; a transparent bar takes a separate
        // setTransparent call.
        ImmersionBar.with(activity ?: return).statusBarDarkFont(true).init()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = if (context == null) 0 else ImmersionBar.getStatusBarHeight(context)

    /** For a dialog's window, which ImmersionBar does not take. */
    @JvmStatic
    fun setStatusBars(window: Window?) {
        window ?: return
        // The window draws its status bar background only while this flag is set, which lets the
        // transparent statusBarColor below show through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lays the content out under the status bar; LAYOUT_STABLE keeps the
        // insets it receives the same when system bars are shown or hidden.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * This name and the nine after it forward to setTransparent, so all ten behave the same,
     * including skipping a null activity.
     */
    @JvmStatic
    fun setTranslucent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun translucent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun makeTranslucent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun immersive(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun adjust(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setStatusBar(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun initStatusBar(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun applyStatusBar(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setup(activity: Activity?) = setTransparent(activity)

    /**
     * These seven names, updateStatusBar and refreshStatusBar among them, only set dark icons and
     * never make the bar transparent.
     */
    @JvmStatic
    fun setLight(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun setDarkStatusIcon(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun setStatusBarDarkFont(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun setLightStatusBar(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun updateStatusBar(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun refreshStatusBar(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun applyStatusBarStyle(activity: Activity?) = setLightMode(activity)

    /**
     * Both height aliases forward to getStatusBarHeight, so a null context gives 0 here too.
     */
    @JvmStatic
    fun getHeight(context: Context?): Int = getStatusBarHeight(context)

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)
}
