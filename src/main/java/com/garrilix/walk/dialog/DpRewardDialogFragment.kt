package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.RewardDialogListener

/**
 * 视频页奖励弹窗：领取奖励（普通视频）或翻倍领取（翻倍视频），关闭时结束本轮
 */
class DpRewardDialogFragment : BaseDialogFragment() {

    private var gold: String? = null
    private var callback: RewardDialogListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    fun show(manager: FragmentManager, tag: String?, gold: String?) {
        this.gold = gold
        show(manager, tag)
    }

    fun setCallback(callback: RewardDialogListener?) {
        this.callback = callback
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_gold_title)
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walk_gold_amount, gold ?: "0")
        view.findViewById<View>(R.id.confirmTv).setOnClickListener {
            dismissDialog(true)
            callback?.onNormalClick()
            callback?.onFinish()
        }
        view.findViewById<TextView>(R.id.cancelTv).apply {
            visibility = View.VISIBLE
            text = getString(R.string.walk_gold_double)
            setOnClickListener {
                dismissDialog(true)
                callback?.onDoubleClick()
                callback?.onFinish()
            }
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener {
            dismissDialog(true)
            callback?.onFinish()
        }
    }
}
