/*
 * Shows one HomeTask as a row that holds its own vertical list of task entries, and asks the
 * enclosing ZOrderRecyclerView to mark that row as selected. Each holder builds its inner adapter
 * and layout manager once. The adapter renders ListBean entries through HomeTaskItemViewBinder,
 * using the style and listener given to this binder. Every bind swaps in the task's list, redraws
 * it, and posts the selection so that it runs after the bind returns.
 */
package com.garrilix.walk.home.view.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.widget.ZOrderRecyclerView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.FlowTopListener

class NewHomeTaskListViewBinder(private val itemStyle: Int, private val mFlowTopListener: FlowTopListener) :
    ItemViewBinder<HomeTask, NewHomeTaskListViewBinder.ViewHolder>() {

    /**
     * Does nothing unless the row sits directly inside a ZOrderRecyclerView. The position is read
     * when the posted runnable runs, not when the row is bound.
     */
    private fun selectHolderItem(holder: NewHomeTaskListViewBinder.ViewHolder) {
        val parent = holder.itemView.parent
        if (parent is ZOrderRecyclerView) {
            parent.setSelectItem(holder.absoluteAdapterPosition)
        }
    }

    /**
     * Declared inner so the nested binder it registers can use the outer binder's
     * mFlowTopListener.
     */
    inner class ViewHolder(view: View, itemStyle: Int) :
        RecyclerView.ViewHolder(view) {
        private val taskList: RecyclerView
        val adapter: MultiTypeAdapter
        private val layoutManager: XLinearLayoutManager

        init {
            taskList = view.findViewById(R.id.taskListRv)
            adapter = MultiTypeAdapter()
            layoutManager = XLinearLayoutManager(view.context)
            layoutManager.orientation = RecyclerView.VERTICAL
            taskList.layoutManager = layoutManager
            adapter.register(
                HomeTask.DataBean.ListBean::class.java,
                HomeTaskItemViewBinder(itemStyle, mFlowTopListener)
            )
            taskList.adapter = adapter
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.new_home_task_list_layout, parent, false)
        return ViewHolder(view, itemStyle)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, item: HomeTask) {
        // A freshly created row may not be attached yet while it is being bound, so its parent can
        // still be null. Posting delays the parent lookup until later.
        holder.itemView.post {
            selectHolderItem(holder)
        }
        holder.adapter.setItems(item.data.list)
        // Redraws the whole inner list on every bind, which is why the lint warning is suppressed.
        holder.adapter.notifyDataSetChanged()
    }

}
