/*
 * Maps each quiz, wallet, sign-in and scan-home action to a POST path through ApiRequest.post.
 * post signs the named fields with ParamsBuilder.params, enqueues the call and hands the parsed
 * payload or the failure to the callback. Every method returns Unit, so results arrive only
 * through ResultCallback. The class each method passes decides how Gson reads the payload. The
 * aliases add no fields of their own; each reaches the same path as the method it calls. A call's
 * callback is dropped once the owning ViewModel is cleared.
 */
package com.garrilix.common.network

import com.garrilix.common.HomeFreeInfo
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.HomeInfoBean
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.model.scan.ToolScanMainModel
import unnamed.ApiRequestManager.ResultCallback

/**
 * Requests of the idiom quiz, its wallet and sign-in, and the scan home: ApiClient.request and
 * ApiClient.api. Where the screens call one endpoint by two names, both names are kept.
 */
class AnswerRequest internal constructor() : ApiRequest() {

    /**
     * There are no caller fields, so the form holds only timestamp and sign. A JSON null payload
     * reaches onSuccess as null, so the callback must accept a null result.
     */
    fun answerHome(callback: ResultCallback<in AnswerHomeBean.Result>) =
        post("answer/home", AnswerHomeBean.Result::class.java, callback)

    /**
     * post casts the callback unchecked, so the class passed here must stay in step with the
     * callback's type parameter. Here both are the top-level AnswerWinHomeBean rather than a
     * nested Result. If they drifted apart, the mismatch would only surface as a cast failure
     * inside the callback.
     */
    fun answerWinHome(callback: ResultCallback<in AnswerWinHomeBean>) =
        post("answer/win-home", AnswerWinHomeBean::class.java, callback)

    fun answerRollingList(callback: ResultCallback<in AnswerRollingBean.Result>) =
        post("answer/rolling-list", AnswerRollingBean.Result::class.java, callback)

    /**
     * is_new is sent verbatim as a string and signed; no value is checked on the client.
     */
    fun gameTaskList(is_new: String, callback: ResultCallback<in GameTaskBean.Result>) =
        post("answer/game-task/list", GameTaskBean.Result::class.java, callback, "is_new" to is_new)

    /**
     * task_id is the only caller field, and the reply is read as GameTaskResultBean.Result.
     */
    fun gameTaskRed(task_id: String, callback: ResultCallback<in GameTaskResultBean.Result>) =
        post("answer/game-task/red", GameTaskResultBean.Result::class.java, callback, "task_id" to task_id)

    fun signupActivity(callback: ResultCallback<in SignupActivityBean.Result>) =
        post("answer/signup", SignupActivityBean.Result::class.java, callback)

    /**
     * Same path, fields and callback type as signupActivity, so any change to the endpoint belongs
     * in signupActivity alone.
     */
    fun signup(callback: ResultCallback<in SignupActivityBean.Result>) = signupActivity(callback)

    /**
     * type goes as given and is signed with the timestamp; the same rank call serves every type
     * value.
     */
    fun rank(type: String, callback: ResultCallback<in RankBean.Result>) =
        post("answer/rank", RankBean.Result::class.java, callback, "type" to type)

    fun answerResult(callback: ResultCallback<in AnswerQYResultBean.Result>) =
        post("answer/result", AnswerQYResultBean.Result::class.java, callback)

    fun takeLives(callback: ResultCallback<in TakeLivesBean.Result>) =
        post("answer/take-lives", TakeLivesBean.Result::class.java, callback)

    fun addLife(callback: ResultCallback<in LiveBean>) =
        post("answer/add-life", LiveBean::class.java, callback)

    fun getQuestionIdiom(type: String, callback: ResultCallback<in QuestionIdiomBean>) =
        post("answer/question-idiom", QuestionIdiomBean::class.java, callback, "type" to type)

    /**
     * user_id may be null and is then sent and signed as an empty value. The body lists fields by
     * name: questions_id, questions_num, sign, timestamp, type, user_id, video.
     */
    fun getAnswer(
        user_id: String?, questions_id: String, questions_num: String, video: String, type: String,
        callback: ResultCallback<in AnswerResultBean>
    ) = post(
        "answer/answer", AnswerResultBean::class.java, callback, "user_id" to user_id,
        "questions_id" to questions_id, "questions_num" to questions_num, "video" to video, "type" to type
    )

    fun answerBack(type: String, callback: ResultCallback<in AnswerBackBean>) =
        post("answer/back", AnswerBackBean::class.java, callback, "type" to type)

    /**
     * Passes straight to answerBack, so both names post type to answer/back.
     */
    fun getAnswerBack(type: String, callback: ResultCallback<in AnswerBackBean>) = answerBack(type, callback)

    fun fastAdPass(callback: ResultCallback<in BaseRequestModel>) =
        post("answer/fast-ad-pass", BaseRequestModel::class.java, callback)

    /**
     * Passes straight to fastAdPass with no fields, posting to answer/fast-ad-pass.
     */
    fun passFastAd(callback: ResultCallback<in BaseRequestModel>) = fastAdPass(callback)

    /**
     * A null status is sent as "" and still signed, so the server sees an empty status rather than
     * a missing one.
     */
    fun setOpenNotify(status: String?, callback: ResultCallback<in BaseRequestModel>) =
        post("answer/open-notify", BaseRequestModel::class.java, callback, "status" to status)

    fun openNotify(status: String?, callback: ResultCallback<in BaseRequestModel>) = setOpenNotify(status, callback)

    /**
     * A null user_id is sent empty; pass_level goes as given. passRedPackage below reaches this
     * same path.
     */
    fun getPassRedPacket(user_id: String?, pass_level: String, callback: ResultCallback<in RedPackageBean>) =
        post("answer/pass-red-packet", RedPackageBean::class.java, callback, "user_id" to user_id, "pass_level" to pass_level)

    fun passRedPackage(user_id: String?, pass_level: String, callback: ResultCallback<in RedPackageBean>) =
        getPassRedPacket(user_id, pass_level, callback)

    fun getDailyTaskResult(callback: ResultCallback<in DailyTaskResultBean.Result>) =
        post("answer/daily-task/result", DailyTaskResultBean.Result::class.java, callback)

    fun getUserInfo(callback: ResultCallback<in AnswerUserInfoBean>) =
        post("answer/user-info", AnswerUserInfoBean::class.java, callback)

    /**
     * type and day go as strings; nothing here checks that day is numeric.
     */
    fun answerSignIn(type: String, day: String, callback: ResultCallback<in SignInResultBean.Result>) =
        post("answer/sign-in", SignInResultBean.Result::class.java, callback, "type" to type, "day" to day)

    /**
     * Same path and fields as answerSignIn, kept for callers that use the shorter name.
     */
    fun signIn(type: String, day: String, callback: ResultCallback<in SignInResultBean.Result>) =
        answerSignIn(type, day, callback)

    fun answerSignInList(callback: ResultCallback<in AnswerSignInBean.Result>) =
        post("answer/sign-in/list", AnswerSignInBean.Result::class.java, callback)

    fun getSignInList(callback: ResultCallback<in AnswerSignInBean.Result>) = answerSignInList(callback)

    /**
     * Reading as Any makes Gson build a generic tree: objects become maps, arrays become lists and
     * numbers become Double. A missing or null payload gives null.
     */
    fun reportPassOver(callback: ResultCallback<in Any>) =
        post("answer/pass-over", Any::class.java, callback)

    fun passWithdrawInfo(callback: ResultCallback<in WithdrawInfoBean>) =
        post("answer/withdraw/info", WithdrawInfoBean::class.java, callback)

    /**
     * The reply is also read as Any. Success is decided by QdResponse.isSuccess in
     * ApiRequest.dispatch, not by any field of the payload.
     */
    fun applyWithdraw(phone: String, pay_type: String, callback: ResultCallback<in Any>) =
        post("answer/withdraw/apply", Any::class.java, callback, "phone" to phone, "pay_type" to pay_type)

    /**
     * Sends three fields: prepay, withdraw_id and pay_type. The outcome is read as
     * WithdrawResultBean.Result.
     */
    fun withdrawResult(prepay: String, withdraw_id: String, pay_type: String, callback: ResultCallback<in WithdrawResultBean.Result>) =
        post(
            "answer/withdraw/result", WithdrawResultBean.Result::class.java, callback,
            "prepay" to prepay, "withdraw_id" to withdraw_id, "pay_type" to pay_type
        )

    fun sendVerifyCode(phone: String, callback: ResultCallback<in SendCodeBean.Result>) =
        post("answer/phone/send-code", SendCodeBean.Result::class.java, callback, "phone" to phone)

    /**
     * Passes straight to sendVerifyCode, posting phone to answer/phone/send-code.
     */
    fun sendCode(phone: String, callback: ResultCallback<in SendCodeBean.Result>) = sendVerifyCode(phone, callback)

    /**
     * Sends phone and yzm, and the reply is read as Any.
     */
    fun bindMobile(phone: String, yzm: String, callback: ResultCallback<in Any>) =
        post("answer/phone/bind", Any::class.java, callback, "phone" to phone, "yzm" to yzm)

    /**
     * Field names are the strings on the left of to, not the parameter names. nickName goes as
     * nick_name and avatarUrl as avatar_url, so renaming a parameter leaves the form unchanged.
     */
    fun wechatAuth(
        nickName: String, openid: String, province: String, avatarUrl: String, city: String,
        gender: String, unionid: String, callback: ResultCallback<in Any>
    ) = post(
        "answer/wechat/auth", Any::class.java, callback, "nick_name" to nickName, "openid" to openid,
        "province" to province, "avatar_url" to avatarUrl, "city" to city, "gender" to gender, "unionid" to unionid
    )

    /** Asks for the parameters that start Alipay's own authorisation. */
    fun alipayAuth(callback: ResultCallback<in AlipayAuthBean.Result>) =
        post("answer/alipay/auth-info", AlipayAuthBean.Result::class.java, callback)

    /**
     * Passes straight to the no-argument alipayAuth, which asks answer/alipay/auth-info.
     */
    fun alipayAuthRequest(callback: ResultCallback<in AlipayAuthBean.Result>) = alipayAuth(callback)

    /** Binds the Alipay account that authorisation returned. */
    fun bindAlipay(user_id: String, alipay_open_id: String, auth_code: String, callback: ResultCallback<in BaseRequestModel>) =
        post(
            "answer/alipay/bind", BaseRequestModel::class.java, callback,
            "user_id" to user_id, "alipay_open_id" to alipay_open_id, "auth_code" to auth_code
        )

    /**
     * An overload of the no-argument alipayAuth that reaches a different endpoint. Three strings
     * plus a callback select answer/alipay/bind; a lone callback selects answer/alipay/auth-info.
     */
    fun alipayAuth(user_id: String, alipay_open_id: String, auth_code: String, callback: ResultCallback<in BaseRequestModel>) =
        bindAlipay(user_id, alipay_open_id, auth_code, callback)

    /**
     * accessToken goes out under the field name access_token.
     */
    fun yiDunPhoneAuth(token: String, accessToken: String, callback: ResultCallback<in Any>) =
        post("answer/yidun/phone-auth", Any::class.java, callback, "token" to token, "access_token" to accessToken)

    /**
     * A null token is sent empty, while validate and captcha_id are sent as given.
     */
    fun yiDunVerify(token: String?, validate: String, captcha_id: String, callback: ResultCallback<in YiDunVerifyBean.Result>) =
        post(
            "answer/yidun/verify", YiDunVerifyBean.Result::class.java, callback,
            "token" to token, "validate" to validate, "captcha_id" to captcha_id
        )

    /**
     * There are no caller fields; the reply is read as YiDunVerifyErrorBean.Result.
     */
    fun reportYiDunError(callback: ResultCallback<in YiDunVerifyErrorBean.Result>) =
        post("answer/yidun/error", YiDunVerifyErrorBean.Result::class.java, callback)

    /** The wallet page: balance, bound accounts and the level withdraw rules. */
    fun walletInfo(callback: ResultCallback<in AnswerWithdrawBean.Result>) =
        post("answer/wallet", AnswerWithdrawBean.Result::class.java, callback)

    /** The wheel lottery page: draws left today and the cool-down before the next one. */
    fun lotteryPage(callback: ResultCallback<in AnswerLotteryPageBean>) =
        post("answer/lottery/page", AnswerLotteryPageBean::class.java, callback)

    /** Draws the wheel once; the result names the prize position. */
    fun lotteryDraw(callback: ResultCallback<in AnswerLotteryResultBean>) =
        post("answer/lottery/draw", AnswerLotteryResultBean::class.java, callback)

    /** Claims the drawn prize, doubled when is_double is "1". */
    fun lotteryPrize(jp_str: String?, is_double: String, callback: ResultCallback<in Any>) =
        post("answer/lottery/prize", Any::class.java, callback, "jp_str" to jp_str, "is_double" to is_double)

    /**
     * Shares scan/main with requestHomeInfo. Each is its own request, so calling both posts twice
     * and reads the same payload as two different classes.
     */
    fun requestMain(callback: ResultCallback<in ToolScanMainModel.Result>) =
        post("scan/main", ToolScanMainModel.Result::class.java, callback)

    /** The same scan home, read as the home page's groups of items. */
    fun requestHomeInfo(callback: ResultCallback<in HomeInfoBean>) =
        post("scan/main", HomeInfoBean::class.java, callback)

    /**
     * There are no caller fields; the reply is read as HomeFreeInfo.
     */
    fun requestHomeFreeInfo(callback: ResultCallback<in HomeFreeInfo>) =
        post("scan/free-info", HomeFreeInfo::class.java, callback)

    /**
     * The reply is read as Any, like reportPassOver, so any payload arrives as a generic tree or
     * null.
     */
    fun requestFreeUnlock(callback: ResultCallback<in Any>) =
        post("scan/free-unlock", Any::class.java, callback)
}
