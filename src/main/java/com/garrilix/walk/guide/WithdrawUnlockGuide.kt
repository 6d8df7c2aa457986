/*
 * Withdraw-unlock hint for the home guide, placed at anchor 4 and fit position 48 with a vertical
 * offset from DimenUtils.dp(-15); getView inflates its layer and fills the hint text.
 */
package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils

/**
 * 首页引导--提现解锁提示
 *
 */
class WithdrawUnlockGuide(
    targetView: View,
    private val tipType: Int,
    private val targetCount: Int?
) : Component {

    private var tipView: TextView? = null

    // 锚点
    override fun getAnchor() = 4

    // 对齐位置
    override fun getFitPosition() = 48

    // 横向偏移
    override fun getXOffset() = 0

    // 纵向偏移
    override fun getYOffset() = DimenUtils.dp(-15)

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_7, null)
        tipView = view.findViewById(R.id.tv_guide_content)
        // tipType 0 gives the level message with targetCount in it, e.g. 5 gives "玩5关解锁提现资格", and
        // a null targetCount prints as "null"; any other tipType gives the task message.
        tipView?.text = if (tipType == 0) {
            "玩${targetCount}关解锁提现资格"
        } else {
            "完成任务即可解锁提现"
        }
        return view
    }
}
