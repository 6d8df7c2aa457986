/*
 * Requests the current user's wallet through postAnswer and hands the parsed UserWalletBean to the
 * callback. loadWallet is a second name for the same request.
 */
package unnamed

import com.garrilix.common.bean.tx.UserWalletBean

/**
 * 成语答题钱包：余额、绑定状态和提现规则
 */
class WalletPresenter(private val callback: ResultCallback4<UserWalletBean>) {

    fun requestWallet() =
        postAnswer("answer/user-wallet", UserWalletBean::class.java, callback, "user_id" to UserManager.getInstance().userId)

    fun loadWallet() = requestWallet()
}
