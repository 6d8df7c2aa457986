package com.garrilix.jxjb.ui.base

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

/**
 * 小弹窗 基类
 *
 */
abstract class BaseSmallCenterPopup protected constructor() : CenterPopupView(null) {

    private var activity: Activity? = null

    /**
     * Subclasses may register on EventBus. Checking isRegistered first avoids an exception when
     * nothing was registered.
     */
    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
    }

    protected override fun onCreate() {
        super.onCreate()
        // activity is never assigned in this class, so the preload call receives null here.
        AdPresenter.preload(activity)
    }
}
