/*
 * Hosts one LuckyFlopFragment in an activity that keeps the screen on, and runs three click-count
 * reporting steps in a fixed chain before the activity is set up. onCreate builds a join point for
 * itself and hands it to the withdraw step. That step calls the red start step, which calls the
 * red task step, which finally calls doOnCreate, where super.onCreate, the layout and the fragment
 * are set up. Each step compares its own stored date in SpUtils with AdConfig's current date. When
 * they differ, it sends the stored counts to EventTracker and zeroes them, so the steps share
 * their counts and dates through SpUtils keys.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.AdConfig
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.LuckyFlopFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.RedStartTrackerAspect
import unnamed.RedTaskTrackerAspect
import unnamed.SpUtils
import unnamed.WithdrawTrackerAspect

class LuckyFlopActivity : BaseFragmentActivity() {

    /**
     * Created on the first showFragment call and reused after that, so a repeat call passes the
     * same instance to addFragment instead of a new one.
     */
    private var fragment: LuckyFlopFragment? = null

    companion object {
        /**
         * Set by initStaticParts when the companion object is initialized, before any instance's
         * onCreate reads it; as a lateinit it would throw if it were read while still unset.
         */
        private lateinit var onCreateStaticPart: JoinPoint.StaticPart

        init {
            initStaticParts()
        }

        @JvmStatic
        private fun initStaticParts() {
            val factory = JoinPointFactory("LuckyFlopActivity.java", LuckyFlopActivity::class.java)
            // Describes onCreate(Bundle) of this class as a method-execution join point; makeJP in
            // onCreate joins this static part with the running instance and its bundle.
            onCreateStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "4", "onCreate", "com.garrilix.walk.plays.activity.LuckyFlopActivity", "android.os.Bundle",
                    "savedInstanceState", "", "void"
                ), 24
            )
        }

        /**
         * Last link before setup: forwards to the red task step with that aspect's instance; the
         * cast repeats the one onCreate already made, so it holds for the object passed down the
         * chain.
         */
        @JvmStatic
        private fun aroundOnCreateTasks(activity: LuckyFlopActivity, bundle: Bundle?, thisJoinPoint: JoinPoint) {
            onCreateRedTaskAdvice(
                activity, bundle, thisJoinPoint, RedTaskTrackerAspect.aspectOf(),
                thisJoinPoint as ProceedingJoinPoint
            )
        }

        /**
         * Middle link: the withdraw step calls this, and it forwards to the red start step, which
         * in turn calls aroundOnCreateTasks.
         */
        @JvmStatic
        private fun aroundOnCreateStart(activity: LuckyFlopActivity, bundle: Bundle?, thisJoinPoint: JoinPoint) {
            onCreateRedStartAdvice(
                activity, bundle, thisJoinPoint, RedStartTrackerAspect.aspectOf(),
                thisJoinPoint as ProceedingJoinPoint
            )
        }

        // Reports the task list click counts once a day when the page is entered from HomeActivity
        @JvmStatic
        private fun onCreateRedTaskAdvice(
            activity: LuckyFlopActivity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspect: RedTaskTrackerAspect,
            joinPoint: ProceedingJoinPoint
        ) {
            // Reporting runs only when the join point's this object has the simple class name
            // HomeActivity; on either branch the method ends by calling doOnCreate, so setup still
            // happens.
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val today: String = AdConfig.getCurrentDate()
                // The default is the current date, so on a first run with no stored date both
                // dates match, nothing is reported, and the date is simply stored below.
                val savedDate = SpUtils.getString("red_task_cur_date", today)
                val currentDate = AdConfig.getCurrentDate()
                // An empty current date skips reporting; a different one means the day has changed
                // since the last store, e.g. stored day A, current day B, so all four task counts
                // are sent and reset.
                if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                    val idiomCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                    // Default label for three or more; only the video count below uses it, and it
                    // is overwritten for a count of 1 or 2.
                    var videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62103\u6b21\u53ca\u4ee5\u4e0a"
                    if (idiomCount > 0) {
                        // Each count maps to three labels: 1 and 2 have their own, and any count
                        // above 2 shares the third, so a count of 7 is sent with the same label as
                        // 3. A count of 0 sends nothing.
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
                        // The same mapping as the when blocks above, written as reassignments: 1
                        // and 2 replace the default, and any other positive count keeps the
                        // three-or-more label.
                        if (videoCount != 1) {
                            if (videoCount == 2) {
                                videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62102\u6b21"
                            }
                        } else {
                            videoLabel = "\u70b9\u51fb\u53bb\u5b8c\u62101\u6b21"
                        }
                        EventTracker.onEvent(app, "redpacketrain-tasklist", "tasklist-30sad10-click", videoLabel)
                    }
                    // The per-task counts read above are cleared here. This key is the one the
                    // red start advice also resets.
                    SpUtils.putInt("red_task_idiom_click_count", 0)
                    SpUtils.putInt("red_task_lucky_click_count", 0)
                    SpUtils.putInt("red_task_group_click_count", 0)
                    SpUtils.putInt("red_task_video_click_count", 0)
                    // The red start step runs earlier in the chain, so its count has already been
                    // reported if that step's own stored date also differed; if only this step's
                    // date differs, the start count is zeroed without being sent.
                    SpUtils.putInt("red_start_click_count", 0)
                }
                // The date is stored whenever the class name check passes, even when the dates
                // matched or the current date was empty, so the next reporting happens on the next
                // change of date.
                val newDate: String = AdConfig.getCurrentDate()
                SpUtils.putString("red_task_cur_date", newDate)
            }
            // Ends the chain; doOnCreate is where super.onCreate runs, so without this call the
            // activity would skip its superclass setup.
            activity.doOnCreate(bundle, joinPoint)
        }

        // Reports the earn money and extra video click counts once a day when entered from HomeActivity
        @JvmStatic
        private fun onCreateWithdrawAdvice(
            activity: LuckyFlopActivity,
            bundle: Bundle?,
            thisJoinPoint: JoinPoint,
            aspect: WithdrawTrackerAspect,
            joinPoint: ProceedingJoinPoint
        ) {
            if (joinPoint.getThis().javaClass.simpleName == "HomeActivity") {
                val today: String = AdConfig.getCurrentDate()
                // As in the red task step, a missing stored date defaults to the current one, so
                // the first run only stores the date.
                val savedDate = SpUtils.getString("withdraw_cur_date", today)
                val currentDate = AdConfig.getCurrentDate()
                if (!TextUtils.isEmpty(currentDate) && currentDate != savedDate) {
                    val earnCount = SpUtils.getInt("earn_money_click_count", 0)
                    // Label for three or more; only the extra count uses it, and 1 or 2 overwrite
                    // it.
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
                    // The earn count is zeroed right after it is reported and before the extra
                    // count is read; both resets happen only when the date has changed.
                    SpUtils.putInt("earn_money_click_count", 0)
                    val extraCount = SpUtils.getInt("extra_click_count", 0)
                    if (extraCount > 0) {
                        val app = AppContext.instance
                        // 1 maps to "1", 2 to "2", and any higher count keeps the default label,
                        // e.g. 4 is sent the same as 3.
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
                // Stored under its own key, so this step tracks its day on its own, separately
                // from the two red steps.
                SpUtils.putString("withdraw_cur_date", newDate)
            }
            // Hands on to the red start step; since onCreate calls this step first, withdraw
            // counts are handled before the start and task counts.
            aroundOnCreateStart(activity, bundle, joinPoint)
        }

        // Reports the red packet rain start click count once a day when entered from HomeActivity
        @JvmStatic
        private fun onCreateRedStartAdvice(
            activity: LuckyFlopActivity,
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
                    // Zeroed only on a change of date; the red task step later in the chain also
                    // zeroes this key under its own date check.
                    SpUtils.putInt("red_start_click_count", 0)
                }
                val newDate: String = AdConfig.getCurrentDate()
                SpUtils.putString("red_start_cur_date", newDate)
            }
            // Hands on to the red task step, which is the last step before doOnCreate.
            aroundOnCreateTasks(activity, bundle, joinPoint)
        }
    }


    /**
     * Must run after setContentView in doOnCreate, so that R.id.content exists in the
     * activity_fragment layout when the fragment is added.
     */
    private fun showFragment() {
        if (fragment == null) {
            fragment = LuckyFlopFragment()
        }
        fragment?.let {
            addFragment(it, R.id.content)
        }
    }


    /**
     * Closes the activity directly instead of calling super.onBackPressed, so the superclass back
     * handling is not run.
     */
    override fun onBackPressed() {
        finish()
    }

    // Runs the tracker advices in order, the last one calls doOnCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes this as both the this and the target object; getThis on this join point is what
        // each step's class name check reads.
        val joinPoint = JoinPointFactory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
        // If any step throws, doOnCreate is never reached and super.onCreate is not called for
        // this activity.
        onCreateWithdrawAdvice(
            this, savedInstanceState, joinPoint, WithdrawTrackerAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun doOnCreate(savedInstanceState: Bundle?, thisJoinPoint: JoinPoint) {
        // Runs the superclass setup before the window flag and content view are touched.
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        // Counts one entry into this page each time onCreate completes the chain, including when
        // the activity is recreated.
        EventTracker.getInstance().track(this, "count_into_fanpai")
    }
}
