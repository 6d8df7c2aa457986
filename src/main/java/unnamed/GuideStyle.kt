/*
 * Guide tip for the withdrawable task: a TextView with answer_guide_withdraw, centred below its
 * target and pushed down by a Y offset of 8.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * 提现任务弹窗的引导：可提现任务下方的提示
 */
class GuideStyle : Component {

    /**
     * The root of view_guide_tip must be a TextView for this cast to succeed.
     */
    override fun getView(inflater: LayoutInflater): View =
        (inflater.inflate(R.layout.view_guide_tip, null) as TextView).apply { setText(R.string.answer_guide_withdraw) }

    override fun getAnchor() = Component.ANCHOR_BOTTOM

    override fun getFitPosition() = Component.FIT_CENTER

    override fun getXOffset() = 0

    override fun getYOffset() = 8
}
