package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.utils.DialogUtils
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import org.greenrobot.eventbus.EventBus

/**
 * 首页引导：新手引导（首页按 MainGuideEvent 一步步展示 GuideMainUtils 的引导层）、手指指引与签到弹窗
 */
object GuideHomeHelper {

    const val JUMP_GUIDE_FINGER = 1
    const val JUMP_GUIDE_FINGER_POP = 2

    private var activity: Activity? = null

    @JvmStatic
    fun getInstance(activity: Activity?): GuideHomeHelper {
        this.activity = activity
        return this
    }

    @JvmStatic
    fun instance(activity: Activity?) = getInstance(activity)

    /** True while one of the home guide layers is on screen. */
    fun isHomeGuideShowing(): Boolean = GuideMainUtils.isGuideShowing

    /** Starts the new-user guide with its first step; the launcher is not needed for an in-page guide. */
    fun showGuide(@Suppress("UNUSED_PARAMETER") launcher: ActivityResultLauncher<Intent>?) {
        EventBus.getDefault().post(MainGuideEvent(1, "新手引导"))
    }

    /** Points the finger at the home list (JUMP_GUIDE_FINGER) or at a header entry with its tip. */
    fun guideTo(jump: Int, @Suppress("UNUSED_PARAMETER") delay: Int) {
        GuideFingerHelper.setReady(true)
        GuideFingerHelper.showFingerView(jump == JUMP_GUIDE_FINGER_POP && GuideFingerHelper.xjhbRecord)
    }

    /** Runs the next step of the home flow that the caller hands in (the random withdraw check). */
    fun show(next: (Int) -> Unit) {
        next(0)
    }

    /**
     * The sign-in dialog of today: signing tells the callback 1, closing it 0.
     */
    fun showSignInDialog(data: SignInDataHomeBean?, callback: (Int) -> Unit) {
        val host = activity ?: return
        if (data == null || host.isFinishing || host.isDestroyed) return
        DialogUtils.builder(host).asCustom(KNewSignInTaskDialog(host, data, { callback(1) }, { callback(0) })).show()
    }

    fun dismiss() {
        GuideMainUtils.guideComponent?.clear()
        activity = null
    }
}
