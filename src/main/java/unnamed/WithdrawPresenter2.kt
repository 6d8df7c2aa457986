/*
 * Posts a withdraw for the current user with the rule id, prepay flag, validate token, withdraw
 * type and type, through postAnswer. The reply is parsed as UserWithdrawResultBean. submit
 * forwards to the same call unchanged.
 */
package unnamed

import com.garrilix.common.bean.tx.UserWithdrawResultBean

/**
 * 成语答题提现：规则 id、是否预提现、提现方式（1 微信，2 支付宝）；结果里有风控提示和到账金额
 */
class WithdrawPresenter2(private val callback: ResultCallback4<UserWithdrawResultBean>) {

    fun withdraw(ruleId: String?, prepay: String?, validate: String?, withdrawType: String?, type: String?) =
        postAnswer("answer/user-withdraw", UserWithdrawResultBean::class.java, callback,
            "user_id" to UserManager.getInstance().userId, "withdraw_id" to ruleId, "prepay" to prepay,
            "validate" to validate, "withdraw_type" to withdrawType, "type" to type)

    fun submit(ruleId: String?, prepay: String?, validate: String?, withdrawType: String?, type: String?) =
        withdraw(ruleId, prepay, validate, withdrawType, type)
}
