package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 首页单列任务组：每个任务一行（标题、说明、按钮），点按钮打开任务链接
 */
class NewHomeSingleTaskViewBinder : ItemViewBinder<NewHomeSingleTask, NewHomeSingleTaskViewBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view as LinearLayout
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.walk_item_task_group, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NewHomeSingleTask) {
        holder.container.removeAllViews()
        val inflater = LayoutInflater.from(holder.container.context)
        item.data?.list?.forEach { task ->
            val row = inflater.inflate(R.layout.walk_item_entry, holder.container, false)
            row.findViewById<TextView>(R.id.entryTitleTv).text = task.title
            row.findViewById<TextView>(R.id.entryDescTv).text = task.desc
            row.findViewById<TextView>(R.id.entryBtnTv).apply {
                visibility = View.VISIBLE
                text = task.btn_text
                setOnClickListener { WebViewActivity.start(context, task.url, task.title, true) }
            }
            holder.container.addView(row)
        }
    }
}
