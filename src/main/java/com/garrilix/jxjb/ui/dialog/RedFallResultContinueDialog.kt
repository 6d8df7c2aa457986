/*
 * Tells the user how much more money or coins they need before a 100 yuan withdrawal and offers to
 * keep grabbing red envelopes. onCreate reads the bound avatar and withdraw type from SpUtils,
 * builds a message with two highlighted figures, and picks the zfb or wx images. The close and
 * continue buttons both dismiss the popup and invoke the callback, and continue also starts the
 * falling-envelope fragment. onShow stretches the content height past the screen, as the other
 * result popups do.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtils
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRedFallContinueBinding
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.clickWithTrigger

/**
 * 提示红包待提现，可继续拆得红包继续提现
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(
    private val activity: Activity,
    private val money: String,
    private val useYuan: Boolean,
    private val callback: () -> Unit
) : BaseCenterPopup(activity) {

    var binding: DialogRedFallContinueBinding? = null
    var timer: CountDownTimer? = null
    var ssb: SpannableStringBuilder? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_continue

    override fun getMaxWidth(): Int = DensityUtils.getScreenWidth(AppContext.appContext)

    //点击事件统计
    fun trackClick(desc: String) {
        // The click is recorded only while is_first_sign is true in SpUtils; otherwise the tap
        // goes untracked.
        if (SpUtils.getBoolean("is_first_sign", false)) {
            EventTracker.onEvent(
                AppContext.appContext,
                "redpacketrain-firstenroll",
                "redpacketrain-fistenroll-click",
                desc
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val wxAvatar = SpUtils.getString("bind_avatar", "")
        // Defaults to 2 when nothing is stored; the value 2 selects the zfb images below, and any
        // other value selects the wx ones.
        val withdrawType = SpUtils.getInt("red_sign_withdraw_type", 2)
        ssb = SpannableStringBuilder()
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))

        binding = DataBindingUtil.bind(contentView)

        binding?.let { binding ->
            val moneyValue = money.toFloatOrNull() ?: 0F
            // money is parsed to a Float, falling back to 0 when it cannot be parsed, and the
            // Float is printed back, so "2" shows as 2.0. With useYuan true the text is
            // 仅差2.0元，提现100元; with it false, 仅差2.0金币，提现100元.
            val content = "仅差${moneyValue}${if (useYuan) "元" else "金币"}，提现100元"

            ssb?.append(content)

            // Searched with the same float text that was put into content, so the span lands on
            // the amount. The cash figure below is searched from the end so it is not taken from
            // the amount.
            val start = content.indexOf(moneyValue.toString())
            // For money "1.5" the text 仅差1.5元，提现100元 gives start 2 and end 5, so the span covers
            // exactly 1.5.
            val end = start + moneyValue.toString().length
            ssb?.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_FCECAA)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Last "100" in the text; the amount comes before it.
            val startCash = content.lastIndexOf("100")
            // In the same example the last 100 starts at index 9, so the span covers indexes 9 to
            // 11; SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing onto text inserted at
            // their edges.
            val endCash = startCash + "100".length
            ssb?.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_FCECAA)),
                startCash,
                endCash,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.resultTv.text = ssb

            ImageLoader.loadImage(context, wxAvatar, binding.resultAvatarIv)

            binding.payIconIv.setImageResource(
                if (withdrawType == 2) R.mipmap.red_zfb_small else R.mipmap.withdraw_wx
            )

            binding.bottomImageIv.setImageResource(
                if (withdrawType == 2) R.mipmap.red_fall_continue_bottom_zfb else R.mipmap.red_fall_continue_bottom_wx
            )

            // Like the continue button, close uses a click throttle so fast taps run the callback
            // once.
            binding.closeIv.clickWithTrigger(1000L) {
                trackClick("即将提现弹窗-关闭")

                dismiss()

                callback.invoke()
            }

            binding.continueTv.clickWithTrigger(1000L) {
                trackClick("即将提现弹窗-继续抢红包")

                dismiss()

                callback.invoke()

                // The fragment starts only after the popup is dismissed and the callback has run,
                // using the activity passed to the constructor.
                BaseReplaceFragmentActivity.startFragment(RedEnvelopRainFallingFragment(), activity)
            }
        }
    }

    override fun onShow() {
        super.onShow()

        popupContentView.layoutParams.apply {
            // The content height becomes the screen height plus 100 pixels, and the params are
            // assigned back so the view applies it.
            height = DensityUtils.getScreenHeight(AppContext.appContext) + 100
        }.let {
            popupContentView.layoutParams = it
        }
    }
}
