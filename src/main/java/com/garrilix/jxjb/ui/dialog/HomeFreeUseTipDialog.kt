/*
 * Shows a centered, dimmed confirm popup that tells the user a free-use count, with a bottom ad,
 * and reports which button was pressed through the callback. onCreate builds the styled count
 * text, binds the views, then wires the two buttons. Each button dismisses the popup before
 * calling back, with 0 for cancel and 1 for confirm.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseTipBinding

/**
 * Callback result: 0 = cancelled, 1 = confirmed.
 */
@SuppressLint("ViewConstructor")
class HomeFreeUseTipDialog(activity: Activity, private val freeCount: Int, private val callback: (Int) -> Unit) :
    BaseCenterPopup(activity) {
    var binding: DialogHomeFreeUseTipBinding? = null
    override fun getImplLayoutId(): Int =
        R.layout.dialog_home_free_use_tip


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            val params: WindowManager.LayoutParams = it.window?.attributes!!
            params.dimAmount = 0.7f
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Puts freeCount in red between two dark grey segments using HTML font tags; the count is
        // inserted as-is, e.g. 3 appears as a red 3.
        val spannable =
            Html.fromHtml("<font color=\"#282829\">免费拍照识别</font><font color=\"#F22B2B\">$freeCount</font><font color=\"#282829\">次</font>")
        binding = DataBindingUtil.bind(contentView)

        binding?.run {
            adContainer.visibility = View.VISIBLE
            showBottomAd(adContainer, BottomADParam(true, "新人福利次数提示弹窗", ""))
            // setText keeps the styled spans returned by Html.fromHtml, so the colors are shown.
            contentTv.setText(spannable)
            cancelBtn.setOnClickListener { onCancelClicked(it) }
            confirmBtn.setOnClickListener { onConfirmClicked(it) }


        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        callback(0)
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        callback(1)
    }
}
