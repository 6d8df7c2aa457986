/*
 * Dialog that asks WithdrawCoinViewModel for the coin reward as soon as its view exists. It fills
 * the coin line and the balance line from whatever bean the LiveData delivers. The OK button only
 * dismisses it.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawCoinViewModel
import com.garrilix.walk.R

/**
 * 提现页看视频领金币后的弹窗：向后台领取金币奖励，显示获得的金币和当前余额
 */
class WithdrawGoldDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawGoldDialogFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_withdraw_gold, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the ViewModel to this dialog, so each dialog instance
        // gets its own and requests on its own.
        val viewModel = ViewModelProvider(this)[WithdrawCoinViewModel::class.java]
        viewModel.getCoinLiveData().observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.goldTv).text = "+${it.gold ?: 0}金币"
            // A non-empty reward_text replaces the default balance line; with userMoney 1.5 and no
            // text it reads "余额1.5元".
            view.findViewById<TextView>(R.id.goldMoneyTv).text = it.reward_text.orEmpty().ifEmpty { "余额${it.userMoney ?: 0.0}元" }
        }
        // dismissAllowingStateLoss does not throw when the host state is already saved.
        view.findViewById<View>(R.id.goldOkTv).setOnClickListener { dismissAllowingStateLoss() }
        viewModel.refreshCoin()
    }
}
