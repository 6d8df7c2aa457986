/*
 * Keeps one shared Lottie finger view and moves it between host layouts so that it points at one
 * guide target at a time. showFingerView tries the guide types in rotation from actionIndex: 0 for
 * the "lmkhb" group, 1 for the "signed" or "choutixian" group, and 2 for home task 0. The first
 * type that finds a target attaches the finger and records currentTask; if none does, the finger
 * is detached. scheduleShow waits one second and then moves the rotation on, but only while that
 * same type is still shown. The isReady flag decides whether showFingerView may run again while a
 * task is shown.
 */
package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.HomeTaskItemViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder

@SuppressLint("StaticFieldLeak")
object GuideFingerHelper {

    /**
     * Inflated on first attach and kept after removal, so each later attach reuses the same view
     * instead of inflating a new one.
     */
    private var fingerView: View? = null
    /**
     * Rotation position, always kept in 0..2 by the modulo steps; the index itself is passed as
     * the guide type.
     */
    private var actionIndex = 0
    private var currentTask: GuideTask? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val selectActions = arrayOf(0, 1, 2)    //需要轮询展示的指引
    /**
     * While false and a task is shown, showFingerView does nothing; advanceAndShow and setReady
     * set it back to true.
     */
    private var isReady = true

    /**
     * 重置[fingerView]的位置，用于重复使用
     */
    private fun resetFingerView() {
        fingerView?.run {
            x = 0f
            y = 0f
        }
        // Undoes the mirroring that showForLmkhbTask applies for guide_right_top_lay.
        fingerView?.findViewById<View>(R.id.guideFingerView)?.scaleX = 1f
    }

    /**
     * 移除[fingerView]
     */
    private fun removeFingerView() {
        // Cleared even when the finger has no parent, so getCurrentTask reports no guide
        // afterwards.
        currentTask = null
        (fingerView?.parent as? ViewGroup)?.removeView(fingerView)
    }

    /**
     * 根据轮询任务id，索引增加并展示下一指引位置
     * @param type 轮询任务id
     */
    private fun advanceAndShow(type: Int, isShowTip: Boolean) {
        // A delayed call that arrives after the guide was removed or switched to another type is
        // dropped here.
        if (currentTask?.type == type) {
            isReady = true
            // With three actions, index 2 wraps to 0.
            actionIndex = (actionIndex + 1) % selectActions.size
            showFingerView(isShowTip)
        }
    }

    /**
     * 触发手指动画
     */
    private fun playFingerAnimation() {
        fingerView?.let { finger ->
            finger.findViewById<LottieAnimationView?>(R.id.guideFingerView)?.playAnimation()
        }
    }

    /**
     * 生成[fingerView]
     */
    private fun inflateFingerView(viewGroup: ViewGroup): View {
        return LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.layer_guide_finger, viewGroup, false
            )
    }

    /**
     * 轮询各指引的位置，按照顺序查看指引类型是否展示，如果不满足展示条件则隐藏指引
     * @param isShowTip 是否展示红点
     */
    fun showFingerView(isShowTip: Boolean): Boolean {
        // With no current task the gate is always open, so a guide can appear after it was
        // removed.
        if (isReady || currentTask == null) {
            isReady = false

            val selectAction = { type: Int ->
                when (type) {
                    0 -> showForLmkhbTask(isShowTip)
                    1 -> showForSignedTask()    //签到
                    2 -> showForTaskId(0)
                    else -> false
                }
            }

            // Example: starting at index 1, types 1, 2 and 0 are tried in turn; if all fail, the
            // index is back at 1 and the finger is removed.
            repeat(selectActions.size) {
                //如果type都不匹配，则隐藏指引
                if (selectAction(actionIndex)) {
                    return true
                }

                actionIndex = (actionIndex + 1) % selectActions.size
            }

            removeFingerView()

            return false
        }

        return false
    }

    /**
     * 获取当前指引的任务类型，若有则说明指引已展示
     */
    fun getCurrentTask(): GuideTask? = this.currentTask

    fun showForLmkhbTask(isShowTip: Boolean): Boolean {
        var flag = false
        NewMainStepItemViewBinder.guideGroupMap.forEach { map ->
            if (map.key.type == "lmkhb" && map.key.times <= 0) {
                flag = true
                map.value.let {
                    attachFingerTo(it, isShowTip)
                    // In the top-right host the finger is flipped horizontally.
                    if (it.id == R.id.guide_right_top_lay) {
                        fingerView?.findViewById<View>(R.id.guideFingerView)?.scaleX = -1f
                    }
                }
                currentTask = GuideTask(0)
                return@forEach
            }
        }
        return flag
    }

    fun setReady(b: Boolean) {
        isReady = b
    }

    /** The finger points at a task of the home list (type 2). */
    fun isGuideFingerHome() = currentTask?.type == 2

    /** The finger points at an entry of the home header (types 0 and 1). */
    fun isGuideFingerHomePop() = currentTask?.type == 0 || currentTask?.type == 1

    /** Whether the user has a cash red packet record; the finger then shows the little red tip. */
    var xjhbRecord = false
        private set

    fun setXjhbRecord(record: Boolean) {
        xjhbRecord = record
    }

    /** Whether the zero-threshold red packet was claimed today. */
    var zeroThresholdClaimed = false
        private set

    fun setZeroThresholdClaimed(claimed: Boolean) {
        zeroThresholdClaimed = claimed
    }

    /**
     * 延迟1秒展示指引
     * @param type 任务类型
     * @param isShowLittleRed 是否展示小红点
     */
    fun scheduleShow(type: Int, isShowLittleRed: Boolean) {
        if (currentTask?.type == type) {
            // Clears every pending post on this handler, so only the newest advance stays
            // scheduled.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                advanceAndShow(type, isShowLittleRed)
            }, 1000L)
        }
    }

    /**
     * 展示指向指定任务布局的指引
     */
    fun showForTaskId(id: Int): Boolean {
        var flag = false
        HomeTaskItemViewBinder.guideLayouts.forEach { guideLayout ->
            if (guideLayout.key == id) {
                var v = guideLayout.value
                if (v.parent == null) {
                    return@forEach
                }
                var vp: ViewParent? = null
                val pos = IntArray(2)
                // 逐级累加到homeFrameLayout为止的偏移量
                while (null != v.parent.also { vp = it } && (vp !is View || (vp as View).id != R.id.homeFrameLayout)) {
                    pos[0] += v.x.toInt()
                    pos[1] += v.y.toInt()
                    v = v.parent as ViewGroup
                }

                // vp is homeFrameLayout here, so the summed offset positions the finger relative
                // to it.
                vp?.let {
                    if (it is ViewGroup) {
                        attachFingerTo(it, false)
                        fingerView?.apply {
                            x = pos[0].toFloat()
                            y = pos[1].toFloat()
                            requestLayout()
                        }
                        currentTask = GuideTask(2)
                        flag = true
                    }
                }

                return@forEach
            }
        }
        return flag
    }

    /**
     * 展示指向签到或者抽提现按钮的指引
     */
    fun showForSignedTask(): Boolean {
        var flag = false
        NewMainStepItemViewBinder.guideGroupMap.forEach { map ->
            if ((map.key.type == "signed" || map.key.type == "choutixian") && map.key.times <= 0) {
                flag = true
                map.value.let {
                    attachFingerTo(it, false)
                }
                currentTask = GuideTask(1)
            }
        }
        return flag
    }

    /**
     * 将[fingerView]附加到某个view上
     * @param isShowTip 是否展示红点
     */
    fun attachFingerTo(viewGroup: ViewGroup, isShowTip: Boolean): Boolean {
        if (fingerView == null) {
            // The target is passed so the inflated view gets that parent's layout params without
            // being attached to it.
            fingerView = inflateFingerView(viewGroup)
        }

        fingerView ?: return false

        if (isShowTip) {
            fingerView?.findViewById<View>(R.id.cashRedTipsTv)?.visibility = View.VISIBLE
        } else {
            fingerView?.findViewById<View>(R.id.cashRedTipsTv)?.visibility = View.GONE
        }

        (fingerView?.parent as? ViewGroup)?.let {
            // Already in the same host: the position is kept, which showForTaskId relies on after
            // it sets x and y.
            if (it != viewGroup) {
                //切换布局，防止角度异常
                resetFingerView()
                it.removeView(fingerView)
                viewGroup.addView(fingerView)
            }
        } ?: let {
            resetFingerView()
            viewGroup.addView(fingerView)
        }

        // Posted so the animation starts after the view has been added.
        fingerView?.post {
            playFingerAnimation()
        }

        return true
    }

    /**
     * type holds the guide type (0, 1 or 2) that was shown.
     */
    data class GuideTask(val type: Int, val ext: Any? = null)
}
