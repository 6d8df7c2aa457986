/*
 * Hosts one LuckyRedFragment in an activity that keeps the screen on, and runs three click-count
 * reporting steps in a fixed chain before setup. onCreate wraps itself and its bundle in a join
 * point and passes it to the withdraw step. That step calls the red start step, then the red task
 * step, and the red task step ends in doOnCreate, where the superclass, layout and fragment are
 * set up. Each step keeps its own date key in SpUtils, and on a change of date it reports the
 * stored counts through EventTracker and zeroes them. Closing the activity also posts a
 * GuideTargetHolder event on the default EventBus.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.event.GuideTargetHolder
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.LuckyRedFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.WithdrawTrackerAspect

class LuckyRedActivity : BaseFragmentActivity() {

    /**
     * Created on the first showFragment call and kept for later calls on the same activity
     * instance.
     */
    private var fragment: LuckyRedFragment? = null

    companion object {
        /**
         * Filled by initStaticParts as soon as the companion object is initialized, so onCreate
         * can read it; reading it unset would throw.
         */
        private lateinit var onCreateStaticPart: JoinPoint.StaticPart

        init {
            initStaticParts()
        }

        @JvmStatic
        private fun initStaticParts() {
            val factory = JoinPointFactory("LuckyRedActivity.java", LuckyRedActivity::class.java)
            // Builds the method-execution description of onCreate(Bundle) that makeJP in onCreate
            // pairs with the live instance.
            onCreateStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "4", "onCreate", "com.garrilix.walk.plays.activity.LuckyRedActivity", "android.os.Bundle",
                    "savedInstanceState", "", "void"
                ), 27
            )
        }

        /**
         * Final link: calls the red task step with that aspect's instance; the join point was
         * already cast in onCreate, so this cast sees the same object.
         */
        @JvmStatic
        private fun aroundOnCreateTasks(activity: LuckyRedActivity, bundle: Bundle?, thisJoinPoint: JoinPoint) {
            onCreateRedTaskAdvice(
                activity, bundle, thisJoinPoint, RedTaskTrackerAspect.aspectOf(),
                thisJoinPoint as ProceedingJoinPoint
            )
        }

        /**
         * Called by the withdraw step; forwards to the red start step.
         */
        @JvmStatic
        private fun aroundOnCreateStart(activity: LuckyRedActivity, bundle: Bundle?, thisJoinPoint: JoinPoint) {
            onCreateRedStartAdvice(
                activity, bundle, thisJoinPoint, RedStartTrackerAspect.aspectOf(),
                thisJoinPoint as ProceedingJoinPoint
            )
        }

        // Reports the task list click counts once a day when the page is entered from HomeActivity
        @JvmStatic
        private fun onCreateRedTaskAdvice(
            activity: LuckyRedActivity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspect: RedTaskTrackerAspect,
            joinPoint: ProceedingJoinPoint
        ) {
            // Reporting is gated on the join point's this object having the simple class name
            // HomeActivity, and doOnCreate is called afterwards whatever the outcome.
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val today: String = AdConfig.getCurrentDate()
                // With no stored date the default equals the current date, so the first pass
                // reports nothing and only stores the date.
                val savedDate = SpUtils.getString("red_task_cur_date", today)
                val currentDate = AdConfig.getCurrentDate()
                // Reports only when the current date is non-empty and differs from the stored one,
                // e.g. stored day A and current day B.
                if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                    val idiomCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                    // Three-or-more label kept for the video count; 1 or 2 replace it below.
                    var videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62103\u6b21\u53ca\u4ee5\u4e0a"
                    if (idiomCount > 0) {
                        EventTracker.onEvent(
                            AppContext.instance, "redpacketrain-tasklist", "tasklist-sign-click",
                            when (idiomCount) {
                                1 -> "\u70b9\u51fb\u53bb\u5b8c\u62101\u6b21"
                                2 -> "\u70b9\u51fb\u53bb\u5b8c\u62102\u6b21"
                                else -> "\u70b9\u51fb\u53bb\u5b8c\u62103\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    val luckyCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                    if (luckyCount > 0) {
                        EventTracker.onEvent(
                            AppContext.instance, "redpacketrain-tasklist", "tasklist-5sad-click",
                            when (luckyCount) {
                                1 -> "\u70b9\u51fb\u53bb\u5b8c\u62101\u6b21"
                                2 -> "\u70b9\u51fb\u53bb\u5b8c\u62102\u6b21"
                                else -> "\u70b9\u51fb\u53bb\u5b8c\u62103\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    val groupCount = SpUtils.getInt("red_task_group_click_count", 0)
                    if (groupCount > 0) {
                        EventTracker.onEvent(
                            AppContext.instance, "redpacketrain-tasklist", "tasklist-30sad5-click",
                            when (groupCount) {
                                1 -> "\u70b9\u51fb\u53bb\u5b8c\u62101\u6b21"
                                2 -> "\u70b9\u51fb\u53bb\u5b8c\u62102\u6b21"
                                else -> "\u70b9\u51fb\u53bb\u5b8c\u62103\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    val videoCount = SpUtils.getInt("red_task_video_click_count", 0)
                    if (videoCount > 0) {
                        val app = AppContext.instance
                        // Same three-way mapping done by reassignment: 1 or 2 overwrite the
                        // default, and larger counts leave it.
                        if (videoCount != 1) {
                            if (videoCount == 2) {
                                videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62102\u6b21"
                            }
                        } else {
                            videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62101\u6b21"
                        }
                        EventTracker.onEvent(app, "redpacketrain-tasklist", "tasklist-30sad10-click", videoLabel)
                    }
                    // The task counts read above are zeroed once reported, along with the red
                    // start key.
                    SpUtils.putInt("red_task_idiom_click_count", 0)
                    SpUtils.putInt("red_task_lucky_click_count", 0)
                    SpUtils.putInt("red_task_group_click_count", 0)
                    SpUtils.putInt("red_task_video_click_count", 0)
                    // If the red start step earlier in the chain saw no change of date, this
                    // zeroes the start count without it being reported.
                    SpUtils.putInt("red_start_click_count", 0)
                }
                val newDate: String = AdConfig.getCurrentDate()
                // Written whenever the class name check passes, including the matching-date and
                // empty-date cases, so a new report needs the next change of date.
                SpUtils.putString("red_task_cur_date", newDate)
            }
            // The only path to doOnCreate and therefore to super.onCreate.
            activity.doOnCreate(bundle, joinPoint)
        }

        // Reports the earn money and extra video click counts once a day when entered from HomeActivity
        @JvmStatic
        private fun onCreateWithdrawAdvice(
            activity: LuckyRedActivity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspect: WithdrawTrackerAspect,
            joinPoint: ProceedingJoinPoint
        ) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val today: String = AdConfig.getCurrentDate()
                // Defaulting to the current date makes the first pass a store-only run.
                val savedDate = SpUtils.getString("withdraw_cur_date", today)
                val currentDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                    // Zeroed just below after being reported, and only when the date has changed.
                    val earnCount = SpUtils.getInt("earn_money_click_count", 0)
                    var extraLabel = "3\u6b21\u53ca\u4ee5\u4e0a"
                    if (earnCount > 0) {
                        EventTracker.onEvent(
                            AppContext.instance, "earnmoney-click", "earnmoney-click-count",
                            when (earnCount) {
                                1 -> "1"
                                2 -> "2"
                                else -> "3\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    SpUtils.putInt("earn_money_click_count", 0)
                    val extraCount = SpUtils.getInt("extra_click_count", 0)
                    if (extraCount > 0) {
                        val app = AppContext.instance
                        // 1 and 2 map to "1" and "2", and any larger positive count keeps the
                        // three-or-more label.
                        if (extraCount != 1) {
                            if (extraCount == 2) {
                                extraLabel = "2"
                            }
                        } else {
                            extraLabel = "1"
                        }
                        EventTracker.onEvent(app, "cashoutpage-vedio-click", "count-vedio-click", extraLabel)
                    }
                    SpUtils.putInt("extra_click_count", 0)
                }
                val newDate: String = AdConfig.getCurrentDate()
                // Kept under its own key, apart from the two red steps' date keys.
                SpUtils.putString("withdraw_cur_date", newDate)
            }
            // First step hands on to the red start step, which sets the order withdraw, start,
            // task, setup.
            aroundOnCreateStart(activity, bundle, joinPoint)
        }

        // Reports the red packet rain start click count once a day when entered from HomeActivity
        @JvmStatic
        private fun onCreateRedStartAdvice(
            activity: LuckyRedActivity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspect: RedStartTrackerAspect,
            joinPoint: ProceedingJoinPoint
        ) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val today: String = AdConfig.getCurrentDate()
                val savedDate = SpUtils.getString("red_start_cur_date", today)
                val currentDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                    val startCount = SpUtils.getInt("red_start_click_count", 0)
                    // Five labels: 1 through 4 each have one, and 5 or more share the last, e.g. 8
                    // is sent like 5.
                    if (startCount > 0) {
                        EventTracker.onEvent(
                            AppContext.instance, "redpacketrain-homepage", "redpacketrain-play-click",
                            when (startCount) {
                                1 -> "1\u6b21"
                                2 -> "2\u6b21"
                                3 -> "3\u6b21"
                                4 -> "4\u6b21"
                                else -> "5\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    // Reset only on a change of date; the red task step may zero this key again
                    // later in the chain.
                    SpUtils.putInt("red_start_click_count", 0)
                }
                val newDate: String = AdConfig.getCurrentDate()
                SpUtils.putString("red_start_cur_date", newDate)
            }
            // Moves on to the red task step, the last before setup.
            aroundOnCreateTasks(activity, bundle, joinPoint)
        }
    }


    /**
     * Needs the layout from setContentView in doOnCreate so that R.id.content is present.
     */
    private fun showFragment() {
        if (fragment == null) {
            fragment = LuckyRedFragment()
        }
        fragment?.let {
            addFragment(it, R.id.content)
        }
    }

    override fun finish() {
        // Posted before the superclass finish on every finish call, whether it comes from a back
        // press or from elsewhere.
        EventBus.getDefault().post(GuideTargetHolder(true))
        super.finish()
    }

    override fun onBackPressed() {
        // Keeps the default back handling; when that finishes the activity it goes through the
        // finish override above, so the event is posted on back press as well.
        super.onBackPressed()
    }

    // Runs the tracker advices in order, the last one calls doOnCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is both the this and the target object, and the steps' HomeActivity check
        // reads that this object.
        val joinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        // An exception in any step stops the chain before doOnCreate, leaving super.onCreate
        // uncalled.
        onCreateWithdrawAdvice(
            this, savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun doOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        // Superclass setup runs before the window flag and content view are applied.
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        // Records one entry into this page for each onCreate that reaches this point.
        EventTracker.getInstance().track(this, "count_into_chb")
    }

}
