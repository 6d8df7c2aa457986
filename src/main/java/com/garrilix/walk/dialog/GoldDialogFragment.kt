package com.garrilix.walk.dialog

import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * 任务金币到账弹窗：显示到账说明，关闭后刷新首页
 */
class GoldDialogFragment : BaseDialogFragment() {

    private var message: String? = null
    private var refreshType = RefreshHomeEvent.POSITION_HOME_MAIN

    companion object {
        @JvmStatic
        fun newInstance() = GoldDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    /**
     * from is the reward's kind and message its text; source, the two reward ids and refreshType
     * tell the close what to refresh, and pageName names the dialog in the close event.
     */
    fun setup(from: String?, message: String?, source: Int, secRewardId: String?, firRewardId: String?, refreshType: Int, pageName: String?) {
        this.message = message
        this.refreshType = refreshType
        this.source = from ?: ""
        this.pageName = pageName ?: ""
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_gold_title)
        view.findViewById<TextView>(R.id.descTv).text = message ?: ""
        val close = View.OnClickListener {
            dismissDialog(true)
            EventBus.getDefault().post(GoldCloseEvent(pageName, true))
            EventBus.getDefault().post(RefreshHomeEvent(true, refreshType))
        }
        view.findViewById<View>(R.id.confirmTv).setOnClickListener(close)
        view.findViewById<View>(R.id.closeIv).setOnClickListener(close)
    }
}
