/*
 * A base for centered popups that adds reward-video and bottom-banner ad helpers on top of the
 * dialog-showing flag. onCreate creates an AdPresenter for the activity. showRewardVideo reuses
 * that presenter, loads a reward ad, installs a callback that dismisses this popup when the ad
 * closes, sets force-show and then shows the ad. On dismiss, the popup is removed from EventBus if
 * it was registered.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.BottomADParam
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.GoldCallback

abstract class BaseCenterPopup(private val mActivity: Activity) : BaseCenterPopupView(mActivity) {
    private var adPresenter: AdPresenter? = null

    override fun onDismiss() {
        // The isRegistered check means only popups that registered themselves are unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDismiss()
    }

    fun showRewardVideo(rewardVideoParam: RewardVideoParam){

        // This covers calls made before onCreate has created the presenter.
        if(adPresenter==null){
            adPresenter=AdPresenter.create(mActivity)
        }
        val loadAdType =rewardVideoParam.showType
        adPresenter?.apply {
            loadRewardAd(rewardVideoParam.position,rewardVideoParam.taskId,rewardVideoParam.did)
        }
        // Closing the ad dismisses this popup; gold results are ignored.
        adPresenter?.setCallback(object :GoldCallback{
            override fun onClose(text: String?) {
                dismiss()
            }

            override fun onGold(bean: GoldBean?, text: String?) {

            }

        })
        if(rewardVideoParam.isForceShow){
            adPresenter?.setForceShow(true)
        }else{
            adPresenter?.setForceShow(false)
        }

        // A showType of 0 uses plain showAd; any other value is passed on as the ad type.
        if(loadAdType!=0){

            adPresenter?.showAdWithType(rewardVideoParam.type, loadAdType, mActivity)
        }else{
            adPresenter?.showAd(rewardVideoParam.type, mActivity)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // This replaces any presenter that showRewardVideo created earlier.
        adPresenter = AdPresenter.create(mActivity)
    }

    fun showBottomAd(layout_bottom_ad:FrameLayout?,bottomADParam: BottomADParam){
        // The banner is hidden when ads are hidden app-wide or the dialog bottom-ad switch is off.
        // Otherwise each call builds a new BottomAdPresenter.
        if (AppContext.appState.isAdHidden() || !AppConfig.switches.isDialog_bottom_ad_switch){
            layout_bottom_ad?.gone()
        }else{
            val bottomAdPresenter = BottomAdPresenter.create(mActivity)
            bottomAdPresenter.setParams(bottomADParam.isDialog, bottomADParam.module_type, bottomADParam.did)
            bottomAdPresenter.show(mActivity,layout_bottom_ad)
        }
    }
}
