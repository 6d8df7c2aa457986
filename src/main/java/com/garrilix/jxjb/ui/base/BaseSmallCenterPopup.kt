/*
 * Base for small centered XPopup dialogs: on creation it preloads ads through AdPresenter for the
 * given activity, and on dismissal it unregisters the popup from EventBus if a subclass registered
 * it.
 */
package com.garrilix.jxjb.ui.base

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

/**
 * 小弹窗 基类
 *
 */
abstract class BaseSmallCenterPopup protected constructor(activity: Activity) : CenterPopupView(activity) {

    private var activity: Activity? = activity

    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
    }

    protected override fun onCreate() {
        super.onCreate()
        AdPresenter.preload(activity)
    }
}
