/*
 * Shows the idiom-guessing screen by hosting a GuessIdiomFragment in the activity's content
 * container, and logs an entry event. onCreate does not call the superclass directly. It wraps its
 * arguments in an AspectJ join point and passes them through a fixed chain: trackWithdrawPage,
 * then trackRedStart, then trackRedTask. Only the last step calls createContent, which runs
 * super.onCreate and builds the view. Each tracking step checks whether the object from getThis()
 * has the simple class name "HomeActivity". If so, it compares a day string stored in SpUtils with
 * AdConfig's current date, reports the previous day's click counters through EventTracker and
 * zeroes them. The companion object prepares the join point's static part before onCreate uses it.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.GuessIdiomFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.JoinPoint.StaticPart
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.EventTracker
import unnamed.WithdrawTrackerAspect

/**
 * 描述: 猜成语页面
 */
class GuessIdiomActivity : BaseFragmentActivity() {

    /**
     * Created on the first showFragment call and kept, so a later call reuses the same instance
     * instead of building a new one.
     */
    private var fragment: GuessIdiomFragment? = null

    /**
     * Every path through the chain must end in createContent, because that is the only place
     * super.onCreate runs, and Android fails an activity whose onCreate never calls the
     * superclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 依次经过提现、红包雨、任务列表埋点后再创建页面
        val joinPoint = JoinPointFactory.makeJP(joinPointStaticPart, this, this, savedInstanceState)
        // The same join point is handed over twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint; if makeJP returned anything else the cast would throw
        // ClassCastException.
        trackWithdrawPage(savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Places the fragment into R.id.content through replaceFragment; it is called after
     * setContentView so that the container exists.
     */
    private fun showFragment() {
        if (fragment == null) {
            fragment = GuessIdiomFragment()
        }
        replaceFragment(fragment!!, R.id.content)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Declared lateinit, so reading it before ajc_initAjc runs throws
         * UninitializedPropertyAccessException; the companion init block assigns it when the class
         * is initialized, which happens before the first onCreate.
         */
        private lateinit var joinPointStaticPart: StaticPart
        @JvmStatic
        private fun ajc_initAjc() {
            val factory = JoinPointFactory("GuessIdiomActivity.java", GuessIdiomActivity::class.java)
            // Describes the execution of onCreate(Bundle) returning void; every join point built
            // in onCreate reuses this static part.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.GuessIdiomActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24)
        }

        init {
            ajc_initAjc()
        }
    }

    /**
     * Final step of the chain; super.onCreate must come before the window flag and setContentView,
     * and FLAG_KEEP_SCREEN_ON keeps the display on while this screen is shown.
     */
    private fun createContent(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_fragment)

        showFragment()

        //埋点--进入猜成语页面
        EventTracker.getInstance().track(this, "count_into_chengyu")
    }

    /**
     * Bridges the red-start step to the red-task step by fetching the RedTaskTrackerAspect
     * instance and casting the join point.
     */
    private fun wrapRedTaskTrack(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        trackRedTask(savedInstanceState, joinPoint, RedTaskTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Last tracking step. On a day change it reports four task counters, each only when above
     * zero, and then zeroes them. It ends by calling createContent whichever branch ran.
     */
    private fun trackRedTask(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: RedTaskTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        // The date bookkeeping below runs only when the class name of the object returned by getThis()
        // is "HomeActivity". For any other class this step only forwards to createContent.
        val className = proceedingJoinPoint.getThis().javaClass.simpleName
        if (className == "HomeActivity") {
            // A missing key defaults to the current date, so it reads as today: the first run
            // never counts as a day change and only stores the date below.
            val savedDate = SpUtils.getString("red_task_cur_date", AdConfig.getCurrentDate())
            val currentDate = AdConfig.getCurrentDate()
            // An empty current date skips reporting and resetting. A saved "d1" against a current
            // "d2" reports the stored counts, while equal dates leave the counters to keep
            // growing.
            if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                val context = AppContext.instance
                val idiomCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                // Maps 1 to the one-time label, 2 to the two-time label and anything else to the
                // three-or-more label, so 5 gives the three-or-more one; 0 also lands there but is
                // filtered out by the check below.
                val signLabel = if (idiomCount != 1) if (idiomCount != 2) "点击去完成3次及以上" else "点击去完成2次" else "点击去完成1次"
                if (idiomCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-sign-click", signLabel)
                }
                val luckyCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                val luckyLabel = if (luckyCount != 1) if (luckyCount != 2) "点击去完成3次及以上" else "点击去完成2次" else "点击去完成1次"
                if (luckyCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-5sad-click", luckyLabel)
                }
                val groupCount = SpUtils.getInt("red_task_group_click_count", 0)
                val groupLabel = if (groupCount != 1) if (groupCount != 2) "点击去完成3次及以上" else "点击去完成2次" else "点击去完成1次"
                if (groupCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-30sad5-click", groupLabel)
                }
                val videoCount = SpUtils.getInt("red_task_video_click_count", 0)
                // Same mapping written as a when: a count of 2 reports the two-time label and 4
                // reports the three-or-more label.
                val defaultLabel = "点击去完成3次及以上"
                if (videoCount > 0) {
                    context.let {
                        val videoLabel = when (videoCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> defaultLabel
                        }
                        EventTracker.trackEvent(it, "redpacketrain-tasklist", "tasklist-30sad10-click", videoLabel)
                    }
                }
                // This clears the red-start counter and the red-task counters read above.
                SpUtils.putInt("red_start_click_count", 0)
                SpUtils.putInt("red_task_idiom_click_count", 0)
                SpUtils.putInt("red_task_lucky_click_count", 0)
                SpUtils.putInt("red_task_group_click_count", 0)
                SpUtils.putInt("red_task_video_click_count", 0)
            }
            // Runs on every HomeActivity pass, day change or not, so the next comparison is made
            // against today.
            SpUtils.putString("red_task_cur_date", AdConfig.getCurrentDate())
        }
        createContent(savedInstanceState, proceedingJoinPoint)
    }

    private fun wrapRedStartTrack(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        trackRedStart(savedInstanceState, joinPoint, RedStartTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Middle step. On a day change it reports the start count in five buckets: 1 to 4 exactly, and
     * 5 or more together, so 7 reports "5次及以上". It then zeroes the count and stores today under
     * its own date key before handing on to wrapRedTaskTrack.
     */
    private fun trackRedStart(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: RedStartTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        val className = proceedingJoinPoint.getThis().javaClass.simpleName
        if (className == "HomeActivity") {
            val savedDate = SpUtils.getString("red_start_cur_date", AdConfig.getCurrentDate())
            val currentDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                val context = AppContext.instance
                val startCount = SpUtils.getInt("red_start_click_count", 0)
                if (startCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-homepage", "redpacketrain-play-click", when (startCount) {
                        1 -> "1次"
                        2 -> "2次"
                        3 -> "3次"
                        4 -> "4次"
                        else -> "5次及以上"
                    })
                }
                // Cleared on every day change even when nothing was reported; trackRedTask clears
                // this counter again later in the same chain.
                SpUtils.putInt("red_start_click_count", 0)
            }
            SpUtils.putString("red_start_cur_date", AdConfig.getCurrentDate())
        }
        wrapRedTaskTrack(savedInstanceState, proceedingJoinPoint)
    }

    /**
     * First step. It reports two withdraw-page counters on a day change, each bucketed as 1, 2 or
     * three-or-more, so 3 and 10 both give "3次及以上". It uses its own date key, so its day change is
     * detected independently of the other two steps.
     */
    private fun trackWithdrawPage(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: WithdrawTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        val className = proceedingJoinPoint.getThis().javaClass.simpleName
        if (className == "HomeActivity") {
            val savedDate = SpUtils.getString("withdraw_cur_date", AdConfig.getCurrentDate())
            val currentDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                val context = AppContext.instance
                val earnCount = SpUtils.getInt("earn_money_click_count", 0)
                if (earnCount > 0) {
                    EventTracker.trackEvent(context, "earnmoney-click", "earnmoney-click-count", when (earnCount) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    })
                }
                // Each counter is zeroed right after its own report, whether or not it was above
                // zero.
                SpUtils.putInt("earn_money_click_count", 0)
                val extraCount = SpUtils.getInt("extra_click_count", 0)
                if (extraCount > 0) {
                    EventTracker.trackEvent(context, "cashoutpage-vedio-click", "count-vedio-click", when (extraCount) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    })
                }
                SpUtils.putInt("extra_click_count", 0)
            }
            SpUtils.putString("withdraw_cur_date", AdConfig.getCurrentDate())
        }
        // Continues the chain: trackRedStart leads to trackRedTask, which leads to createContent.
        wrapRedStartTrack(savedInstanceState, proceedingJoinPoint)
    }
}
