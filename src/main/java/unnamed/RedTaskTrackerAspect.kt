/*
 * When HomeActivity runs the woven code on a new day, reports each of four red-envelope rain task
 * click counters from the previous saved day and zeroes them; the saved day is rewritten on every
 * call.
 */
package unnamed

import android.text.TextUtils
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.AdConfig
import org.aspectj.lang.JoinPoint

/**
 * 切面：红包雨任务列表点击次数（每天上报一次）。织入的 onCreate 执行 [report]：只在 HomeActivity 上，
 * 日期变了时上报各任务前一天的点击次数
 */
class RedTaskTrackerAspect private constructor() {

    fun report(joinPoint: JoinPoint) {
        if (joinPoint.getThis().javaClass.simpleName != "HomeActivity") return
        // With no saved date the default is today, so the first run only stores the date and
        // reports nothing.
        val savedDate = SpUtils.getString("red_task_cur_date", AdConfig.getCurrentDate())
        val currentDate = AdConfig.getCurrentDate()
        if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
            // Each pair maps a stored counter key to the action name its event is sent under.
            for ((key, action) in listOf("red_task_idiom_click_count" to "tasklist-sign-click", "red_task_lucky_click_count" to "tasklist-5sad-click",
                    "red_task_group_click_count" to "tasklist-30sad5-click", "red_task_video_click_count" to "tasklist-30sad10-click")) {
                val count = SpUtils.getInt(key, 0)
                if (count > 0) {
                    EventTracker.trackEvent(AppContext.instance, "redpacketrain-tasklist", action,
                        if (count == 1) "点击去完成1次" else if (count == 2) "点击去完成2次" else "点击去完成3次及以上")
                }
                SpUtils.putInt(key, 0)
            }
            // Each task counter is reset after reporting; red_start_click_count is reset here too.
            SpUtils.putInt("red_start_click_count", 0)
        }
        SpUtils.putString("red_task_cur_date", AdConfig.getCurrentDate())
    }

    companion object {
        private val instance = RedTaskTrackerAspect()

        @JvmStatic
        fun aspectOf(): RedTaskTrackerAspect = instance
    }
}
