/*
 * Shows a login screen offering Alipay login, WeChat login or skipping straight to the home
 * screen. Each route ends in navigateToHome, which forwards this activity's extras plus the chosen
 * withdraw way and then closes this screen. WeChat codes arrive through an EventBus subscription
 * and are handed back to the WeChat helper. A success callback that arrives while the screen is
 * not resumed sets jumpOnResume, so onResume performs the navigation later. Login durations are
 * measured between the button click and the success callback and reported to StatHelper.
 */
package com.garrilix.jxjb.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.jxjb.viewmodel.LoginViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.activity.HomeActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.DimenHelper
import unnamed.EventTracker
import unnamed.SpUtils
import unnamed.StatHelper
import unnamed.StatusBarHelper
import unnamed.WechatBindListener
import unnamed.WechatLoginHelper
import unnamed.WindowInsetsHelper
import unnamed.singleClick

/**
 * Serves as both the WeChat and the Alipay callback target, since each helper is built with this
 * activity as its listener.
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(),
    WechatBindListener, BindCallback {

    private var wechatLogin: WechatLoginHelper? = null

    // 1 = WeChat / skip, 2 = Alipay; passed on to the home screen
    private var withdrawWay: Int = 1
    /**
     * True only between onResume and the next onPause or onStop; it decides whether a login
     * success can navigate at once.
     */
    private var isResumed: Boolean = false
    /**
     * Set by a login success that has to wait for the screen to come back to the foreground;
     * cleared once that navigation happens or when a new attempt starts.
     */
    private var jumpOnResume: Boolean = false
    /**
     * Holds the click time until success, then is overwritten with the elapsed time that gets
     * reported.
     */
    private var wechatLoginStartTime: Long = 0L
    private var alipayLoginStartTime: Long = 0L

    private var alipayLogin: AlipayHelper? = null

    private fun bindUserInfo() {
        val balanceStr = AppConfig.appConfigBean?.userData?.nuser_red_money ?: "0.00"
        // A missing balance and a balance of exactly "0" both display as "0.00".
        val balance = if (TextUtils.equals(balanceStr, "0")) "0.00" else balanceStr
        val spanStr = SpannableString("${balance}元")
        val endIndex = spanStr.length
        // Only the final character, the "元" suffix, gets the 20dp size: for "12.50元" the length is
        // 6, so the span covers 5 to 6.
        spanStr.setSpan(
            AbsoluteSizeSpan(20, true),
            endIndex - 1,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDatabind.tvMoney.text = spanStr

        val dltxText = AppConfig.appConfigBean?.dltx_text
        mDatabind.tvTip.text = if (dltxText.isNullOrEmpty()) {
            getString(R.string.login_immediately_withdraw)
        } else {
            dltxText
        }

        val dzgkSrc = AppConfig.appConfigBean?.dzgk_src
        Glide.with(this).load(dzgkSrc)
            .error(R.mipmap.login_badge)
            .placeholder(R.mipmap.login_badge)
            .fallback(R.mipmap.login_badge)
            .into(mDatabind.ivBadge)

        // Posted so the badge has been measured before its width is read; a width of 80dp gives a
        // marginEnd of 60dp.
        mDatabind.root.post {
            val layoutParams =
                mDatabind.ivBadge.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = mDatabind.ivBadge.width.minus(DimenHelper.dp(20))
            mDatabind.ivBadge.layoutParams = layoutParams
        }

        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivBadge.animation = animation
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Reuses the extras this activity was started with, so they pass through to the home
        // screen along with the withdraw way.
        val extras = this.intent.extras ?: Bundle()
        extras.putInt("newer_red_packet_withdraw_way", withdrawWay)
        intent.putExtras(extras)
        startActivity(intent)
        // The screen closes 400ms after the home activity is launched, not immediately.
        mDatabind.root.postDelayed({ finish() }, 400L)
    }

    private fun bindClickListeners() {
        mDatabind.dctvAlipayLogin.singleClick {
            // Clears any jump left pending by an earlier success before a new login begins.
            jumpOnResume = false
            EventTracker.trackEvent(
                AppContext.trackPage, "user-login-show",
                "count-login-click", "点击支付宝登录"
            )
            alipayLoginStartTime = TimeFormatUtils.now()
            alipayLogin?.login()
        }

        mDatabind.dctvWechatLogin.singleClick {
            jumpOnResume = false
            EventTracker.trackEvent(
                AppContext.trackPage, "user-login-show",
                "count-login-click", "点击微信登录"
            )
            wechatLoginStartTime = TimeFormatUtils.now()
            wechatLogin?.requestLogin(EventCodes.bindWxPosition.toString())
        }

        mDatabind.tvBtnJump.singleClick {
            withdrawWay = 1
            EventTracker.trackEvent(
                AppContext.trackPage, "user-login-show",
                "count-login-click", "点击跳过"
            )
            navigateToHome()
        }
    }

    private fun initStatusBar() {
        WindowInsetsHelper.applyTopInset(
            mDatabind.flStatusBar,
            StatusBarHelper.getStatusBarHeight(this)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        jumpOnResume = false
        window.statusBarColor = Color.TRANSPARENT
        // Records in preferences that the login page has been shown.
        SpUtils.put("KEY_SHOW_LOGIN_PAGE", true)
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initStatusBar()
        bindClickListeners()
        bindUserInfo()
        wechatLogin = WechatLoginHelper(this, this)
        alipayLogin = AlipayHelper(this, this)
    }

    override fun layoutId() = R.layout.activity_login

    override fun onBackPressed() {
        withdrawWay = 1
        navigateToHome()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Drops events that arrive after the screen is destroyed or before the WeChat helper
        // exists.
        if (isDestroyed || wechatLogin == null) return
        // Only a non-empty code tagged with this screen's bind position is passed on; the
        // null-check on code makes the non-null assertion below hold.
        if (event != null && !TextUtils.isEmpty(event.code) &&
            TextUtils.equals(event.position, "${EventCodes.bindWxPosition}")
        ) {
            wechatLogin?.bindCode(event.code!!)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home are consumed here and act like skipping, so the default handling is
        // bypassed.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            withdrawWay = 1
            navigateToHome()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Carries out a navigation that a login success deferred while the screen was in the
        // background.
        if (jumpOnResume) {
            jumpOnResume = false
            navigateToHome()
        }
        EventTracker.trackEvent(
            AppContext.trackPage, "user-login-show",
            "count-login-show", "浏览次数"
        )
        StatHelper.track("loginpage-show")
        StatusBarHelper.applyStatusBarStyle(this)
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onAlipayLoginSuccess() {
        if (isDestroyed) return
        ToastHelper.show("支付宝登录成功")
        withdrawWay = 2
        jumpOnResume = true
        // If the screen is in the foreground, it navigates now; otherwise onResume will do it.
        if (isResumed) {
            navigateToHome()
            jumpOnResume = false
        }
        // Reuses the field for the elapsed time. A start of 1000 with now at 3500 reports "2500",
        // and a non-positive result reports "1".
        alipayLoginStartTime = TimeFormatUtils.now() - alipayLoginStartTime
        StatHelper.track(
            "Alipay-login", "1",
            if (alipayLoginStartTime <= 0) "1" else alipayLoginStartTime.toString()
        )
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) {
        if (isDestroyed) return
        ToastHelper.show("微信登录成功")
        withdrawWay = 1
        jumpOnResume = true
        if (isResumed) {
            navigateToHome()
            jumpOnResume = false
        }
        // Same timing scheme as Alipay; a result of 0 or less is reported as "1".
        wechatLoginStartTime = TimeFormatUtils.now() - wechatLoginStartTime
        StatHelper.track(
            "wechat-login", "1",
            if (wechatLoginStartTime <= 0) "1" else wechatLoginStartTime.toString()
        )
    }

    override fun onWechatLoginFailed(message: String?) {
        if (isDestroyed) return
        // A failure cancels any pending jump, so a later onResume stays on this screen.
        jumpOnResume = false
        StatHelper.track("wechat-login", "0")
        ToastHelper.show("微信登录失败")
    }

    override fun onAlipayLoginFailed(message: String?) {
        if (isDestroyed) return
        // Mirrors the WeChat failure path: it cancels the pending jump and reports failure as "0".
        jumpOnResume = false
        StatHelper.track("Alipay-login", "0")
        ToastHelper.show("支付宝登录失败")
    }
}
