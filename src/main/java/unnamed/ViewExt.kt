package unnamed

import android.app.Activity
import android.os.SystemClock
import android.view.View

/*
 * Click listeners that ignore repeated taps: a tap counts only when at least interval ms have
 * passed since the last tap that counted on the same view. The callers use many names for it;
 * click does the work.
 */

fun <T : View> T.click(interval: Long = 500L, action: (T) -> kotlin.Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action(this)
        }
    }
}

fun <T : View> T.bindClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.clickDebounced(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.clickThrottle(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.clickWithTrigger(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.onClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.setOnClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.setOnClickDebounced(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.setOnSafeClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.singleClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

fun <T : View> T.throttleClick(interval: Long = 500L, action: (T) -> kotlin.Unit) = click(interval, action)

/** Sets the top padding and keeps the others. */
fun View.applyTopPadding(top: Int) = WindowInsetsHelper.applyTopPadding(this, top)

/** dp to pixels. */
val Int.dp: Int
    get() = DensityUtils.dp(this)

/** dp to pixels, keeping the fraction. */
fun Float.dp2px(): Float = DensityUtils.dpF(this)

fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)

/** A transparent status bar that the content is drawn under. */
fun immersive(activity: Activity?) = StatusBarHelper.immersive(activity)

/** True while the activity exists and is neither finishing nor destroyed. */
fun Activity?.isAlive(): Boolean = this != null && !isFinishing && !isDestroyed

fun Activity?.isActive(): Boolean = isAlive()
