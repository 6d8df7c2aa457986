/*
 * Lets the user close their account. The delete button first opens a two-button confirmation; only
 * its confirm action sends the delete request. A successful response shows a toast, clears the
 * stored uid and leaves the app through AppRouter, in that order.
 */
package com.garrilix.common.destroy

import android.os.Bundle
import android.view.View
import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppRouter
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.dialog.ConfirmTwoDialog
import com.garrilix.common.helper.ToastHelper
import unnamed.ApiRequestManager
import unnamed.UserManager

/**
 * 注销账户页：确认后向服务端申请注销，成功后清除本机账号并退出应用
 */
class LogOutFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_log_out

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back icon finishes the host activity; findViewById with ?. lets a layout without the
        // view skip the listener.
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.tv_log_out)?.setOnClickListener { confirmLogOut() }
    }

    private fun confirmLogOut() {
        // A fragment without a context is not attached, so no dialog is shown.
        val context = context ?: return
        ConfirmTwoDialog.show(context, getString(R.string.log_out_tip), confirmListener = { logOut() })
    }

    /**
     * A failed request keeps the account and shows the server's message.
     */
    private fun logOut() {
        // The request is sent only from the confirm action, never straight from the button.
        ApiRequestManager().deleteUser(object : ApiRequestManager.ResultCallback<Any?> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) {
                ToastHelper.showToast(AppContext.mApp.getString(R.string.log_out_success))
                UserManager.getInstance().clearUid()
                // activity is read when the response arrives, so it is null if the fragment has
                // been detached by then.
                AppRouter.exitApp(activity)
            }

            // Whatever the failure kind, the stored uid stays as it is.
            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) {
                ToastHelper.showToast(msg)
            }
        })
    }
}
