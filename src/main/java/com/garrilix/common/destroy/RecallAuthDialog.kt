/*
 * Confirms withdrawal of privacy consent. The confirm action sends clearUser, then clears the
 * local uid and exits the app without waiting for the response. show returns the popup so callers
 * can keep or dismiss it.
 */
package com.garrilix.common.destroy

import android.content.Context
import com.garrilix.common.R
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppRouter
import com.garrilix.common.dialog.ConfirmTwoDialog
import com.lxj.xpopup.core.BasePopupView
import unnamed.ApiRequestManager
import unnamed.UserManager

/**
 * 描述：撤回隐私授权的确认弹框；确认后通知服务端清除账号数据，清除本机账号并退出应用
 */
object RecallAuthDialog {

    /**
     * The tip text comes from the application context, so show needs no resources of its own from
     * the passed context.
     */
    fun show(context: Context): BasePopupView {
        return ConfirmTwoDialog.show(
            context,
            AppContext.mApp.getString(R.string.recall_auth_tip),
            confirmListener = { recallAuth() }
        )
    }

    /**
     * The local account is cleared at once: withdrawing consent does not wait for the server.
     */
    private fun recallAuth() {
        // Both callbacks are empty, so neither success nor failure of the request changes
        // anything.
        ApiRequestManager().clearUser(object : ApiRequestManager.ResultCallback<Any?> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) {}

            override fun onFailure2(isBusinessExceptionOrIsNetWorkOrIsSystem: Boolean, status: Int, msg: String?) {}
        })
        // Runs right after sending, before any response can arrive.
        UserManager.getInstance().clearUid()
        AppRouter.exitApp()
    }
}
