/*
 * Two-level list: each outer row shows a date and holds a nested three-column grid with its own
 * RecordAdapter over that date's records. A click on a record either flips the isEdit/isChecked
 * flags on the bean itself or is passed to the outer itemClickListener. Because the check state
 * lives on the beans, it survives rebinding and new child adapters.
 */
package com.garrilix.jxjb.ui.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.smzs.ScanRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.walk.R
import unnamed.ImageLoader

/**
 * Scan records, one row a date with that day's records under it. In edit mode a record's click
 * toggles its check box; otherwise it goes to the ItemClickListener, which opens the result page.
 */
class ScanRecordAdapter(layoutResId: Int) :
    BaseQuickAdapter<ScanRecordBean.DateBean, BaseViewHolder>(layoutResId), LoadMoreModule {

    interface ItemClickListener {
        fun onItemClick(scanRecordItemBean: ScanRecordItemBean)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ScanRecordBean.DateBean) {
        holder.setText(R.id.tv_date, item.date)
        val records = holder.getView<RecyclerView>(R.id.rv_records)
        // Row holders are recycled, so the grid layout manager is created only the first time a
        // holder binds.
        if (records.layoutManager == null) records.layoutManager = GridLayoutManager(context, 3)
        // Each bind builds a new child adapter; a null list shows an empty grid.
        records.adapter = RecordAdapter(item.list ?: mutableListOf())
    }

    private inner class RecordAdapter(records: MutableList<ScanRecordItemBean>) :
        BaseQuickAdapter<ScanRecordItemBean, BaseViewHolder>(R.layout.item_scan_record_child, records) {

        init {
            // Toggling the bean and refreshing just that cell keeps the check box in step, since
            // convert reads isChecked back.
            setOnItemClickListener { _, _, position ->
                val record = getItem(position)
                if (record.isEdit) {
                    record.isChecked = !record.isChecked
                    notifyItemChanged(position)
                } else {
                    itemClickListener?.onItemClick(record)
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: ScanRecordItemBean) {
            holder.setText(R.id.tv_name, item.name)
            // The thumbnail is preferred, falling back to img_url only when thum_imgurl is null.
            ImageLoader.load(context, item.thum_imgurl ?: item.img_url, holder.getView(R.id.iv_pic))
            // The check box is hidden outside edit mode but is still set from isChecked on every
            // bind.
            holder.setGone(R.id.cb_check, !item.isEdit)
            holder.getView<CheckBox>(R.id.cb_check).isChecked = item.isChecked
        }
    }
}
