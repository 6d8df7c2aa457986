/*
 * Hosts DayAtmFragment in a full-screen activity. Before that setup runs, onCreate is routed
 * through a fixed chain of companion helpers that may report earlier click counters. onCreate
 * builds a join point from the shared static part and passes it to trackWithdrawClicks. That calls
 * trackRedStartClicks, which calls trackRedTaskClicks, which ends in createActivityContent, the
 * only place super.onCreate runs. Each tracker compares a stored date with the current date
 * through SpUtils and AdConfig; on a change it sends one EventTracker event per positive counter,
 * zeroes the counters and stores the new date. No step may return early, or super.onCreate is
 * never reached.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.CircleLotteryFragment

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

import unnamed.JoinPointFactory
import unnamed.WithdrawTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.EventTracker
import unnamed.RedStartTrackerAspect

class CircleLotteryActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Assigned once when the companion initializes and shared by every onCreate call as the
         * description of the intercepted method.
         */
        private var onCreateStaticPart: JoinPoint.StaticPart? = null

        init {
            // Runs on first use of the companion, so onCreateStaticPart is set before any
            // instance's onCreate reads it.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // The signature built here names onCreate with one Bundle parameter called
            // savedInstanceState and a void return, matching the override below.
            val factory = JoinPointFactory("CircleLotteryActivity.java", CircleLotteryActivity::class.java)
            // 获得一个切点
            onCreateStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("4", "onCreate", "com.garrilix.walk.plays.activity.CircleLotteryActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 21)
        }

        /**
         * Third link of the chain, called from trackRedStartClicks: it looks up the
         * RedTaskTrackerAspect instance and forwards the same join point, cast to
         * ProceedingJoinPoint, to trackRedTaskClicks.
         */
        private fun advanceToRedTaskTrack(activity: CircleLotteryActivity, savedInstanceState: Bundle?, jPoint: JoinPoint) {
            val aspectOf = RedTaskTrackerAspect.aspectOf()
            trackRedTaskClicks(activity, savedInstanceState, jPoint, aspectOf, jPoint as ProceedingJoinPoint)
        }

        /**
         * Reports the four task-list counters at most once per date change, then always finishes
         * the chain by calling createActivityContent, whether or not anything was reported.
         */
        private fun trackRedTaskClicks(activity: CircleLotteryActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: RedTaskTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            var curIdiomClickCount: String
            var myCurDate: String
            var curGroupClickCount: String
            var curVideoClickCount: String
            // Reporting only happens when the class name returned by getThis() is exactly
            // "HomeActivity". Otherwise only the content setup below runs.
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                // Defaults to the current date, so when no date has been stored yet the comparison
                // below sees no change and nothing is reported; the date is only written at the
                // end of this branch.
                val curRedTaskDate = SpUtils.getString("red_task_cur_date", AdConfig.getCurrentDate())
                val myCurDate2 = AdConfig.getCurrentDate()
                // A change is detected only when the current date is non-empty and differs from
                // the stored one, so the counters still hold clicks gathered since the stored
                // date.
                if (!TextUtils.isEmpty(myCurDate2) && myCurDate2 != curRedTaskDate) {
                    // idiom
                    val idiomGetLuckClickCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                    if (idiomGetLuckClickCount > 0) {
                        var singleClick = "点击去完成3次及以上"
                        // Buckets the count into three labels: 1 and 2 each get their own, and any
                        // larger value falls to the last. Example: a stored count of 5 sends the
                        // 3-or-more label.
                        curIdiomClickCount = when (idiomGetLuckClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        singleClick = curIdiomClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-sign-click", singleClick)
                    }

                    // lucky
                    val luckyGetLuckClickCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                    if (luckyGetLuckClickCount > 0) {
                        var doubleClick = "点击去完成3次及以上"
                        myCurDate = when (luckyGetLuckClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        doubleClick = myCurDate
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-5sad-click", doubleClick)
                    }

                    // group
                    val curGroupClickCount2 = SpUtils.getInt("red_task_group_click_count", 0)
                    if (curGroupClickCount2 > 0) {
                        var groupClick = "点击去完成3次及以上"
                        curGroupClickCount = when (curGroupClickCount2) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        groupClick = curGroupClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-30sad5-click", groupClick)
                    }

                    // video
                    val videoClickCount = SpUtils.getInt("red_task_video_click_count", 0)
                    if (videoClickCount > 0) {
                        var videoClick = "点击去完成3次及以上"
                        curVideoClickCount = when (videoClickCount) {
                            1 -> "点击去完成1次"
                            2 -> "点击去完成2次"
                            else -> "点击去完成3次及以上"
                        }
                        videoClick = curVideoClickCount
                        EventTracker.trackEvent(AppContext, "redpacketrain-tasklist", "tasklist-30sad10-click", videoClick)
                    }
                    // All four task counters are zeroed, plus red_start_click_count.
                    // trackRedStartClicks runs earlier in the same chain, so that counter has
                    // already been reported and zeroed before this second reset.
                    SpUtils.putInt("red_start_click_count", 0)
                    SpUtils.putInt("red_task_idiom_click_count", 0)
                    SpUtils.putInt("red_task_lucky_click_count", 0)
                    SpUtils.putInt("red_task_group_click_count", 0)
                    SpUtils.putInt("red_task_video_click_count", 0)
                }
                // Written on every pass through the HomeActivity branch, even when the date is
                // unchanged, so the next change is measured from this visit.
                myCurDate = AdConfig.getCurrentDate()
                SpUtils.putString("red_task_cur_date", myCurDate)
            }
            activity.createActivityContent(savedInstanceState, joinPoint)
        }

        /**
         * Second link, called from trackWithdrawClicks: it forwards the join point to
         * trackRedStartClicks together with the RedStartTrackerAspect instance.
         */
        private fun advanceToRedStartTrack(activity: CircleLotteryActivity, savedInstanceState: Bundle?, jPoint: JoinPoint) {
            val aspectOf = RedStartTrackerAspect.aspectOf()
            trackRedStartClicks(activity, savedInstanceState, jPoint, aspectOf, jPoint as ProceedingJoinPoint)
        }

        /**
         * First link, called directly from onCreate. On a date change it reports and clears the
         * earn-money and extra counters, and in every case it continues to advanceToRedStartTrack.
         */
        private fun trackWithdrawClicks(activity: CircleLotteryActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: WithdrawTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val curWithdrawDate = SpUtils.getString("withdraw_cur_date", AdConfig.getCurrentDate())
                val myCurDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(myCurDate) && myCurDate != curWithdrawDate) {
                    val curGetLuckClickCount = SpUtils.getInt("earn_money_click_count", 0)
                    if (curGetLuckClickCount > 0) {
                        var earnMoney = "3次及以上"
                        // Labels here are bare digits for 1 and 2, so a count of 2 sends "2",
                        // while 3 or more share one label.
                        val curGetLuckClickCount = when (curGetLuckClickCount) {
                            1 -> "1"
                            2 -> "2"
                            else -> "3次及以上"
                        }
                        earnMoney = curGetLuckClickCount
                        EventTracker.trackEvent(AppContext, "earnmoney-click", "earnmoney-click-count", earnMoney)
                    }
                    // Zeroed on every date change, even when the count was not positive, so clicks
                    // from an earlier date do not carry over.
                    SpUtils.putInt("earn_money_click_count", 0)
                    val curExtraClickCount = SpUtils.getInt("extra_click_count", 0)
                    if (curExtraClickCount > 0) {
                        // The extra counter uses the same 1, 2, 3-or-more bucketing inline and is
                        // reported independently of the earn-money counter.
                        EventTracker.trackEvent(AppContext, "cashoutpage-vedio-click", "count-vedio-click",
                                when (curExtraClickCount) {
                                    1 -> "1"
                                    2 -> "2"
                                    else -> "3次及以上"
                                }
                        )
                    }
                    SpUtils.putInt("extra_click_count", 0)
                }
                val myCurDate2 = AdConfig.getCurrentDate()
                SpUtils.putString("withdraw_cur_date", myCurDate2)
            }
            advanceToRedStartTrack(activity, savedInstanceState, joinPoint)
        }

        /**
         * Uses five buckets instead of three. Counts 1 to 4 each get their own label and 5 or more
         * share the last, so a stored 4 sends "4次" and 9 sends the final label.
         */
        private fun trackRedStartClicks(activity: CircleLotteryActivity, savedInstanceState: Bundle?, jPoint: JoinPoint, aspect: RedStartTrackerAspect?, joinPoint: ProceedingJoinPoint) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val curRedStartDate = SpUtils.getString("red_start_cur_date", AdConfig.getCurrentDate())
                val myCurDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(myCurDate) && myCurDate != curRedStartDate) {
                    val curGetLuckClickCount = SpUtils.getInt("red_start_click_count", 0)
                    if (curGetLuckClickCount > 0) {
                        var play = "5次及以上"
                        play = when (curGetLuckClickCount) {
                            1 -> "1次"
                            2 -> "2次"
                            3 -> "3次"
                            4 -> "4次"
                            else -> "5次及以上"
                        }
                        EventTracker.trackEvent(AppContext, "redpacketrain-homepage", "redpacketrain-play-click", play)
                    }
                    SpUtils.putInt("red_start_click_count", 0)
                }
                val myCurDate2 = AdConfig.getCurrentDate()
                SpUtils.putString("red_start_cur_date", myCurDate2)
            }
            // Always continues to the red-task step, so every path through the chain reaches
            // createActivityContent.
            advanceToRedTaskTrack(activity, savedInstanceState, joinPoint)
        }
    }

    /**
     * Created on demand by showFragment and held by the activity, so later calls reuse the same
     * instance.
     */
    private var fragment: CircleLotteryFragment? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate does not call super itself. The join point carries this activity and
        // savedInstanceState through the tracker chain, and super.onCreate runs only at its end
        // inside createActivityContent.
        val makeJP = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        trackWithdrawClicks(this, savedInstanceState, makeJP, WithdrawTrackerAspect.aspectOf(), makeJP as ProceedingJoinPoint)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showFragment() {
        // After this block the field is non-null, which is why the !! below does not throw on this
        // path.
        if (fragment == null) {
            fragment = CircleLotteryFragment()
        }
        fragment!!.let {
            addFragment(it, R.id.content)
        }
    }

    private fun createActivityContent(savedInstanceState: Bundle?, joinPoint: JoinPoint?) {
        // The deferred super.onCreate for this activity. Android throws if an activity's onCreate
        // completes without reaching it, so the whole tracker chain must end here.
        super.onCreate(savedInstanceState)
        // Keeps the display on while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        //有人参与大转盘行为
        EventTracker.getInstance().onEvent(this, "count_into_dazhuanpan")
    }
}
