/*
 * Sends the captcha result for the current user to answer/yidun/verify, or reports a failed
 * attempt to answer/yidun/error. Both requests go through postAnswer and end in the same callback.
 */
package unnamed

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean

/**
 * 提现前的滑块验证：把验证码校验结果交给后台核对（结果是 YiDunVerifyBean），验证失败时上报
 * （结果是 YiDunVerifyErrorBean，说明还能不能再验证）
 */
class CaptchaPresenter(private val callback: ResultCallback4<*>) {

    fun verify(validate: String?, captchaId: String?) =
        postAnswer("answer/yidun/verify", YiDunVerifyBean::class.java, callback,
            "user_id" to UserManager.getInstance().userId, "validate" to validate, "captcha_id" to captchaId)

    /**
     * Alias of verify with the same arguments.
     */
    fun verifyCaptcha(validate: String?, captchaId: String?) = verify(validate, captchaId)

    fun retry() =
        postAnswer("answer/yidun/error", YiDunVerifyErrorBean::class.java, callback,
            "user_id" to UserManager.getInstance().userId)

    /**
     * Alias of retry; it posts only the user id.
     */
    fun reportCaptchaFail() = retry()
}
