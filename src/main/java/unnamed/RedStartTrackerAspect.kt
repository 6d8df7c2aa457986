/*
 * Reports the stored red-envelope rain start click count once per day when HomeActivity runs the
 * woven code, then zeroes it; the saved day is rewritten on every call.
 */
package unnamed

import android.text.TextUtils
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.AdConfig
import org.aspectj.lang.JoinPoint

/**
 * 切面：红包雨开始点击次数（每天上报一次）。织入的 onCreate 执行 [report]：只在 HomeActivity 上，
 * 日期变了时上报并清零前一天的计数
 */
class RedStartTrackerAspect private constructor() {

    fun report(joinPoint: JoinPoint) {
        if (joinPoint.getThis().javaClass.simpleName != "HomeActivity") return
        // Defaulting to today means the first run, with no saved date, reports nothing and only
        // stores the date.
        val savedDate = SpUtils.getString("red_start_cur_date", AdConfig.getCurrentDate())
        val currentDate = AdConfig.getCurrentDate()
        if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
            val startCount = SpUtils.getInt("red_start_click_count", 0)
            // A count of 0 sends nothing; 3 sends "3次", 7 sends "5次及以上".
            if (startCount > 0) {
                EventTracker.trackEvent(AppContext.instance, "redpacketrain-homepage", "redpacketrain-play-click",
                    if (startCount < 5) "${startCount}次" else "5次及以上")
            }
            SpUtils.putInt("red_start_click_count", 0)
        }
        SpUtils.putString("red_start_cur_date", AdConfig.getCurrentDate())
    }

    companion object {
        private val instance = RedStartTrackerAspect()

        @JvmStatic
        fun aspectOf(): RedStartTrackerAspect = instance
    }
}
