/*
 * Exposes LiveData fields for a screen and issues its network requests through
 * ApiClient.api(this). Each request method passes a callback whose success branch writes the
 * response into a matching LiveData field. Its failure branch, which differs by method, posts a
 * RequestFailModel to an error field, sets the field to null, shows a toast, or does nothing.
 * Methods return nothing, so callers learn outcomes only by observing these fields. The methods
 * share no state beyond the user id read from UserManager.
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
import com.garrilix.common.utils.ToastUtils2

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestCallback
import unnamed.ResultCallback3
import unnamed.UserManager

class AnswerIdiomThousandViewModel : BaseViewModel() {

    val hintText = MutableLiveData("")
    val tipText = MutableLiveData("")
    val loading = MutableLiveData(false)

    val nickname = MutableLiveData("")
    val questionId = MutableLiveData("")

    val signText = MutableLiveData("")
    val enabled = MutableLiveData(true)

    val checkedIn = MutableLiveData(false)
    val title = MutableLiveData("")

    val rewardReady = MutableLiveData(false)
    val answerBackText = MutableLiveData("")
    val dailyTaskText = MutableLiveData("")

    /**
     * questionIdiom and questionError are filled by requestQuestionIdiom, one on success and one
     * on failure, so observers must watch both to see every outcome.
     */
    val questionIdiom = MutableLiveData<QuestionIdiomBean>()
    val questionError = MutableLiveData<RequestFailModel>()

    val live = MutableLiveData<LiveBean>()
    val addLifeError = MutableLiveData<RequestFailModel>()

    val redPackage = MutableLiveData<RedPackageBean>()
    val passRedError = MutableLiveData<RequestFailModel>()

    /**
     * Written only on success by getUserInfo; this class never reports a failure of that request.
     */
    val answerUserInfo = MutableLiveData<AnswerUserInfoBean>()

    val answerResult = MutableLiveData<AnswerResultBean>()

    /**
     * Written on success by fastAdPass, whose failures go to fastAdError instead.
     */
    val questionResult = MutableLiveData<BaseRequestModel>()

    val fastAdError = MutableLiveData<RequestFailModel>()

    val signInList = MutableLiveData<AnswerSignInBean.Result>()

    val signInResult = MutableLiveData<SignInResultBean.Result>()

    val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result>()

    /**
     * Set to null when requestAnswerBack fails, so observers must treat null as a failed request
     * rather than as no answer yet.
     */
    val answerBack = MutableLiveData<AnswerBackBean>()

    /**
     * Holds the response of requestOpenNotify, or null after a failure.
     */
    val openNotifyResult = MutableLiveData<BaseRequestModel>()

    /**
     * Failures are ignored, so signInList keeps its previous value and observers get no signal.
     */
    fun requestAnswerSignInList() {
        ApiClient.api(this).getSignInList(
            ResultCallback3(onSuccess = {
                signInList.value = it
            }, onFail = {
            })
        )
    }

    fun requestQuestionIdiom() {
        ApiClient.api(this).getQuestionIdiom(
            "1",
            ResultCallback3(onSuccess = {
                questionIdiom.value = it
            }, onFail = {
                questionError.value = it
            })
        )
    }

    /**
     * Unlike requestQuestionIdiom, a failure clears answerBack to null instead of posting to an
     * error field.
     */
    fun requestAnswerBack() {
        ApiClient.api(this).getAnswerBack(
            "1",
            ResultCallback3(onSuccess = {
                answerBack.value = it
            }, onFail = {
                answerBack.value = null
            })
        )
    }

    /**
     * A failure sets dailyTaskResult to null.
     */
    fun requestDailyTaskFinishResult() {
        ApiClient.api(this).getDailyTaskResult(ResultCallback3(onSuccess = {
            dailyTaskResult.value = it
        }, onFail = {
            dailyTaskResult.value = null
        }))
    }

    fun requestAddLife() {
        ApiClient.api(this).addLife(ResultCallback3(onSuccess = {
            live.value = it
        }, onFail = {
            addLifeError.value = it
        }))
    }

    fun fastAdPass() {
        ApiClient.api(this).passFastAd(ResultCallback3(onSuccess = {
            questionResult.value = it
        }, onFail = {
            fastAdError.value = it
        }))
    }

    /**
     * status is passed on unchanged and may be null; a toast is shown either way, using the
     * server's errMsg on failure.
     */
    fun requestOpenNotify(status: String?) {
        ApiClient.api(this).openNotify(status, ResultCallback3(onSuccess = {
            ToastHelper.showToast("设置成功！")
            openNotifyResult.value = it
        }, onFail = {
            ToastHelper.showToast(it.errMsg)
            openNotifyResult.value = null
        }))
    }

    /**
     * Failures are ignored, so signInResult stays unchanged.
     */
    fun requestAnswerSignIn(type: String, day: String) {
        ApiClient.api(this).answerSignIn(type, day, ResultCallback3(onSuccess = {
            signInResult.value = it
        }, onFail = {
        }))
    }

    /**
     * The user id is read from UserManager at call time and sent with passLevel; the outcome goes
     * to redPackage or passRedError.
     */
    fun requestPassRed(passLevel: String) {
        ApiClient.api(this).passRedPackage(
            UserManager.getInstance().getUserId(), passLevel,
            ResultCallback3(onSuccess = {
                redPackage.value = it
            }, onFail = {
                passRedError.value = it
            })
        )
    }

    /**
     * RequestCallback is given only an onSuccess handler, so this class does nothing on failure.
     */
    fun getUserInfo() {
        ApiClient.api(this).getUserInfo(
            RequestCallback(onSuccess = {
                answerUserInfo.value = it
            })
        )
    }

    /**
     * Sends the current user id, the three arguments and a fixed "1". A failure only shows an
     * error toast and leaves answerResult unchanged, so observers never see failed answers.
     */
    fun loadAnswer(questions_id: String, questions_num: String, video: String) {
        ApiClient.api(this).getAnswer(
            UserManager.getInstance().getUserId(),
            questions_id,
            questions_num,
            video,
            "1",
            ResultCallback3(onSuccess = {
                answerResult.value = it
            }, onFail = {
                ToastUtils2.showError(it.errMsg)
            })
        )
    }
}
