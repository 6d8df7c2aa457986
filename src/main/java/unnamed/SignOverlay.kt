/*
 * Supplies a guide's tip view, placed below its target, centred, and moved 8 on y.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * 千元答题页的签到引导：签到图标下方的提示
 */
class SignOverlay : Component {

    /**
     * With a null parent the inflated root has no layout params, and the cast throws unless that
     * root is a TextView.
     */
    override fun getView(inflater: LayoutInflater): View =
        (inflater.inflate(R.layout.view_guide_tip, null) as TextView).apply { setText(R.string.answer_guide_sign) }

    override fun getAnchor() = Component.ANCHOR_BOTTOM

    override fun getFitPosition() = Component.FIT_CENTER

    override fun getXOffset() = 0

    override fun getYOffset() = 8
}
