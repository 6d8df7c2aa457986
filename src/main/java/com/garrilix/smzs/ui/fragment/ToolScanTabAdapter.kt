/*
 * Supplies MagicIndicator's common navigator with one tab per scan-type entry. It draws a white,
 * rounded indicator that wraps the selected title, and grey titles that darken when selected.
 * Tapping a title moves the indicator directly, stores the entry in the view model, and then asks
 * the fragment's click handler to switch to that entry's aiType.
 */
package com.garrilix.smzs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.garrilix.common.model.scan.ToolScanMainModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ToolScanTabAdapter(
    private val list: List<ToolScanMainModel.Result.Type.MyList>,
    private val fragment: ToolScanFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        // 7dp vertical and 12dp horizontal padding around the title, with a 12dp corner radius,
        // give a pill shape; the two interpolators move its edges at different rates while it
        // switches tabs.
        val indicator = WrapPagerIndicator(context)
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.roundRadius = UIUtil.dip2px(context, 12.0).toFloat()
        indicator.fillColor = Color.parseColor("#FFFFFF")
        indicator.verticalPadding = UIUtil.dip2px(context, 7.0)
        indicator.horizontalPadding = UIUtil.dip2px(context, 12.0)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = SimplePagerTitleView(context)

        // The title falls back from name to topText, then to an empty string, so a missing name
        // never shows as null.
        pagerTitleView.text = list[index].name ?: list[index].topText ?: ""
        pagerTitleView.textSize = 14f
        pagerTitleView.normalColor = Color.parseColor("#6E6E6E")
        pagerTitleView.selectedColor = Color.parseColor("#2B2B2B")

        pagerTitleView.setOnClickListener {
            onTitleClick(fragment, index, list, it)
        }
        return pagerTitleView
    }

    // Moves the indicator to the tapped tab and reloads the content for its type
    private fun onTitleClick(
        fragment: ToolScanFragment,
        index: Int,
        list: List<ToolScanMainModel.Result.Type.MyList>,
        view: View
    ) {
        // Calling onPageSelected and then onPageScrolled with a zero offset snaps the indicator to
        // the tapped index without a pager driving it.
        fragment.mDatabind.magicIndicator.onPageSelected(index)
        fragment.mDatabind.magicIndicator.onPageScrolled(index, 0f, 0)
        // The item is stored before the type is selected, so the title reads the new selection.
        fragment.mViewModel.selectedItem = list[index]
        fragment.click.selectScanType(list[index].aiType)
    }
}
