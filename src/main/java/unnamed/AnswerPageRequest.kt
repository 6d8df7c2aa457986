/*
 * Posts the user id to answer/page through postAnswer, which is given AnswerPageBean as the reply
 * type and the callback.
 */
package unnamed

import com.garrilix.common.bean.ccy.AnswerPageBean

/**
 * 成语答题页面信息：能量、可提现金额和可拆红包数
 */
class AnswerPageRequest(private val callback: ResultCallback4<AnswerPageBean>) {

    fun request(userId: String?) =
        postAnswer("answer/page", AnswerPageBean::class.java, callback, "user_id" to userId)
}
