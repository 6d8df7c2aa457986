/*
 * Runs a sign-in screen that offers WeChat and Alipay login, shows a money amount, pulses both
 * login buttons and loads an ad. onCreate inflates the layout, then initViews sets up the views,
 * EventBus registration, the clickable agreement text and both presenters, and bindListeners hooks
 * up the checkbox and the Alipay button. A WeChat tap calls WechatPresenter.login with the
 * WECHAT_LOGIN position, and a matching BindWXEvent delivered on the main thread is passed to
 * bindCode. Results come back through the listener callbacks this activity implements: a success
 * stores a flag in SpUtils, updates AppConfig and finishes. Back and home keys go through
 * navigateToHome, and system font scaling is pinned to 1.0.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayHelper
import unnamed.AppConfig
import unnamed.BindCallback
import unnamed.EventTracker
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WechatBindListener
import unnamed.WechatPresenter
import unnamed.applyTopPadding
import unnamed.click

/** 微信登录页面 */
class WeChatSignInActivity : AppCompatActivity(),
    WechatBindListener, View.OnClickListener, BindCallback {

    /**
     * Stays null until initViews runs; onBindWXEvent drops every event while it is null.
     */
    private var wxPresenter: WechatPresenter? = null

    private val llWechat: ShapeLinearLayout by lazy { findViewById(R.id.llWechat) }
    private val tvFinish: TextView by lazy { findViewById(R.id.tvFinish) }
    private val flTranslucent: FrameLayout by lazy { findViewById(R.id.flTranslucent) }
    private val cbAgreeProtocol: CheckBox by lazy { findViewById(R.id.cb_agree_protocol) }
    private val gpAgreeProtocol: androidx.constraintlayout.widget.Group by lazy { findViewById(R.id.gp_agree_protocol) }
    private val textView3: TextView by lazy { findViewById(R.id.textView3) }
    private val textView5: TextView by lazy { findViewById(R.id.textView5) }
    private val dctvAlipayLogin: TextView by lazy { findViewById(R.id.dctv_alipay_login) }
    private val tvProtocolName: TextView by lazy { findViewById(R.id.tv_protocol_name) }
    private var alipayPresenter: AlipayHelper? = null
    /**
     * Mirrors the checkbox state, but onClick reads it only in audit mode, which is when the
     * checkbox group is visible.
     */
    private var isProtocolAgreed = false

    /**
     * On API 25 and later, sets fontScale to 1.0 on the configuration from newBase.resources and
     * attaches a context built from it, so text sizes ignore the system font setting.
     */
    override fun attachBaseContext(newBase: Context) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
            val configuration = newBase.resources.configuration
            configuration?.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                }
            }
            val context = newBase.createConfigurationContext(configuration!!)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Covers API 25 and below by resetting fontScale on every resources lookup and pushing it
     * through updateConfiguration. API 25 passes both this check and the one in attachBaseContext.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            val configuration = resources.configuration
            configuration?.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                    resources.updateConfiguration(it, resources.displayMetrics)
                }
            }
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initViews()
        bindListeners()
    }

    private fun bindListeners() {
        // Only records the checked state; nothing is re-checked when it changes.
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            isProtocolAgreed = isChecked
        }
        // Calls login directly; the protocol check in onClick applies only to llWechat.
        dctvAlipayLogin.click {
            alipayPresenter?.login()
        }
    }

    private fun setProtocolText() {
        val spannableString = SpannableString(getString(R.string.login_agree_protocol))
        val length = spannableString.length

        // 固定位置：第 7~13 个字符为用户协议，末尾 6 个字符为隐私政策
        setAgreementSpan(spannableString, 1, 7, 13)
        // Spans depend on the string resource's layout. For a 20-character string, the user
        // agreement covers indices 7 to 13 and the privacy span covers 14 to 20. A string shorter
        // than 13 characters makes setSpan throw.
        setAgreementSpan(spannableString, 2, length - 6, length)

        // Without LinkMovementMethod, the ClickableSpans would never receive taps.
        tvProtocolName.movementMethod = LinkMovementMethod.getInstance()
        tvProtocolName.text = spannableString
    }

    private fun initViews() {
        StatusBarHelper.setTransparent(this)
        flTranslucent.applyTopPadding(StatusBarHelper.getStatusBarHeight(this))
        // The skip button shows only when the remote config flag isJump_wx_login is true.
        tvFinish.visibility = if (AppConfig.config.isJump_wx_login) View.VISIBLE else View.GONE

        // The guard avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The amount is parsed as HTML; a null or empty value falls back to "0.00".
        textView5.text = Html.fromHtml(
            AppConfig.config?.userData?.money?.takeIf { !TextUtils.isEmpty(it) } ?: "0.00",
            Html.FROM_HTML_MODE_LEGACY
        )
        // Audit mode shows the protocol checkbox and hides the slogan. Otherwise the slogan is
        // formatted with a fixed argument and the checkbox group is hidden.
        gpAgreeProtocol.visibility = if (AppContext.instance.isAuditMode()) View.VISIBLE else View.GONE
        if (!AppContext.instance.isAuditMode()) {
            textView3.text = getString(R.string.app_slogan, "AI智能扫描")
            textView3.visible()
        } else {
            textView3.gone()
        }
        setProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        // Both presenters get this activity as both context and result callback.
        wxPresenter = WechatPresenter(this, this)
        alipayPresenter = AlipayHelper(this, this)
        startPulseAnimations()
        AdPresenter2.loadAd(this)
    }

    /**
     * Four independent infinite animators scale each button 1.0 to 1.05 and back over 1000 ms per
     * axis. Because all four share the same duration, X and Y stay in step.
     */
    private fun startPulseAnimations() {
        // 微信按钮缩放动画
        val wxScaleX = ObjectAnimator.ofFloat(llWechat, "scaleX", 1.0f, 1.05f, 1.0f)
        wxScaleX.duration = 1000
        wxScaleX.repeatCount = ValueAnimator.INFINITE
        wxScaleX.start()

        val wxScaleY = ObjectAnimator.ofFloat(llWechat, "scaleY", 1.0f, 1.05f, 1.0f)
        wxScaleY.duration = 1000
        wxScaleY.repeatCount = ValueAnimator.INFINITE
        wxScaleY.start()

        // 支付宝按钮缩放动画
        val aliScaleX = ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleX", 1.0f, 1.05f, 1.0f)
        aliScaleX.duration = 1000
        aliScaleX.repeatCount = ValueAnimator.INFINITE
        aliScaleX.start()

        val aliScaleY = ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleY", 1.0f, 1.05f, 1.0f)
        aliScaleY.duration = 1000
        aliScaleY.repeatCount = ValueAnimator.INFINITE
        aliScaleY.start()
    }

    /**
     * url is a selector, not an address: 1 opens the user agreement and any other value opens the
     * privacy policy. Colour, bold and click spans all cover the same range. updateDrawState
     * re-applies the colour and turns off the underline that ClickableSpan draws by default.
     */
    private fun setAgreementSpan(spannable: SpannableString, url: Int, start: Int, end: Int) {
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.marketMainColor)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openAgreementPage(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Uses the configured protocol_url or conceal_url when it is non-empty, and otherwise a
     * built-in default. The page opens in WebViewActivity with the close button hidden.
     */
    private fun openAgreementPage(url: Int) {
        if (isDestroyed) return
        val config = AppConfig.config
        val (jumpUrl, title) = when (url) {
            1 -> (if (config.protocol_url.isNullOrEmpty()) {
                "https://agreement.example/user/index.html?id=117"
            } else {
                config.protocol_url
            }) to "用户协议"

            else -> (if (config.conceal_url.isNullOrEmpty()) {
                "https://agreement.example/privacy/index.html?id=117"
            } else {
                config.conceal_url
            }) to "隐私政策"
        }
        val intent = Intent(this, WebViewActivity::class.java)
            .putExtras(
                bundleOf(
                    "Url" to jumpUrl,
                    "Title" to title,
                    "Task" to "Login",
                    "isShowClose" to false
                )
            )
        startActivity(intent)
    }

    /**
     * Back does not simply finish; it follows the same routing as the back and home keys.
     */
    override fun onBackPressed() {
        navigateToHome()
    }

    /**
     * Both keys are consumed by returning true, so the default handling never runs for them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                navigateToHome()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * When this screen is the task root, nothing sits beneath it, so HomeActivity is started
     * instead. This activity's extras are copied so home receives the same launch arguments.
     */
    private fun navigateToHome() {
        // The splash starts the home (and on a first run the tools guide) under this screen:
        // leaving closes back to the screen under it.
        if (!isTaskRoot) return finish()
        val intent = Intent(this, HomeActivity::class.java)
        this@WeChatSignInActivity.intent?.extras?.let { intent.putExtras(it) }
        // This is called before startActivity, so whether the fade is applied depends on the
        // platform version.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        startActivity(intent)
        finish()
    }

    /**
     * Acts only on a non-empty code whose position equals the WECHAT_LOGIN string passed to login
     * in onClick. Events for other positions, and events arriving after destruction, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) {
            return
        }

        if (wxPresenter == null) return

        if (event != null && !TextUtils.isEmpty(event.code) &&
            TextUtils.equals(
                event.position,
                EventCodes.WECHAT_LOGIN.toString()
            )
        ) {
            wxPresenter?.bindCode(event.code)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // An unchecked box in audit mode blocks login with a toast. Outside audit mode,
                // login proceeds with no agreement check.
                if (AppContext.instance.isAuditMode()) {
                    if (!isProtocolAgreed) {
                        ToastUtils2.showToast("请先勾选同意协议")
                        return
                    }
                }
                wxPresenter?.login(EventCodes.WECHAT_LOGIN.toString())
                // The tracking event fires on every permitted tap, whatever the login outcome.
                EventTracker.getInstance().onEvent(this, "registerpage_weixin_click")
            }

            // Skipping with tvFinish only finishes this activity, back to the screen under it.
            R.id.tvFinish -> finish()
        }
    }


    /**
     * Success marks the sign-in in SpUtils and sets bind_wx on the in-memory config. It then
     * finishes directly rather than through navigateToHome, so HomeActivity is not started from
     * here.
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        if (isDestroyed) {
            return
        }
        ToastUtils2.showToast("微信登录成功！")
        SpUtils.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfig.config?.userData?.bind_wx = true
        finish()
    }

    /**
     * Failure only shows a toast; msg is not used, and the screen stays open so the user can
     * retry.
     */
    override fun onWechatLoginFailed(msg: String?) {
        if (isDestroyed) {
            return
        }
        ToastUtils2.showToast("微信登录失败！")
    }

    /**
     * Writes the same SpUtils key as WeChat success, so either login marks the sign-in done. It
     * also sets is_show_zfb_sign_in on the config.
     */
    override fun onAlipayLoginSuccess() {
        if (isDestroyed) return
        ToastHelper.show("支付宝登录成功!")
        SpUtils.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfig.config?.is_show_zfb_sign_in = true
        finish()
    }

    override fun onAlipayLoginFailed(msg: String?) {
        if (isDestroyed) return
        ToastHelper.show("支付宝登录失败!")
    }

    /**
     * Undoes the EventBus registration from initViews so no events arrive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
