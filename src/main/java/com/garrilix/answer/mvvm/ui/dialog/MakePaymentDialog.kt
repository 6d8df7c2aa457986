/*
 * Shows a full-screen popup announcing a payout. The amount counts up from 0 in a NumberFlipView,
 * the colours and icons follow type, the button text follows payType, and a bottom banner ad may
 * load. Results reach the caller through callback: 0 for the close button, 1 for the open button
 * and 2 from onDismiss. Each of these codes is also stored in the companion's selectedType, which
 * every instance shares. Instances come from the companion show(), which forwards selectedType to
 * the caller, or from Build, which sets the title text and wraps the callback so it fires only
 * once.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil

import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogMakePaymentBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.widget.NumberFlipView

import me.hgj.jetpackmvvm.ext.view.gone

import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    @NonNull context: Context,
    private val amount: String,
    private val type: Int = 0,
    private val desc: String = "",
    private val moduleType: String,
    private val showAd: Boolean,
    private val payType: Int? = 1,
    private val extraFlag: Boolean? = false,
    private val callback: (Int) -> Unit
) : BaseFullPopupView(context) {

    /**
     * Read in onCreate for the title text; Build overwrites it right after the constructor
     * returns.
     */
    private var resultText: String = "你已获得打款"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_payment
    }

    /**
     * Sets selectedType to 2 before invoking, so the show() wrapper, which reads selectedType,
     * also forwards 2 here.
     */
    override fun onDismiss() {
        super.onDismiss()
        selectedType = 2
        callback.invoke(2)
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.extraFlag = extraFlag
        setType(type)
        val closeTitleImg = findViewById<ImageView>(R.id.titleView)
        val titleTv = findViewById<TextView>(R.id.layTitleTv)
        val openTv = findViewById<TextView>(R.id.openIv)
        val descTv = findViewById<TextView>(R.id.descTv)
        titleTv.text = resultText
        // payType 2 and 3 relabel the open button and hide descTv, but the visibility assignments
        // further down override that hiding; any other payType keeps the layout's defaults.
        when (payType) {
            2 -> {
                closeTitleImg.setImageResource(R.drawable.ic_all_withdraw_title)
                openTv.text = "继续赚钱"

                descTv.gone()
            }

            3 -> {
                openTv.text = "再领一个"
                descTv.gone()
            }
        }
        val amountTv = findViewById<NumberFlipView>(R.id.layAmountTv)

        // An amount that does not parse as a number is treated as 0, which keeps divisor at 0.05
        // because 0 / 0.05 is below 30.
        val num = amount.toFloatOrNull() ?: 0f
        var divisor = 0.05f
        // Raises divisor in steps of 1 until num / divisor drops below 30. For example, 3 gives 3
        // / 0.05 = 60, so divisor becomes 1.05 (3 / 1.05 ≈ 2.9), while 0.3 gives 6 and keeps 0.05.
        while (num / divisor >= 30) {
            divisor += 1
        }
        // Whole amounts of 100 or more drop the decimals (200 uses %.0f); anything else keeps two
        // places (99 or 150.5 use %.2f).
        val decimalPlaces = if (num >= 100 && num - num.toInt() == 0f){
            "%.0f"
        }else{
            "%.2f"
        }

        if (amount.split(".").size >= 2) {
            amountTv.setText(
                startValue = 0f,
                endValue = num,
                duration = 1000,
                divisor = divisor,
                decimalPlaces = decimalPlaces
            )
        } else {
            amountTv.setText(
                startValue = 0f,
                endValue = num,
                duration = 1000,
                divisor = divisor,
                decimalPlaces = decimalPlaces
            )
        }
        findViewById<View>(R.id.closeIv).setOnClickListener(::onCancelClick)
        findViewById<TextView>(R.id.openIv).setOnClickListener(::onPayClick)
        if (TextUtils.isEmpty(desc)) {
            findViewById<TextView>(R.id.descTv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.descTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.descTv).text = desc
        }
        // Runs after the desc check on the same view, so the final visibility depends only on the
        // amount: 0.5 hides descTv even when desc is set, and 1 shows it.
        descTv.visibility = if ((amount.toFloatOrNull() ?: 0f) >= 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The banner loads only when the caller asked for it and AppConfig's
        // dialog_bottom_ad_switch is on.
        if (showAd && AppConfig.instance.isDialog_bottom_ad_switch()) {
            loadAd(rootView)
        }
    }

    /**
     * type 1 applies the 38C622 palette and icon_wx_big; every other value, including the default
     * 0, applies the 1576FB palette and icon_zhifubao.
     */
    private fun setType(type: Int) {
        if (type == 1) {
            val shapeDrawableBuilder = findViewById<ShapeConstraintLayout>(R.id.subContentLay)
                .getShapeDrawableBuilder()
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#38C622"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#128400"))
            shapeDrawableBuilder.intoBackground()

            findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_38c622_radius_23)
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)

        } else {
            val shapeDrawableBuilder = findViewById<ShapeConstraintLayout>(R.id.subContentLay)
                .getShapeDrawableBuilder()
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#1576FB"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#0055A5"))
            shapeDrawableBuilder.intoBackground()
            findViewById<TextView>(R.id.openIv).setBackgroundResource(R.drawable.bg_1576fb_radius_23)
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    private fun loadAd(dialogView: View) {
        // A missing container means no ad. VIP users get INVISIBLE rather than GONE, so the
        // container keeps its space in the layout.
        val adContainer = dialogView.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppContext.isVip()) {
            adContainer.visibility = View.INVISIBLE
            return
        }
        // The banner is requested only when the popup's context is an Activity; otherwise the
        // container is left as it is.
        if (context is Activity) {
            val presenter = AdPresenter2.getInstance(context as Activity)
            presenter.setConfig(
                true, moduleType, ""
            )
            presenter.showBanner(context as Activity, adContainer)
        }
    }


    /**
     * Invokes callback with 0 before dismissing; if dismissing then reaches onDismiss, the
     * callback is invoked again with 2.
     */
    private fun onCancelClick(view: View) {
        selectedType = 0
        callback.invoke(selectedType)
        dismiss()
    }

    private fun onPayClick(view: View) {
        selectedType = 1
        callback.invoke(selectedType)
        dismiss()
    }

    companion object {
        /**
         * Starts at -1 and holds the code of the last click or dismissal from any popup.
         */
        private var selectedType = -1

        fun show(
            @NonNull activity: Activity,
            amount: String,
            type: Int = 0,
            desc: String = "",
            moduleType: String,
            showAd: Boolean,
            payType: Int? = 1,
            extraFlag: Boolean? = false,
            callback: (Int) -> Unit
        ) {
            // A destroyed activity cannot host the popup, so the call is dropped and callback
            // never fires.
            if (activity.isDestroyed) return
            val builder = DialogUtils.createBuilder(activity)
            builder.maxWidth(DensityUtils.getScreenWidth(activity))
            builder.maxHeight(DensityUtils.getScreenHeight(activity))
            val dialog = MakePaymentDialog(
                activity,
                amount,
                type,
                desc,
                moduleType,
                showAd,
                payType,
                extraFlag
            ) {
                // Ignores the code it receives and forwards selectedType, which the click and
                // dismiss handlers set before invoking.
                callback.invoke(selectedType)
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    override fun getPopupWidth() = 0
    override fun getPopupHeight() = 0


    private var binding: DialogMakePaymentBinding? = null


    /**
     * Builds a popup with payType and extraFlag left at their defaults; setType2 chooses the
     * palette, and setModuleType controls whether the ad loads and which module name it uses.
     */
    class Build {

        private var type = 0
        private var callback: (Int) -> Unit = {}
        private var showAd: Boolean = true
        private var moduleType: String = "打款界面"
        private var desc: String = ""
        private var resultText = "你已获得打款"

        fun setDesc(desc: String) = this.apply {
            this.desc = desc
        }

        fun setType2(type: Int) = this.apply {
            this.type = type
        }

        fun build(activity: Activity, amount: String): MakePaymentDialog {
            return MakePaymentDialog(
                activity,
                amount,
                type,
                desc,
                moduleType = moduleType,
                showAd = showAd,
                callback = callback
            ).apply {
                resultText = this@Build.resultText
            }
        }

        fun setCallback(action: (Int) -> Unit) = this.apply {
            var tmp: ((Int) -> Unit)? = action
            // One-shot wrapper: the first call clears tmp and runs action, and later calls find
            // tmp null and do nothing. For example, a close click followed by onDismiss delivers 0
            // and drops the 2.
            this.callback = { tmp?.run { tmp = null; invoke(it) } }
        }

        fun setModuleType(showAd: Boolean, moduleType: String) = this.apply {
            this.showAd = showAd
            this.moduleType = moduleType
        }

        fun setResultText(desc: String) = this.apply {
            this.resultText = desc
        }
    }
}
