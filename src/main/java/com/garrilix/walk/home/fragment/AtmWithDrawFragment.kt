/*
 * Wires the page's buttons to WithdrawPresenter and takes its answers through the public methods
 * below. Bind, withdraw and random reward show the loading bar. Only showError, onYiDunError and
 * onWithdrawResult hide it again. Sign and unlock never touch the loading state. The success
 * callbacks all end in refreshPage, which asks for the account again; onWithdrawResult then fills
 * in the balance and the account.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.WithdrawPresenter

/**
 * 提现账户页：加载账户信息，操作成功后重新加载，提示与错误以 Toast 显示
 */
class AtmWithDrawFragment : BaseFragment() {

    private var presenter: WithdrawPresenter? = null

    override fun getLayoutId() = R.layout.fragment_atm_withdraw

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = WithdrawPresenter(requireActivity(), this)
        // Reads an input's trimmed text at click time, so each request sends whatever is typed
        // when its button is pressed.
        val text = { id: Int -> view.findViewById<EditText>(id).text.toString().trim() }
        view.findViewById<View>(R.id.atm_bind_btn).setOnClickListener {
            setLoading(true)
            // Both bank fields are sent empty. Only name, account and phone come from the form.
            presenter?.bindAccount(text(R.id.atm_name_et), text(R.id.atm_account_et), text(R.id.atm_phone_et), "", "")
        }
        // the whole balance goes to the bound account; the account is reloaded after the answer
        view.findViewById<View>(R.id.atm_withdraw_btn).setOnClickListener {
            setLoading(true)
            presenter?.requestWithdraw(WALLET_TYPE)
        }
        // Sign shows no loading bar and is never disabled, so it can be tapped again while a
        // request is pending.
        view.findViewById<View>(R.id.atm_sign_btn).setOnClickListener { presenter?.sign() }
        view.findViewById<View>(R.id.atm_random_btn).setOnClickListener {
            setLoading(true)
            presenter?.loadRandomReward()
        }
        view.findViewById<View>(R.id.atm_unlock_btn).setOnClickListener { presenter?.unlock(text(R.id.atm_invite_et)) }
        // The account and the activity list are requested together every time the view is created.
        refreshPage()
        presenter?.loadActivityList()
    }

    fun refreshPage() {
        presenter?.loadAccountInfo()
    }

    fun showError(requestType: Int, msg: String?) {
        setLoading(false)
        ToastUtils2.showToast(msg)
    }

    fun showWarning(msg: String?, requestType: Int) = ToastUtils2.showToast(msg)

    fun showTip(msg: String?, requestType: Int) = ToastUtils2.showToast(msg)

    fun onYiDunError(bean: YiDunVerifyErrorBean?) {
        setLoading(false)
        ToastUtils2.showToast(bean?.captchaVerifyOutText)
    }

    fun onUnlockSuccess() = refreshPage()

    fun onSignSuccess() = refreshPage()

    fun onRandomReward() = refreshPage()

    fun onVerifyPassed() = refreshPage()

    fun setLoading(loading: Boolean) {
        // Callbacks can arrive after the view is gone, and then no view is touched.
        val page = view ?: return
        page.findViewById<View>(R.id.atm_loading).visibility = if (loading) View.VISIBLE else View.GONE
        // Only the three actions that show the loading bar are disabled. Sign and unlock stay
        // tappable.
        listOf(R.id.atm_bind_btn, R.id.atm_withdraw_btn, R.id.atm_random_btn).forEach { page.findViewById<View>(it).isEnabled = !loading }
    }

    fun showActivityList(result: SignupActivityBean.Result?) {
        view?.findViewById<TextView>(R.id.atm_activity_tv)?.text = result?.msg
    }

    /** UserInfo carries no fields: the account is read again. */
    fun showUserInfo(userInfo: UserInfo?) = refreshPage()

    /** The account, bind and saved-account answers all carry the balance and the account paid to. */
    fun onWithdrawResult(requestType: Int, result: WithdrawResult?) {
        setLoading(false)
        // Loading is cleared before both early returns, so a null result still re-enables the
        // buttons.
        val page = view ?: return
        result ?: return
        page.findViewById<TextView>(R.id.atm_money_tv).text = getString(R.string.atm_money, result.money)
        page.findViewById<TextView>(R.id.atm_account_tv).text =
            if (result.contact_tips == 1 || result.wechat_account.isNullOrEmpty()) getString(R.string.atm_no_account)
            else getString(R.string.atm_account, result.wechat_account)
        // A risk tip is toasted only when risk is non-zero and the tip has text.
        if (result.risk != 0 && !result.riskTips.isNullOrEmpty()) ToastUtils2.showToast(result.riskTips)
    }

    companion object {
        /**
         * Sent as the wallet type of every withdraw request from this page.
         */
        const val WALLET_TYPE = "atm"
    }
}
