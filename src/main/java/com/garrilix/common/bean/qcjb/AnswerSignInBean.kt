/*
 * Sign-in list in a nested Result, with one Daily_gold per day.
 */
package com.garrilix.common.bean.qcjb

class AnswerSignInBean {
    /**
     * 签到列表；signed_finish 为 true 时今日已签到完成
     */
    data class Result(
        var signed_finish: Boolean? = false,
        var daily_gold: List<Daily_gold> = ArrayList(),
    ) {
        /**
         * 每日签到；is_signed 为 1 时可领取。select 与 today 仅在本地使用
         */
        data class Daily_gold(
            var day: Int? = 0,
            var gold: Int? = 0,
            var money: String? = "",
            var video_money: String? = "",
            var is_today: Boolean? = false,
            var is_signed: Int? = 0,
            var status: String? = "",
        ) {
            /**
             * select and today live in the body, so they stay out of equals, hashCode and copy,
             * and local state never makes two days differ.
             */
            var select: Boolean = false
            var today: Int = 0
        }
    }
}
