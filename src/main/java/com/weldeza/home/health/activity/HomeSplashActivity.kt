/*
 * Runs the launch sequence: agreement check, config fetch, splash ad, then navigation. onCreate
 * reads KEY_AGREED; without it the agreement screen opens first, and a cancel there finishes this
 * screen, while agreeing leads on to loadConfig, as does an earlier agreement. Whatever the config
 * request returns, showSplashAd follows, and each ad callback that ends the ad calls next, which
 * the done flag lets act once. Only when this activity is the task root does next start the home
 * stack; otherwise it just finishes.
 */
package com.weldeza.home.health.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.ApiClient
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import com.valdanor.amiibo.CloseType
import com.valdanor.amiibo.splashAD.SplashAD
import com.weldeza.home.R

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.AdConfig
import unnamed.ApiRequestManager.ResultCallback
import unnamed.AppConfig
import unnamed.SpUtils

/**
 * 开屏页（启动页）：首次启动先同意用户协议，然后拉取应用配置、展示开屏广告，结束后进入首页（首次启动时盖上工具引导页，未登录时盖上微信登录页）。
 * App 在后台超过 10 秒回到前台时和崩溃页重启时也会打开它；回到前台时首页仍在栈中，广告结束后直接关闭。
 */
class HomeSplashActivity : AppCompatActivity() {

    companion object {
        const val KEY_AGREED = "KEY_AGREEMENT_AGREED"
    }

    private val agreement = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A back press on the agreement screen also returns RESULT_CANCELED, so it ends the launch
        // just as disagreeing does.
        if (it.resultCode == RESULT_OK) loadConfig() else finish()
    }

    /**
     * Set by the first call to next, so any later ad callback does nothing.
     */
    private var done = false

    /** A first run (the agreement not yet agreed to) shows the tools guide over the home. */
    private var firstRun = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_splash)
        // Read before the agreement screen can store KEY_AGREED, so firstRun stays true for this
        // whole launch.
        firstRun = !SpUtils.getBoolean(KEY_AGREED, false)
        if (!firstRun) {
            loadConfig()
        } else {
            agreement.launch(Intent(this, AgreementActivity::class.java))
        }
    }

    // 配置拉取失败时沿用已有配置，照常展示广告
    private fun loadConfig() {
        ApiClient.of(ViewModelProvider(this)[BaseViewModel::class.java]).appConfig(object : ResultCallback<AppConfigBean> {
            override fun onSuccess(data: AppConfigBean?, status: Int, msg: String?) {
                if (data != null) AppConfig.setConfig(data)
                showSplashAd()
            }

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) {
                showSplashAd()
            }
        })
    }

    private fun showSplashAd() {
        val metrics = resources.displayMetrics
        // The slot is the full display size in pixels, for example 1080 by 2400 on a screen of
        // that size.
        val slot = com.valdanor.amiibo.AdConfig(AdConfig.getSplashId(), metrics.widthPixels, metrics.heightPixels, 1)
        SplashAD(slot, object : com.valdanor.amiibo.splashAD.SplashADListener {
            override fun onADLoadFailure(exception: Exception) = next()
            override fun onADLoadSuccessBidding(bidPrice: Int) {}
            override fun onADLoadSuccessWaterFall() {}
            override fun onADPresent() {}
            override fun onADExposure() {}
            override fun onADClicked() {}
            override fun onADDismissed(closeType: CloseType) = next()
            override fun onRenderFailed() = next()
            override fun onLandViewDismissed() = next()
        }).loadAndShow(findViewById<FrameLayout>(R.id.splash_container))
    }

    private fun next() {
        if (done || isFinishing) return
        done = true
        // If other activities lie below this one in the task, finishing alone uncovers them; only
        // a fresh task gets the new stack.
        if (isTaskRoot) {
            // 首页之上：首次启动时的工具引导页，未登录时最上面是微信登录页
            val intents = arrayListOf(Intent(this, HomeActivity::class.java))
            if (firstRun) intents.add(Intent(this, ToolGuideActivity::class.java))
            if (!SpUtils.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false)) intents.add(Intent(this, WeChatSignInActivity::class.java))
            // startActivities stacks the intents in order, the last on top: on a first run without
            // sign-in that is HomeActivity, then ToolGuideActivity, then WeChatSignInActivity.
            startActivities(intents.toTypedArray())
        }
        finish()
    }
}
