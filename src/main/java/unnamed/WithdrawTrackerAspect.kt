/*
 * Keeps the last seen date and two click counters in SpUtils. On a HomeActivity onCreate after the
 * date changes, it reports each nonzero counter in buckets and then zeroes both. aspectOf gives
 * the woven code one shared instance.
 */
package unnamed

import android.text.TextUtils
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.AdConfig
import org.aspectj.lang.JoinPoint

/**
 * 切面：提现页点击次数（每天上报一次）。织入的 onCreate 执行 [report]：只在 HomeActivity 上，
 * 日期变了时上报并清零前一天的计数
 */
class WithdrawTrackerAspect private constructor() {

    fun report(joinPoint: JoinPoint) {
        if (joinPoint.getThis().javaClass.simpleName != "HomeActivity") return
        // On the very first run nothing is stored yet, so the default is today's date and nothing
        // is reported.
        val savedDate = SpUtils.getString("withdraw_cur_date", AdConfig.getCurrentDate())
        val currentDate = AdConfig.getCurrentDate()
        if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
            //赚钱按钮点击统计
            val earnCount = SpUtils.getInt("earn_money_click_count", 0)
            if (earnCount > 0) {
                // Counts map to buckets: 1 gives "1", 2 gives "2", and 5 gives the three-or-more
                // label.
                EventTracker.trackEvent(AppContext.instance, "earnmoney-click", "earnmoney-click-count",
                    if (earnCount == 1) "1" else if (earnCount == 2) "2" else "3次及以上")
            }
            SpUtils.putInt("earn_money_click_count", 0)
            //提现页视频点击统计
            val extraCount = SpUtils.getInt("extra_click_count", 0)
            if (extraCount > 0) {
                EventTracker.trackEvent(AppContext.instance, "cashoutpage-vedio-click", "count-vedio-click",
                    if (extraCount == 1) "1" else if (extraCount == 2) "2" else "3次及以上")
            }
            SpUtils.putInt("extra_click_count", 0)
        }
        // The date is rewritten on every HomeActivity call, so the next report waits until the
        // date changes again.
        SpUtils.putString("withdraw_cur_date", AdConfig.getCurrentDate())
    }

    companion object {
        private val instance = WithdrawTrackerAspect()

        @JvmStatic
        fun aspectOf(): WithdrawTrackerAspect = instance
    }
}
