/*
 * Shows the opened red envelope popup, styled from values stored in SpUtils. These are the button
 * and bottom texts, the avatar, a first-sign flag, and a withdraw type that picks the background,
 * text colours and icons. Three taps are handled: withdraw reports 2, the bottom text reports 1,
 * and the root layout posts a home-page event and dismisses. Each tap first calls reportClick,
 * which sends an analytics event only when the first-sign flag is set. The two callback paths do
 * not dismiss the popup themselves.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.utils.DensityUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedEnvelopRainOpenedBinding
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.click

@SuppressLint("ViewConstructor")
class RedEnvelopRainOpenedDialog(
    activity: Activity,
    private val callback: (Int) -> Unit,
) : BaseCenterPopup(activity){

    var binding: DialogRedEnvelopRainOpenedBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_red_envelop_rain_opened
    }

    override fun getMaxWidth(): Int {
        return DensityUtils.getScreenWidth(AppContext.instance)
    }

    /**
     * Reads is_first_sign again on each call, so tracking follows the current stored value rather
     * than the one read in onCreate; desc tells the three buttons apart.
     */
    fun reportClick(desc:String){
        if (SpUtils.getBoolean("is_first_sign",false))
            EventTracker.trackEvent(AppContext.instance, "redpacketrain-firstenroll", "redpacketrain-fistenroll-click",desc)


    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val btnText = SpUtils.getString("opened_btn_text","")
        val openedBottomText = SpUtils.getString("opened_bottom_text","")
        val avatar = SpUtils.getString("bind_avatar","")
        val isFirstSign = SpUtils.getBoolean("is_first_sign",false)
        // Defaults to 2 when nothing is stored; 2 selects the zfb-named resources and any other
        // value selects the wx-named ones.
        val sign_type = SpUtils.getInt("red_sign_withdraw_type",2)

        binding = DataBindingUtil.bind<DialogRedEnvelopRainOpenedBinding>(contentView)
        binding?.let {
            // The bottom text is shown, and therefore tappable, only when the first-sign flag is
            // set.
            it.weChatTv.visibility = if (isFirstSign) View.VISIBLE else View.GONE
            it.bgIv.setImageResource(if (sign_type == 2) R.mipmap.red_opened_bg else R.mipmap.red_opened_wx_bg)

            // The top text and the description share one colour, chosen by sign_type.
            it.topTextTv.setTextColor(context.resources.getColor(if (sign_type == 2) R.color.color_1677FB else R.color.color_38C622))
            it.descTv.setTextColor(context.resources.getColor(if (sign_type == 2) R.color.color_1677FB else R.color.color_38C622))

            it.descTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (sign_type == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx, 0, 0, 0)

            it.btnTv.text = btnText
            it.btnTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (sign_type == 2) R.mipmap.zfb_small_alpha else R.mipmap.wx_small_alpha, 0, 0, 0)
            it.weChatTv.text = openedBottomText

            ImageLoader.load(context,avatar,it.avatarIv)
            it.withdrawIv.click(500) {
                reportClick("去提现弹窗-去提现")
                callback.invoke(2)
            }
            // Reachable only on the first sign, because the view is GONE otherwise.
            it.weChatTv.click(500) {
                reportClick("去提现弹窗-微信提现")
                callback.invoke(1)
            }

            // Unlike the other two taps, this one runs no callback and closes the popup here.
            it.rootLayout.click(500) {
                reportClick("去提现弹窗-关闭")
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                dismiss()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams = popupContentView.layoutParams
        // Uses the same oversized height as the check popup: the screen height plus 100.
        layoutParams.height = DensityUtils.getScreenHeight(AppContext.instance) + 100
        popupContentView.layoutParams = layoutParams
    }
}
