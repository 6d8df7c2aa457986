/*
 * Loads each entry's src into an ImageView through Glide, with a placeholder until the load
 * finishes. setData swaps the whole list and redraws every cell.
 */
package com.garrilix.walk.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.walk.R

/**
 * 首页多图任务的图片格
 */
class HomeImageTaskAdapter : RecyclerView.Adapter<HomeImageTaskAdapter.Holder>() {

    private val images = ArrayList<HomeImageTask.DataBean.ListBean>()

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<HomeImageTask.DataBean.ListBean>?) {
        images.clear()
        // A null list empties the grid.
        if (list != null) images.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The item layout's root must itself be an ImageView, or the cast throws when the first cell
     * is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.walk_item_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.imageView).load(images[position].src).placeholder(R.drawable.walk_image_placeholder).into(holder.imageView)
    }

    override fun getItemCount() = images.size
}
