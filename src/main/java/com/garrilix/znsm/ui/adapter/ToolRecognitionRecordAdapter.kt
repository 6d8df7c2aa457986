/*
 * Fills each recognition-record row with a title and a time text chosen by the record's kind. It
 * then hands the row the item and the shared view model through data binding.
 */
package com.garrilix.znsm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ItemRecognitionRecordBinding
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel
import unnamed.DateFormatUtils

class ToolRecognitionRecordAdapter(private val vm: ToolRecognitionRecordViewModel) :BaseQuickAdapter<RecognitionRecordBean.RecordItemBean, BaseDataBindingHolder<ItemRecognitionRecordBinding>>(
    R.layout.item_recognition_record
) {
    override fun convert(holder: BaseDataBindingHolder<ItemRecognitionRecordBinding>, item: RecognitionRecordBean.RecordItemBean) {
        val binding = holder.dataBinding

        // dataType 1 gets a fixed title and its date string converted to a Long and formatted with
        // the year-month-day pattern. A null date becomes 0.
        if (item.dataType != null && item.dataType == 1) {
            binding?.titleTv?.text = "证件扫描"
            binding?.timeTv?.text = DateFormatUtils.format(
                item.date?.toLong() ?: 0,
                "yyyy年MM月dd日 HH:mm:ss"
            )
        } else {
            // Every other record, including one with a null dataType, shows ai_type_name and the
            // raw date string.
            binding?.titleTv?.text = item.ai_type_name
            binding?.timeTv?.text = item.date
        }

        binding?.setViewModel(vm)
        binding?.setItem(item)
        // This applies the bindings now rather than on a later frame. If the holder has no
        // binding, the whole method does nothing.
        binding?.executePendingBindings()
    }
}
