package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R

/**
 * 首页帮助说明：type 1 步幅，2 卡路里，其余为首页玩法说明
 */
class HelpDialogFragment : BaseDialogFragment() {

    private var type = 0
    private var refreshType = RefreshHomeEvent.POSITION_HOME_MAIN

    companion object {
        @JvmStatic
        fun newInstance() = HelpDialogFragment()
    }

    val isShowingHelp: Boolean
        get() = isShowing

    override fun getLayoutId() = R.layout.dialog_home_notice

    fun setArguments(activity: Activity?, type: Int, refreshType: Int) {
        this.activity = activity
        this.type = type
        this.refreshType = refreshType
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_help_title)
        view.findViewById<TextView>(R.id.descTv).text = getString(
            when (type) {
                1 -> R.string.walk_help_stride
                2 -> R.string.walk_help_calorie
                else -> R.string.walk_help_home
            }
        )
        view.findViewById<View>(R.id.confirmTv).setOnClickListener { dismissDialog(true) }
        view.findViewById<View>(R.id.closeIv).setOnClickListener { dismissDialog(true) }
    }
}
