/*
 * Guide tip for the hint button: a TextView with answer_guide_tip, centred above its target and
 * shifted up by a Y offset of -8.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * 成语答题的提示引导：提示按钮上方的提示
 */
class GuideComponentFade : Component {

    /**
     * The inflated root is cast to TextView, so view_guide_tip must have a TextView as its root.
     */
    override fun getView(inflater: LayoutInflater): View =
        (inflater.inflate(R.layout.view_guide_tip, null) as TextView).apply { setText(R.string.answer_guide_tip) }

    override fun getAnchor() = Component.ANCHOR_TOP

    override fun getFitPosition() = Component.FIT_CENTER

    override fun getXOffset() = 0

    override fun getYOffset() = -8
}
