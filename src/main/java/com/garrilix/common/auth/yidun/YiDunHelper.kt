package com.garrilix.common.auth.yidun

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import com.garrilix.common.app.AppContext
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference

/**
 * 易盾验证：初始化时记下失败时的回调（一般转到短信验证），取验证结果时运行易盾验证码，
 * 把结果 (validate, 本机号码) 交给调用方的回调
 *
 * A caller treats two non-empty strings as passed and anything else as failed. An SDK error
 * calls the fallback given to init instead.
 */
object YiDunHelper {
    /** 本应用在易盾登记的验证码 id */
    private const val CAPTCHA_ID = "garrilix_phone_auth"

    @JvmField
    val instance: YiDunHelper = this

    val helper: YiDunHelper
        get() = this

    fun getInstance(): YiDunHelper = this

    private var context: Context? = null
    private var dialogContext: WeakReference<Context>? = null
    private var onFallback: (() -> Unit)? = null
    private var resultCallback: ((String, String) -> Unit)? = null

    private val listener = object : CaptchaListener {
        override fun onReady() {}

        override fun onValidate(result: String, validate: String, msg: String) {
            val delivered = resultCallback
            resultCallback = null
            delivered?.invoke(validate, phoneNumber())
        }

        override fun onError(code: Int, msg: String) {
            onFallback?.invoke()
        }

        override fun onClose(closeType: Captcha.CloseType) {}
    }

    /** Only the application context is held strongly, so a finished activity is not held; the given context is kept weakly for the captcha dialog. */
    fun init(context: Context, onFallback: () -> Unit) {
        this.context = context.applicationContext
        this.dialogContext = WeakReference(context)
        this.onFallback = onFallback
    }

    fun preInit(context: Context, onFallback: () -> Unit) = init(context, onFallback)

    fun startVerify(context: Context, onFallback: () -> Unit) = init(context, onFallback)

    fun verify(context: Context, onFallback: () -> Unit) = init(context, onFallback)

    fun checkAuth(context: Context, onFallback: () -> Unit) = init(context, onFallback)

    /** 本机号码（需电话权限）；没有号码或没有权限时为空 */
    private fun phoneNumber(): String = try {
        ((context ?: AppContext.context).getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number ?: ""
    } catch (e: SecurityException) {
        ""
    }

    /**
     * The one-key check answers (token, the device's own number): a device without a number fails
     * at once with two empty strings. Otherwise the captcha runs; its result goes to callback. The
     * configuration is set again on every run because other pages use the same Captcha instance
     * with their own listener.
     */
    fun verifyPhone(callback: (String, String) -> Unit) {
        if (phoneNumber().isEmpty()) {
            callback("", "")
            return
        }
        resultCallback = callback
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(CAPTCHA_ID)
            .mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(listener)
            .timeout(10000L)
            .build((dialogContext?.get() as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed } ?: context ?: AppContext.context)
        Captcha.getInstance().init(configuration).validate()
    }

    fun verify(callback: (String, String) -> Unit) = verifyPhone(callback)

    fun getPhoneToken(callback: (String, String) -> Unit) = verifyPhone(callback)

    fun setPermissionCallback(callback: (String, String) -> Unit) = verifyPhone(callback)

    fun setYiDunCallback(callback: (String, String) -> Unit) = verifyPhone(callback)

    @JvmName("startWithCallback")
    fun setCallback(callback: (String, String) -> Unit) = verifyPhone(callback)

    /** Assigning a callback runs the captcha for it, like verifyPhone. */
    var callback: ((String, String) -> Unit)?
        get() = resultCallback
        set(value) {
            value?.let { verifyPhone(it) }
        }
}
