package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * 金币奖励弹窗（签到、步数等）：显示获得的金币，关闭后刷新 position 对应的页面
 */
class ShowGoldDialogFragment : BaseDialogFragment() {

    private var gold: String? = null

    /** The page that refreshes when the dialog closes (RefreshHomeEvent positions). */
    var position = RefreshHomeEvent.POSITION_HOME_MAIN
        private set

    companion object {
        @JvmStatic
        fun newInstance() = ShowGoldDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    fun setData(gold: String?, position: Int, canDouble: Boolean, pageName: String?) {
        this.gold = gold
        this.position = position
        this.pageName = pageName ?: ""
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_gold_title)
        view.findViewById<TextView>(R.id.descTv).text = getString(R.string.walk_gold_amount, gold ?: "0")
        val close = View.OnClickListener {
            dismissDialog(true)
            EventBus.getDefault().post(GoldCloseEvent(pageName, true))
            EventBus.getDefault().post(RefreshHomeEvent(true, position))
        }
        view.findViewById<View>(R.id.confirmTv).setOnClickListener(close)
        view.findViewById<View>(R.id.closeIv).setOnClickListener(close)
    }
}
