/*
 * Full-screen dialog announcing a payout, styled for WeChat when type is 1 and for Alipay for any
 * other type. onCreate applies the style, counts a NumberFlipView up from 0 to the amount, and may
 * load a bottom ad. When the count ends, it waits 500ms, reports 1 to the callback and dismisses.
 * Every dismissal reports 2, so an automatic close delivers 1 and then 2.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.widget.NumberFlipView
import com.garrilix.walk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.SizeUtil
import kotlin.math.max

/**
 * 自动关闭打款成功弹窗
 */
@SuppressLint("ViewConstructor")
class AutoCloseMakePaymentDialog protected constructor(
    private var type:Int,//0支付宝 1微信
    private var amount:String,
    private var durationMs:Long,
    private var showAd:Boolean,//底部显示广告
    private var adCode:String, //底部广告code
    private var callback:(Int) -> Unit//回调 1动画结束后自动关闭 2弹窗关闭
) : BaseFullPopupView(AppContext.context) {

    /**
     * Any type other than 1, not just 0, gets the blue style. The !! calls throw if the layout
     * lacks one of these ids.
     */
    private fun setType(type:Int){
        if (type==1){
            findViewById<ShapeConstraintLayout>(R.id.subContentLay)!!.shapeDrawableBuilder.apply {
                solidColor = "#38C622".toColorInt()
                strokeColor = "#128400".toColorInt()
                commit()
            }
            findViewById<TextView>(R.id.layTitleTv)!!.setTextColor("#38C622".toColorInt())
            findViewById<ImageView>(R.id.layTitleIv)!!.setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv)!!.setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_12)
        }else{
            findViewById<ShapeConstraintLayout>(R.id.subContentLay)!!.shapeDrawableBuilder.apply {
                solidColor = "#1576FB".toColorInt()
                strokeColor = "#0055A5".toColorInt()
                commit()
            }
            findViewById<TextView>(R.id.layTitleTv)!!.setTextColor("#1A8EFB".toColorInt())
            findViewById<ImageView>(R.id.layTitleIv)!!.setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv)!!.setCharDefaultBackground(R.drawable.bg_ff55adff_radius_12)
        }
    }

    /**
     * The local named context is the ad container; without it nothing happens. For VIP users it
     * becomes INVISIBLE, so it keeps its space in the layout.
     */
    private fun loadAd(view: View) {
        val context = view.findViewById<FrameLayout?>(R.id.adContainerFly) ?: return
        if (AppContext.instance.isVip()) {
            context.visibility = View.INVISIBLE
            return
        }
        // The ad is loaded and shown only when the popup's own context is an Activity.
        val act = this.context
        if (act is Activity) {
            val presenter2 = AdPresenter2.getInstance(act)
            presenter2.load(true,adCode,"")
            presenter2.show(act,context)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_auto_close_make_payment

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    /**
     * Reports 2 on every dismissal, including the one that follows the automatic close.
     */
    override fun onDismiss() {
        super.onDismiss()
        callback.invoke(2)
    }

    override fun onCreate() {
        super.onCreate()
        setType(type)
        findViewById<NumberFlipView?>(R.id.layAmountTv)?.let {
            it.setEndAnimationListener{
                // This runs in the popup's lifecycleScope, so the delayed close is cancelled if
                // that lifecycle ends first.
                lifecycleScope.launch {
                    delay(500)
                    callback.invoke(1)
                    dismiss()
                }
            }
            it.setUnitWidth(SizeUtil.dp(46), it.paint.measureText("."))
            // With durationMs 3000, the count runs 2500ms and then waits 500ms, about 3s in all. A
            // durationMs under 500 clamps to 0, and an amount that does not parse counts to 0.
            it.setText(0f,amount.toFloatOrNull()?:0f,max(durationMs - 500,0L))
        }

        // The ad needs both the caller's showAd flag and the remote config switch.
        if (showAd&&AppConfig.config.isDialog_bottom_ad_switch){
            loadAd(getRootView())
        }
    }

}
