/*
 * Shows the red envelope rain sign screen in one of two layouts, chosen in initView by the payType
 * argument. For payType 1 or 2 it shows the first layout and asks the view model to sign. The
 * observed sign info then drives a counting animation that, on reaching its target, restarts this
 * fragment. Any other payType shows the second layout with a result amount and, if configured, a
 * countdown. The countdown and the confirm button both lead to RedEnvelopRainFallingFragment.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainSignViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBinding
import unnamed.AppConfig
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.bindClick

/**
 * @Description : 红包雨
 */
class RedEnvelopRainSignFragment : BaseVmDbFragment<RedEnvelopRainSignViewModel, FragmentRedEnvelopRainSignBinding>() {
    override fun layoutId(): Int = R.layout.fragment_red_envelop_rain_sign

    /**
     * Readable from outside but only set here; it stays null unless the result layout starts a
     * countdown.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    private var moneyAnimator: ValueAnimator? = null

    override fun createObserver() {
        mViewModel.redSignInfo.observe(this, {
            showSignInfo(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        val avatar = SpUtils.getString("bind_avatar", "")
        lifecycleActivity?.let {
            StatusBarHelper.translucent(it)
            StatusBarHelper.setDarkStatusIcon(it)
        }
        // Null when no arguments were given, which falls into the result branch below.
        val payType = arguments?.getInt("payType", 0)
        // Cancelling the timer first keeps a pending onFinish from launching a second falling
        // screen after this one already did.
        mDatabind.ensureButton.bindClick {
            countDownTimer?.cancel()
            lifecycleActivity?.finish()
            BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), lifecycleActivity)
        }
        if (payType == 1 || payType == 2) {
            ImageLoader.loadImage(context, avatar, mDatabind.avatarImage)
            mDatabind.signFirstLayout.visibility = View.VISIBLE
            mDatabind.signSecondLayout.visibility = View.GONE
            mViewModel.requestRedEnvelopRainSign(payType.toString())
        } else {
            // The result is 100 minus the stored amount: "12.5" gives 87.5, "30" gives 70, and an
            // unparsable value counts as 0, giving 100.
            val randomMoney = SpUtils.getString("random_money", "0")
            if (randomMoney.contains(".")) {
                val randomMoneyFloat = randomMoney.toFloatOrNull() ?: 0f
                mDatabind.resultMoneyText.text = (100 - randomMoneyFloat).toString()
            } else {
                val randomMoneyInt = randomMoney.toIntOrNull() ?: 0
                mDatabind.resultMoneyText.text = (100 - randomMoneyInt).toString()
            }
            ImageLoader.loadImage(context, avatar, mDatabind.resultAvatarImage)
            mDatabind.signSecondLayout.visibility = View.VISIBLE
            mDatabind.signFirstLayout.visibility = View.GONE
            // auto_jump_time is in seconds; a missing config counts as 0, so the button keeps
            // plain text and no timer starts.
            if ((AppConfig.appConfigBean?.auto_jump_time ?: 0) * 1000L > 0) {
                startCountDown()
            } else {
                mDatabind.ensureButton.text = "去抢红包"
            }
        }
    }

    /**
     * Stores the guide flag before animating. The Float or Int path is chosen by whether uGold's
     * text form has a decimal point, which sets how many decimals the animation shows.
     */
    private fun showSignInfo(bean: RedSignInfoBean?) {
        SpUtils.putBoolean("is_red_sign_in_guide", true)
        //金钱的动画效果
        if (bean?.uGold.toString().contains(".")) {
            animateNumberText(mDatabind.moneyText, bean!!.uGold?.toFloat()!!, 1000)
        } else {
            animateNumberText(mDatabind.moneyText, bean!!.uGold?.toInt()!!, 1000)
        }
    }

    /**
     * Always animates as a float from 0; the number's type only picks the format, two decimals for
     * Float and none otherwise.
     */
    private fun animateNumberText(animTv: TextView, number: Number, duration: Long) {
        moneyAnimator = ValueAnimator.ofFloat(0f, number.toFloat()).setDuration(duration)
        val format = "%1$01." + (if (number is Float) "2" else "0") + "f"
        moneyAnimator?.interpolator = AccelerateInterpolator()
        moneyAnimator?.addUpdateListener { animation ->
            val text = String.format(format, animation.animatedValue)
            animTv.text = text
            // The loop ends when the formatted text equals the target value formatted the same
            // way (e.g. 12.5 as "12.50", 12 as "12").
            if (String.format(format, number.toFloat()) == animTv.text.toString()) {
                moneyAnimator?.cancel()
                lifecycleActivity?.finish()
                // The new instance is given no arguments here, so its payType is not 1 or 2 and
                // its initView takes the result branch.
                BaseReplaceFragmentActivity.start(RedEnvelopRainSignFragment(), lifecycleActivity)
            }
        }
        moneyAnimator?.start()
    }

    private fun startCountDown() {
        val milliseconds = (AppConfig.appConfigBean.auto_jump_time * 1000).toLong()
        countDownTimer = object : CountDownTimer(milliseconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds one to the floored seconds so a tick with 2999 ms left reads "(3s)" rather
                // than "(2s)".
                mDatabind.ensureButton.text = "去抢红包" + "(" + (millisUntilFinished / 1000 + 1) + "s)"
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                lifecycleActivity?.finish()
                BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), lifecycleActivity)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Stops the timer and animator so neither callback keeps writing to views after this view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        moneyAnimator?.cancel()
        moneyAnimator?.addUpdateListener(null)
    }

}
