/*
 * Each method makes one ApiClient request and posts success to its own LiveData. Every failure
 * lands in the one shared errorLiveData, so an error observer cannot tell from the value alone
 * which request failed.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3

/**
 * 幸运转盘：页面数据（剩余次数、冷却时间）、看完视频后的抽奖结果，以及领奖完成
 */
class AnswerLotteryViewModel : BaseViewModel() {

    val countText = MutableLiveData("")
    val remainText = MutableLiveData("")
    val buttonText = MutableLiveData("")

    val pageLiveData = MutableLiveData<AnswerLotteryPageBean?>()
    val errorLiveData = MutableLiveData<RequestFailModel>()
    val resultLiveData = MutableLiveData<AnswerLotteryResultBean?>()

    /** Set once a prize is claimed: the page then applies the prize and reloads. */
    val spinEndLiveData = MutableLiveData<Boolean>()

    fun loadPage() {
        ApiClient.request(this).lotteryPage(ResultCallback3(
            { pageLiveData.value = it },
            { errorLiveData.value = it }
        ))
    }

    /** Draws once the lottery video has been watched. */
    fun refreshData() {
        ApiClient.request(this).lotteryDraw(ResultCallback3(
            { resultLiveData.value = it },
            { errorLiveData.value = it }
        ))
    }

    /**
     * jpStr and isDouble are passed through unchanged. The prize response body is dropped: success
     * only posts true, and nothing here ever sets spinEndLiveData to false.
     */
    fun drawPrize(jpStr: String?, isDouble: String) {
        ApiClient.request(this).lotteryPrize(jpStr, isDouble, ResultCallback3(
            { spinEndLiveData.value = true },
            { errorLiveData.value = it }
        ))
    }
}
