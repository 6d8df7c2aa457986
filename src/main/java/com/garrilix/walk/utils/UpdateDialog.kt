package com.garrilix.walk.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.walk.dialog.Update1DialogFragment
import unnamed.UpdateListener

/**
 * 版本更新弹窗：确认后打开应用商店的详情页，非强制更新可关闭
 */
class UpdateDialog {

    fun show(fragment: Fragment, updateInfo: UpdateInfoBean) {
        val dialog = Update1DialogFragment.newInstance()
        dialog.setOnUpdateListener(object : UpdateListener {
            override fun onConfirm() {
                val context = fragment.context ?: return
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            override fun onClose() {
                dialog.dismissSafely()
            }
        })
        dialog.showWithInfo(fragment.childFragmentManager, "UpdateDialog", updateInfo)
    }
}
