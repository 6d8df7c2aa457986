/*
 * For any type, shows loading, clears the fragment's withdraw id, then reloads the current user's
 * info and page 1 of records.
 */
package com.garrilix.jxjb.withdraw.fragment

import unnamed.UserManager

class WithdrawSuccessDialogCallback(
    private val fragment: WithdrawFragment
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.mViewModel.setLoading(true)
        fragment.setWithdrawId("")

        fragment.mViewModel.loadUserInfo(UserManager.getInstance().uid,"1","userInfo")
        fragment.mViewModel.loadRecords("1")
    }
}
