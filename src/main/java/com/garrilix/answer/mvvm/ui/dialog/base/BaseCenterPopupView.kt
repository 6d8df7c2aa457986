/*
 * Sets the shared app-state dialog flag before a centered popup is created and clears it after the
 * popup is dismissed.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.garrilix.common.app.AppContext
import com.lxj.xpopup.core.CenterPopupView

open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {
    override fun onDismiss() {
        super.onDismiss()
        AppContext.appState.setDialogShowing(false)
    }

    override fun onCreate() {
        AppContext.appState.setDialogShowing(true)
        super.onCreate()
    }
}
