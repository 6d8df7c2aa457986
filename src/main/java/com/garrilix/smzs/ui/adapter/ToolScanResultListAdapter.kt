/*
 * Binds recognition results into rows of name, probability and calorie text. When an item has a
 * baike URL, the name is rebuilt as a spannable covered end to end by a single grey link span, and
 * the text view is made clickable so taps open that URL.
 */
package com.garrilix.smzs.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolItemAnimalBinding

class ToolScanResultListAdapter :
    BaseQuickAdapter<ToolScanResultModel.Item, BaseDataBindingHolder<ToolItemAnimalBinding>>(
        R.layout.tool_item_animal
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ToolItemAnimalBinding>,
        item: ToolScanResultModel.Item
    ) {
        holder.dataBinding?.apply {
            tvName.text = item?.name ?: ""

            // The plain name set above stays in place when there is no URL.
            if (!item?.baikeUrl.isNullOrEmpty()) {
                val spannableString = SpannableString(item?.name)
                spannableString.setSpan(
                    URLSpanNoUnderline(item?.baikeUrl ?: ""),
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvName.text = spannableString
                // Without this movement method the span is drawn but taps on it do nothing.
                tvName.movementMethod = LinkMovementMethod.getInstance()
            }

            // Numeric probabilities get a percent sign, so "87" shows as "87%", while the literal
            // 可信度 label is shown unchanged.
            if (!item?.probability.isNullOrEmpty()) {
                tvLevel.text = item?.probability ?: "0"
                if (item?.probability != "可信度"){
                    tvLevel.text = "${tvLevel.text}%"
                }
            }

            if (!item?.calorie.isNullOrEmpty()) {
                tvOther.text = item?.calorie ?: ""
            }

            executePendingBindings()
        }
    }


    /**
     * Applies the default URLSpan drawing first and then overrides only the text colour.
     */
    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF666666")
        }
    }
}
