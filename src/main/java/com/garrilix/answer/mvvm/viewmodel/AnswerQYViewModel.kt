/*
 * Holds the screen state for a quiz flow with rewards, sign-in and lives as LiveData, and wraps
 * the matching network calls. Each request method calls ApiClient with the current user or fixed
 * arguments, then writes the success value into one LiveData field. A failure is written into an
 * error LiveData, written as null, or dropped, depending on the method. Several error holders are
 * shared across features, so observers must know which request last ran. LiveData.setValue must
 * run on the main thread, so every callback here relies on ApiClient delivering results there.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.ResultCallback3
import unnamed.UserManager

@Suppress("unused")
class AnswerQYViewModel : BaseViewModel() {
    /**
     * The plain text and flag fields below start as empty strings, false or true. No method in
     * this class writes them, so the view or its bindings set and read them directly.
     */
    val titleText: MutableLiveData<String?> = MutableLiveData<String?>("")
    val hintText: MutableLiveData<String?> = MutableLiveData<String?>("")
    val loading = MutableLiveData<Boolean>(false)
    val sessionId = MutableLiveData<String?>("")
    val backText = MutableLiveData<String?>("")
    val tipText = MutableLiveData<String?>("")
    val soundEnabled = MutableLiveData<Boolean>(true)
    val cjEnabled = MutableLiveData<Boolean>(true)
    val accelerating = MutableLiveData<Boolean>(false)
    val countdownText = MutableLiveData<String?>("")
    val busy = MutableLiveData<Boolean>(false)
    val passLevel = MutableLiveData<String?>("")
    /**
     * Kept private but exposed through passLevelFlag, which returns this same instance, so writes
     * through passLevelFlag change this value.
     */
    private val answering = MutableLiveData(false)
    val noticeText = MutableLiveData<String?>("")
    val shareText = MutableLiveData<String?>("")
    val signedIn = MutableLiveData<Boolean?>(false)
    val idiomText = MutableLiveData<String?>("")

    /**
     * Filled by requestQuestionIdiom: a success goes into questionIdiom and a failure into
     * pageError.
     */
    public val questionIdiom = MutableLiveData<QuestionIdiomBean?>()
    public val pageError = MutableLiveData<RequestFailModel?>()

    public val liveBean = MutableLiveData<LiveBean?>()
    public val liveError = MutableLiveData<RequestFailModel?>()

    val passLevelFlag: MutableLiveData<Boolean>
        get() = answering

    val redPackage = MutableLiveData<RedPackageBean?>()
    val signInError = MutableLiveData<RequestFailModel?>()

    /**
     * Failures land in signInError even though this is a red packet request. requestPassRed is the
     * only method that writes signInError, since requestAnswerSignIn drops its errors.
     */
    fun requestPassRed(passLevel: String) {
        ApiClient.request(this).getPassRedPacket(
            UserManager.getInstance().userId,
            passLevel,
            ResultCallback3(
                { value: RedPackageBean? -> redPackage.setValue(value) },
                { error: RequestFailModel? -> signInError.setValue(error) }
            )
        )
    }

    val userInfoBean = MutableLiveData<AnswerUserInfoBean?>()
    val answerResult = MutableLiveData<AnswerResultBean?>()
    val openNotifyError = MutableLiveData<RequestFailModel?>()

    /**
     * The fixed "1" after video is always sent. Failures go to openNotifyError, which
     * requestOpenNotify never writes, so that holder only reports answer failures.
     */
    fun loadAnswer(questions_id: String, questions_num: String, video: String) {
        ApiClient.request(this).getAnswer(
            UserManager.getInstance().userId,
            questions_id, questions_num, video, "1",
            ResultCallback3(
                { value: AnswerResultBean? -> answerResult.setValue(value) },
                { error: RequestFailModel? -> openNotifyError.setValue(error) })
        )
    }

    val fastAdResult = MutableLiveData<BaseRequestModel?>()
    val idiomError = MutableLiveData<RequestFailModel?>()

    val signInList = MutableLiveData<AnswerSignInBean.Result?>()

    /**
     * The failure lambda is empty, so on error signInList keeps its previous value and observers
     * get no signal.
     */
    fun requestAnswerSignInList() {
        ApiClient.request(this).getSignInList(ResultCallback3<AnswerSignInBean.Result?>(
            { value: AnswerSignInBean.Result? -> signInList.setValue(value) },
            { _: RequestFailModel? -> }
        ))
    }

    /**
     * The success value goes to liveBean and failures go to liveError, which no other method
     * writes.
     */
    fun requestAddLife() {
        ApiClient.request(this).addLife(
            ResultCallback3<LiveBean>(
                { value: LiveBean? -> liveBean.setValue(value) },
                { error: RequestFailModel? -> liveError.setValue(error) }
            )
        )
    }

    val signInResult = MutableLiveData<SignInResultBean.Result?>()
    val dailyTask = MutableLiveData<DailyTaskResultBean.Result?>()
    val answerBack = MutableLiveData<AnswerBackBean?>()
    val openNotifyResult = MutableLiveData<BaseRequestModel?>()

    /**
     * Both outcomes show a toast. Success shows a fixed message and publishes the response.
     * Failure shows the server's errMsg and publishes null, so observers tell the two apart by a
     * null check.
     */
    fun requestOpenNotify(openNotify: String?) {
        ApiClient.request(this).setOpenNotify(
            openNotify,
            ResultCallback3(
                { value ->
                    ToastHelper.showToast("设置成功！")
                    openNotifyResult.setValue(value)
                },
                { error ->
                    ToastHelper.showToast(error!!.errMsg)
                    openNotifyResult.setValue(null)
                }
            )
        )
    }

    /**
     * Failures go to idiomError, the only place that holder is written.
     */
    fun fastAdPass() {
        ApiClient.request(this).fastAdPass(
            ResultCallback3(
                { value: BaseRequestModel? -> fastAdResult.setValue(value) },
                { error: RequestFailModel? -> idiomError.setValue(error) })
        )
    }

    /**
     * Failure writes null and discards the error, so observers see a null answerBack with no
     * reason attached.
     */
    fun requestAnswerBack() {
        ApiClient.request(this).answerBack(
            "1",
            ResultCallback3(
                { value: AnswerBackBean? -> answerBack.setValue(value) },
                { error: RequestFailModel? ->
                    answerBack.setValue(
                        null
                    )
                })
        )
    }

    /**
     * Only a success handler is passed, so this class never learns of a failed fetch and
     * userInfoBean keeps its old value.
     */
    fun getUserInfo() {
        ApiClient.request(this).getUserInfo(RequestCallback<AnswerUserInfoBean?>(
            { value: AnswerUserInfoBean? -> userInfoBean.setValue(value) }
        ))
    }

    /**
     * Starts as an empty string and is never written by this class.
     */
    val answerKey = MutableLiveData<String?>("")

    /**
     * Errors are ignored, so signInResult changes only when the sign-in succeeds.
     */
    fun requestAnswerSignIn(type: String, day: String) {
        ApiClient.request(this).signIn(
            type,
            day,
            ResultCallback3<SignInResultBean.Result?>(
                { value: SignInResultBean.Result? -> signInResult.setValue(value) },
                { _: RequestFailModel? -> })
        )
    }

    /**
     * Always sends the fixed "1" as its first argument.
     */
    fun requestQuestionIdiom() {
        ApiClient.request(this).getQuestionIdiom(
            "1",
            ResultCallback3(
                { value: QuestionIdiomBean? -> questionIdiom.setValue(value) },
                { error: RequestFailModel? -> pageError.setValue(error) })
        )
    }
}
