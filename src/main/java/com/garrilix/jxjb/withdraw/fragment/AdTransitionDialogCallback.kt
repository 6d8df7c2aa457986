/*
 * Runs when an ad-transition dialog's countdown ends: it maps the dialog type string to an unlock
 * event code and asks the fragment's WithdrawViewModel to open the ad page with it.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.util.Log

import com.garrilix.common.event.EventCodes
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel

class AdTransitionDialogCallback(
    private val type: String,
    private val fragment: WithdrawFragment,
) : () -> Unit {
    override fun invoke() {
        Log.e("zhangsan","倒计时结束--")
        // Only these four exact strings open a page; any other type just logs and returns. The
        // cast throws if mViewModel is not a WithdrawViewModel, and requireActivity throws if the
        // fragment is detached.
        when {
            type == "random" -> {
                (fragment.mViewModel as WithdrawViewModel).openAdPage(fragment.requireActivity(), EventCodes.RANDOM_UNLOCK)
            }
            type == "coin" -> {
                (fragment.mViewModel as WithdrawViewModel).openAdPage(fragment.requireActivity(), EventCodes.COIN_UNLOCK)
            }
            type == "sign" -> {
                (fragment.mViewModel as WithdrawViewModel).openAdPage(fragment.requireActivity(), EventCodes.SIGN_UNLOCK)
            }
            type == "extra" -> {
                (fragment.mViewModel as WithdrawViewModel).openAdPage(fragment.requireActivity(), EventCodes.EXTRA_UNLOCK)
            }
        }
    }

}
