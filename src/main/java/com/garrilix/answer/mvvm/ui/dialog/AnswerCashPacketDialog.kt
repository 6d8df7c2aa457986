/*
 * Shows a centered cash packet popup from a RedPackageBean: the balance, red_msg, and the gold
 * amount formatted through a string resource as HTML. onCreate first tries to place a bottom ad in
 * adContainerFly. It then registers the dialog itself as click listener for the close and submit
 * views; either click invokes the callback with no arguments and dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

import unnamed.Callback2

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: Callback2<Unit>
) :
    BaseCenterPopup(activity), View.OnClickListener {

    /**
     * Both ids run the same callback. Any other clicked view only dismisses.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.submitTv -> {
                callback.invoke()
            }

            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()
    }

    private fun loadAd() {
        // VIP users get no ad, and a missing container also skips it.
        if (AppContext.instance.isVip()) return

        val layout = findViewById<FrameLayout>(R.id.adContainerFly)
        layout?.let {
            showBottomAd(
                it,
                BottomADParam(
                    true,
                    "千元答题闯关红包",

                    "",
                )
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.text = "账户余额：${dataBean.balance}元"
        findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.red_msg
        // gold is turned into a string, inserted into the string resource, and the result is
        // parsed as HTML.
        findViewById<TextView>(R.id.moneyTv)?.text =
            Html.fromHtml(context.getString(R.string.answer_lottery_money,dataBean.gold.toString()), Html.FROM_HTML_MODE_COMPACT)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

}
