/*
 * Wallet data in a nested Result: balance, challenge status, lives, bind flags and Level_withdraw.
 * Its rule_list holds one Rule_list per tier.
 */
package com.garrilix.common.bean.qcjb

class AnswerWithdrawBean {
    /**
     * 钱包；money 为账户余额
     */
    data class Result(
        var money: String? = "",
        var bmCgStatus: Int? = 0,
        var lives: Int? = 0,
        var bind_wx: Boolean? = false,
        var bind_zfb: Boolean? = false,
        var level_withdraw: Level_withdraw? = null,
        var ctivity_rules_link: String? = "",
    ) {
        /**
         * rule_list is mutable and nullable, so callers can edit tiers in place but must check it
         * for null first.
         */
        data class Level_withdraw(
            var title: String? = "",
            var desc: String? = "",
            var rule_list: MutableList<Rule_list>? = null,
        )

        /**
         * 提现档位；withdraw_status：1 继续答题，2 可提现
         */
        data class Rule_list(
            var withdraw_id: Int? = 0,
            var money: Float? = 0f,
            var withdraw_status: Int? = 0,
            var is_verify_phone: Int? = 0,
            var is_verify_captcha: Boolean? = false,
            var jlsp_num: Int? = 0,
            var captcha_id: String? = "",
            var verify_mode: String? = "",
        )
    }
}
