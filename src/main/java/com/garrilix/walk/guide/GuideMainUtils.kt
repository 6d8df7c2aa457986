/*
 * Shows one-at-a-time onboarding overlays on the walk home screen, each spotlighting a view under
 * a dimmed mask and announcing its progress over EventBus. Every showGuideN entry point follows
 * the same sequence: bail out if the activity is gone or another guide is up, skip (usually
 * posting an END event) when its SharedPreferences key says it was already seen, build a
 * GuideBuilder around the target view, then show it. isGuideShowing and guideComponent are shared
 * by all entry points, so only one overlay exists at a time. Each listener resets the flag,
 * persists the seen key and posts END so the home screen can move to its next guide.
 */
package com.garrilix.walk.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideDismissEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import kotlin.reflect.KFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DimenUtils
import unnamed.SpUtils
import unnamed.isAlive

object GuideMainUtils {

    /**
     * Global lock across all guides: set true right after show() and reset to false in every
     * dismiss, skip or target-tap path, so a second showGuideN call in between returns early.
     */
    @JvmStatic
    var isGuideShowing = false

    /**
     * The Guide most recently created by any showGuideN; the listeners call clear() on it to
     * remove the overlay after a tap.
     */
    var guideComponent: Guide? = null
        private set

    //下标即引导事件中的类型序号
    val guideTypes = arrayListOf(
        null,//0
        GuideType.LMK_RED_PACKET_GUIDE,//1
        GuideType.SINGLE_TASK_IDIOM_GUIDE,//2
        GuideType.SINGLE_TASK_VIDEO_GUIDE,//3
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE,//4
    )
    /**
     * Maps each guide type to its show function; the idiom and video types share showGuide7, which
     * picks the variant from its own showGuideType argument.
     */
    private val guideShowers = mapOf<GuideType, KFunction<Unit>>(
        GuideType.LMK_RED_PACKET_GUIDE to ::showGuide3,
        GuideType.SINGLE_TASK_IDIOM_GUIDE to ::showGuide7,
        GuideType.SINGLE_TASK_VIDEO_GUIDE to ::showGuide7,
        GuideType.MONEY_WITHDRAW_GUIDE to ::showGuide4,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE to ::showGuide6
    )

    /**
     * Reads the same preference key that showGuide6 writes when its guide is dismissed or skipped.
     */
    val isForceWithdrawGuideUnseen get() = !SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)

    /**
     * Checked by showGuide3 and showGuide4 only; showGuide6 and showGuide7 ignore it.
     */
    private var guideEnabled = true


    /**
     * Runs only while this object is registered with EventBus, on the main thread. A null event
     * turns guides back on; otherwise the event's flag decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(GuideEnableEvent: com.garrilix.common.event.GuideEnableEvent?) {
        guideEnabled = true
        if (GuideEnableEvent != null) {
            guideEnabled = GuideEnableEvent.isEnable
        }
    }


    /**
     * 每日任务引导
     */
    fun showGuide7(root: ViewGroup, activity: FragmentActivity?, showGuideType: Int, num: Int) {
        Log.d("Guide 1010", "$isGuideShowing   $guideEnabled  ${activity?.isAlive()}")
        activity ?: return
        if (!activity.isAlive()) return
        if (isGuideShowing) return

        // Any showGuideType other than 0 or 1 falls back to the idiom guide and its key, so for
        // example type 5 shares the idiom guide's seen state.
        val guideType: GuideType
        guideType = when (showGuideType) {
            0 -> GuideType.SINGLE_TASK_IDIOM_GUIDE//成语
            1 -> GuideType.SINGLE_TASK_VIDEO_GUIDE//单个视频
            else -> GuideType.SINGLE_TASK_IDIOM_GUIDE
        }

        val guideKey: String
        guideKey = when (showGuideType) {
            0 -> "KEY_WALK_MAIN_GUIDE_IDIOM_7"//成语
            1 -> "KEY_WALK_MAIN_GUIDE_VIDEO_7"//单个视频
            else -> "KEY_WALK_MAIN_GUIDE_IDIOM_7"
        }

        // Once the guide has been seen, END is still posted so that listeners waiting on this step
        // continue as if it had just closed.
        if (SpUtils.getBoolean(guideKey, false)) {
            EventBus.getDefault().post(
                HomeGuideEvent(
                    getTypeIndex(guideType),
                    HomeGuideEvent.Status.END
                )
            )
            return
        }
        val targetView = root.findViewById<View>(R.id.shape_rl)
        Log.d("Guide 11111111", ( targetView==null).toString())
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(180)
        builder.setHighTargetCorner(20)
        builder.setShowCloseButton(true)

        // Dismiss and target tap both persist the seen key and unlock isGuideShowing; only the tap
        // also clears the overlay and posts GuideDismissEvent.
        builder.setOnVisibilityChangedListener(object : DefaultGuideListener() {
            override fun onDismiss() {
                isGuideShowing = false
                SpUtils.putBoolean(guideKey, true)
                //视频任务额外标记
                if (showGuideType == 1) {
                    SpUtils.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                }
                // The third and fourth arguments are true and a label for the idiom guide (type
                // 0), and false and empty for the video guide.
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(guideType),
                        HomeGuideEvent.Status.END,
                        showGuideType == 0,
                        if (showGuideType == 0) "每日任务视频引导" else ""
                    )
                )
            }

            override fun onShown() {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(guideType),
                        HomeGuideEvent.Status.START
                    )
                )
            }

            // Returns without marking anything when the library passes a null rect or event, so
            // the guide stays open and unrecorded.
            override fun onTargetClick(targetRect: RectF?, event: MotionEvent?) {
                super.onTargetClick(targetRect, event)
                if (event == null || targetRect == null) return
                isGuideShowing = false
                SpUtils.putBoolean(guideKey, true)
                //视频任务额外标记
                if (showGuideType == 1) {
                    SpUtils.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                }
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(guideType),
                        HomeGuideEvent.Status.END,
                        false
                    )
                )
                // Carries the raw showGuideType (0 or 1), not the guideTypes index, so receivers
                // see 1 for the video guide rather than 3.
                EventBus.getDefault().post(GuideDismissEvent(showGuideType))
                guideComponent?.clear()
            }
        })
        // num is passed to the component along with the target and type; this method does not read
        // it.
        val holder = WithdrawUnlockGuide(targetView, showGuideType, num)
        builder.addComponent(holder)
        guideComponent = builder.createGuide()
        guideComponent?.show(activity)
        // Set only after show(), so a listener that fires during show() and resets the flag is
        // overwritten back to true.
        isGuideShowing = true
    }

    /**
     * Event type numbers are positions in guideTypes, not enum ordinals: LMK_RED_PACKET_GUIDE
     * gives 1 and SINGLE_TASK_VIDEO_GUIDE gives 3. A type absent from the list gives -1, as
     * indexOf does.
     */
    fun getTypeIndex(type: GuideType) = guideTypes.indexOf(type)

    //提现
    fun showGuide4(root: ViewGroup, activity: FragmentActivity?) {
        activity ?: return
        if (!activity.isAlive()) return

        if (isGuideShowing) return
        if (!guideEnabled) return



        // The check comes before the target lookup, so a seen guide posts END even when
        // money_withdraw_lay is not in the layout.
        if (SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_4", false)) {
            EventBus.getDefault().post(
                HomeGuideEvent(
                    getTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                    HomeGuideEvent.Status.END
                )
            )
            return
        }


        // Without the withdraw layout no guide is built and no event is posted.
        val targetView = root.findViewById<View>(R.id.money_withdraw_lay) ?: return


        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(180)
        builder.setShowCloseButton(true)
        // Padding and corner radius are converted from dp so that the cut-out looks the same at
        // every screen density.
        builder.setHighTargetPadding(DimenUtils.dp(8f))
        builder.setHighTargetCorner(DimenUtils.dp(35f))

        builder.setOnVisibilityChangedListener(object : DefaultGuideListener() {
            override fun onDismiss() {
                isGuideShowing = false
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.END
                    )
                )
                SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.START
                    )
                )
            }

            // A tap marks the guide seen, posts END with false, then GuideTouchEvent(4) so the
            // home screen can act on the tap, and finally removes the overlay.
            override fun onSkip() {
                super.onSkip()
                isGuideShowing = false
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.END,
                        false
                    )
                )
                SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
                EventBus.getDefault().post(GuideTouchEvent(4))
                guideComponent?.clear()
            }
        })
        val holder = GuideMainWalk4()
        builder.addComponent(holder)
        guideComponent = builder.createGuide()
        guideComponent?.show(activity)
        isGuideShowing = true
    }

    fun setGuideAutoDismiss(enable: Boolean) {
    }

    fun setGuideSkipped(skip: Boolean) {
    }

    fun showGuide3(root: ViewGroup, activity: FragmentActivity?) {
        activity ?: return
        if (!activity.isAlive()) return
        if (isGuideShowing) return
        if (!guideEnabled) return

        //检查是否显示过
        if (SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_3", false)) {
            EventBus.getDefault()
                .post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.END
                    )
                )
            return
        }

        // lmkhbIndex chooses which of three task slots holds the red-packet item, in the binder's
        // order (left-top, left-bottom, right-top). Any other value means there is no target, so
        // no guide is shown.
        val targetView = when (NewMainStepItemViewBinder.getLmkhbIndex()) {
            0 -> root.findViewById<View>(R.id.task_lay_left_top)
            1 -> root.findViewById<View>(R.id.task_lay_left_bottom)
            2 -> root.findViewById<View>(R.id.task_lay_right_top)
            else -> null
        }
        // No matching slot means no overlay and no END event for this step.
        targetView ?: return

        val holder = GuideMainWalk3(targetView)
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(180)
        // Overlay mode together with zero padding sizes the highlight exactly to the task slot.
        builder.setOverlayTarget(true)
        builder.setHighTargetPadding(0)
        builder.setShowCloseButton(true)
        builder.setOnVisibilityChangedListener(object : DefaultGuideListener() {
            override fun onDismiss() {
                isGuideShowing = false
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.END
                    )
                )
                SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            }

            override fun onShown() {
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.LMK_RED_PACKET_GUIDE),
                        HomeGuideEvent.Status.START
                    )
                )
            }

            // A tap on the red packet takes the same path as a tap on the guide's picture of it.
            override fun onSkip() {
                super.onSkip()
                // The callback is assigned below, after createGuide(); this path only runs once
                // the guide is on screen, by which time the lambda is in place.
                holder.callback()
            }
        })
        builder.addComponent(holder)

        val component = builder.createGuide()
        // Clears the local component rather than guideComponent, so it removes this guide even if
        // guideComponent has been replaced since.
        holder.callback = {
            isGuideShowing = false
            EventBus.getDefault().post(
                HomeGuideEvent(
                    getTypeIndex(GuideType.LMK_RED_PACKET_GUIDE),
                    HomeGuideEvent.Status.END,
                    false
                )
            )
            SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            EventBus.getDefault().post(GuideTouchEvent(3))
            component.clear()
        }

        guideComponent = component
        guideComponent?.show(activity)
        isGuideShowing = true
    }

    /**
     * Unlike showGuide3 and showGuide4 it runs even when guides are disabled, and START is posted
     * right after show() instead of from onShown.
     */
    fun showGuide6(root: ViewGroup, activity: FragmentActivity?) {
        Log.d("Guide GoldCloseEvent333", "${activity?.isAlive()}   $isGuideShowing  ${guideEnabled}")
        activity ?: return
        if (!activity.isAlive()) return
        if (isGuideShowing) return


        // An already-seen force-withdraw guide returns without posting an END event.
        if (SpUtils.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)) {
            return
        }

        val targetView = root.findViewById<View>(R.id.money_withdraw_lay) ?: return
        Log.d("Guide GoldCloseEvent333",isGuideShowing.toString())

        val holder = GuideMainWalk6()
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        builder.setAlpha(180)
        // With auto-dismiss off, the overlay stays until the close button or a tap handled in
        // onSkip, both of which persist the key and release the lock.
        builder.setAutoDismiss(false)
        builder.setShowCloseButton(true)
        builder.setHighTargetCorner(DimenUtils.dp(16f))
        builder.setOnVisibilityChangedListener(object : DefaultGuideListener() {
            override fun onDismiss() {
                isGuideShowing = false
                SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.END
                    )
                )
            }

            // The holder's view exists only after the component has been inflated; if it is still
            // null, the hand animation is skipped.
            override fun onShown() {
                super.onShown()
                val view = holder.inflatedView
                if (view != null) {
                    val lottieView = view.findViewById<LottieAnimationView>(R.id.guide_shouzhi)
                    // The pointing-hand animation fades in over 1000 ms and then starts its Lottie
                    // playback.
                    lottieView.animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            lottieView.playAnimation()
                        }

                        // Cancelling the fade still starts playback, so the animation does not
                        // stay frozen when the fade is interrupted.
                        override fun onAnimationCancel(animation: Animator) {
                            lottieView.playAnimation()
                        }
                    }).setDuration(1000)
                    lottieView.animate().start()
                }

            }

            // After marking the guide seen and posting END, MoneyWithDrawEvent sends the user on
            // to the withdraw flow before the overlay is cleared.
            override fun onSkip() {
                super.onSkip()
                isGuideShowing = false
                SpUtils.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                EventBus.getDefault().post(
                    HomeGuideEvent(
                        getTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                        HomeGuideEvent.Status.END,
                        false
                    )
                )
                //点击跳到立即提现
                EventBus.getDefault().post(MoneyWithDrawEvent())
                guideComponent?.clear()
            }
        })
        builder.addComponent(holder)
        guideComponent = builder.createGuide()
        guideComponent?.show(activity)
        isGuideShowing = true
        EventBus.getDefault().post(
            HomeGuideEvent(
                getTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                HomeGuideEvent.Status.START
            )
        )
    }


    /**
     * Enum order does not match the event numbering; getTypeIndex maps types through guideTypes,
     * where MONEY_WITHDRAW_GUIDE has no entry.
     */
    enum class GuideType {
        LMK_RED_PACKET_GUIDE,
        SINGLE_TASK_IDIOM_GUIDE,
        SINGLE_TASK_VIDEO_GUIDE,
        MONEY_WITHDRAW_GUIDE,
        MONEY_FORCE_WITHDRAW_GUIDE
    }

}
