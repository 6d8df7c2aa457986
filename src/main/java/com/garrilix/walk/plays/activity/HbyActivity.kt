/*
 * Shows a full-screen red-packet-rain page by hosting an HbyFragment that receives the launching
 * intent's "url" extra. onCreate wraps its arguments in an AspectJ join point and sends them
 * through trackWithdrawPage, trackRedStart and trackRedTask, in that order. Only trackRedTask's
 * call to createContent runs super.onCreate, sets up the window and adds the fragment. Each step
 * checks whether getThis() has the simple class name "HomeActivity". If so, it uses its own date
 * key in SpUtils to report the previous day's click counters through EventTracker once per day
 * change, and then zeroes them. The companion object prepares the join point's static part before
 * onCreate uses it.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.HbyFragment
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
 *@Desc: 红包雨
 */


class HbyActivity : BaseFragmentActivity() {
    /**
     * Built lazily in showFragment; the arguments bundle is attached to this instance before it is
     * placed in the container.
     */
    private var fragment: HbyFragment? = null


    /**
     * Must reach createContent for super.onCreate to happen, since nothing else here calls the
     * superclass's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 依次经过提现、红包雨、任务列表埋点后再创建页面
        val joinPoint = JoinPointFactory.makeJP(joinPointStaticPart, this, this, savedInstanceState)
        // The join point object goes on both as JoinPoint and, through a cast, as
        // ProceedingJoinPoint; any other type would make the cast throw ClassCastException.
        trackWithdrawPage(savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Copies only the "url" extra into a fresh Bundle. When getIntent() is null the fragment gets
     * no arguments at all, and when the extra is absent the key maps to null.
     */
    private fun showFragment() {
        if (fragment == null) {
            fragment = HbyFragment()
        }
        val bundle = Bundle()
        val intent = intent
        if (intent != null) {
            bundle.putString("url", intent.getStringExtra("url"))
            fragment!!.arguments = bundle
        }
        replaceFragment(fragment!!, R.id.content)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object {
        /**
         * Assigned by the companion init block during class initialization; reading it earlier
         * would throw UninitializedPropertyAccessException.
         */
        private lateinit var joinPointStaticPart: StaticPart
        @JvmStatic
        private fun ajc_initAjc() {
            val factory = JoinPointFactory("HbyActivity.java", HbyActivity::class.java)
            // Static description of onCreate(Bundle) returning void, reused by every join point
            // made in onCreate.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.HbyActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 25)
        }

        init {
            ajc_initAjc()
        }
    }

    /**
     * super.onCreate has to run first. requestWindowFeature must come before setContentView, which
     * otherwise throws AndroidRuntimeException. FLAG_FULLSCREEN hides the status bar for this
     * page.
     */
    private fun createContent(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_fragment)
        showFragment()
    }

    /**
     * Looks up the RedStartTrackerAspect instance and casts the join point for the next step.
     */
    private fun wrapRedStartTrack(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        trackRedStart(savedInstanceState, joinPoint, RedStartTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Reports the start count in the buckets 1, 2, 3, 4 and five-or-more, so 6 reports "5次及以上",
     * then zeroes it; the date key is rewritten on every HomeActivity pass.
     */
    private fun trackRedStart(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: RedStartTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        // Date bookkeeping runs only when the class name of the object from getThis() is "HomeActivity".
        // Otherwise the step just forwards.
        val className = proceedingJoinPoint.getThis().javaClass.simpleName
        if (className == "HomeActivity") {
            // A missing date key defaults to today, so the first launch only stores the date and
            // reports nothing.
            val savedDate = SpUtils.getString("red_start_cur_date", AdConfig.getCurrentDate())
            val currentDate = AdConfig.getCurrentDate()
            // An empty current date suppresses reporting and reset, but the date key is still
            // overwritten below.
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
                SpUtils.putInt("red_start_click_count", 0)
            }
            SpUtils.putString("red_start_cur_date", AdConfig.getCurrentDate())
        }
        // Hands on whether or not the branch ran, which keeps the chain intact.
        wrapRedTaskTrack(savedInstanceState, proceedingJoinPoint)
    }


    /**
     * Casts the join point and fetches the RedTaskTrackerAspect instance for the last tracking
     * step.
     */
    private fun wrapRedTaskTrack(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        trackRedTask(savedInstanceState, joinPoint, RedTaskTrackerAspect.aspectOf(), joinPoint as ProceedingJoinPoint)
    }

    /**
     * Last step. On a day change it reports four task counters, each only when positive, then
     * zeroes them along with the red-start counter. After that it calls createContent.
     */
    private fun trackRedTask(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: RedTaskTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        val className = proceedingJoinPoint.getThis().javaClass.simpleName
        if (className == "HomeActivity") {
            val savedDate = SpUtils.getString("red_task_cur_date", AdConfig.getCurrentDate())
            val currentDate = AdConfig.getCurrentDate()
            if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                val context = AppContext.instance
                val idiomCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                // The buckets are 1, 2 and everything else; 0 falls into the last bucket but is
                // never sent because of the check below.
                val signLabel = when (idiomCount) {
                    1 -> "点击去完成1次"
                    2 -> "点击去完成2次"
                    else -> "点击去完成3次及以上"
                }
                if (idiomCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-sign-click", signLabel)
                }
                val luckyCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                val luckyLabel = when (luckyCount) {
                    1 -> "点击去完成1次"
                    2 -> "点击去完成2次"
                    else -> "点击去完成3次及以上"
                }
                if (luckyCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-5sad-click", luckyLabel)
                }
                val groupCount = SpUtils.getInt("red_task_group_click_count", 0)
                val groupLabel = when (groupCount) {
                    1 -> "点击去完成1次"
                    2 -> "点击去完成2次"
                    else -> "点击去完成3次及以上"
                }
                if (groupCount > 0) {
                    EventTracker.trackEvent(context, "redpacketrain-tasklist", "tasklist-30sad5-click", groupLabel)
                }
                val videoCount = SpUtils.getInt("red_task_video_click_count", 0)
                // Starts as the three-or-more label and is overwritten only for 1 or 2, so 3 and 9
                // both keep it.
                var videoLabel = "点击去完成3次及以上"
                if (videoCount > 0) {
                    context.let {
                        when (videoCount) {
                            1 -> videoLabel = "点击去完成1次"
                            2 -> videoLabel = "点击去完成2次"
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
            // Stored on every HomeActivity pass, so the next launch compares against today.
            SpUtils.putString("red_task_cur_date", AdConfig.getCurrentDate())
        }
        // Reached on both branches, so super.onCreate always runs at the end of the chain.
        createContent(savedInstanceState, joinPoint)
    }


    // 提现页面埋点
    private fun trackWithdrawPage(savedInstanceState: Bundle?, joinPoint: JoinPoint?, aspectInstance: WithdrawTrackerAspect, proceedingJoinPoint: ProceedingJoinPoint) {
        // Each withdraw counter is bucketed as 1, 2 or three-or-more, so 4 reports "3次及以上". On
        // every day change the counters are zeroed, so the next day starts from zero.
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
                // The reset sits outside the positive-count check, so the counter is cleared even
                // when nothing was sent.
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
        // Passes the plain join point on; wrapRedStartTrack casts it back to ProceedingJoinPoint.
        wrapRedStartTrack(savedInstanceState, joinPoint)
    }
}
