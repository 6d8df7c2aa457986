package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.View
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

    override fun getLayoutId() = R.layout.fragment_empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = WithdrawPresenter(requireActivity(), this)
        refreshPage()
    }

    fun refreshPage() {
        presenter?.loadAccountInfo()
    }

    fun showError(requestType: Int, msg: String?) = ToastUtils2.showToast(msg)

    fun showWarning(msg: String?, requestType: Int) = ToastUtils2.showToast(msg)

    fun showTip(msg: String?, requestType: Int) = ToastUtils2.showToast(msg)

    fun onYiDunError(bean: YiDunVerifyErrorBean?) {}

    fun onUnlockSuccess() = refreshPage()

    fun onSignSuccess() = refreshPage()

    fun onRandomReward() = refreshPage()

    fun onVerifyPassed() = refreshPage()

    fun setLoading(loading: Boolean) {}

    fun showActivityList(result: SignupActivityBean.Result?) {}

    fun showUserInfo(userInfo: UserInfo?) {}

    fun onWithdrawResult(requestType: Int, result: WithdrawResult?) {}
}
