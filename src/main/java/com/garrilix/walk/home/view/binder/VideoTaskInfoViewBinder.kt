/*
 * A video row shows the wait text while time remains, and otherwise its default title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import unnamed.CountdownFormatter

/**
 * 首页视频任务行：显示下次可看视频的倒计时（remain_time 秒，由首页每秒减一）
 */
class VideoTaskInfoViewBinder : HomeEntryBinder<VideoTaskInfo>(R.string.walk_row_video) {

    override fun onBindViewHolder(holder: Holder, item: VideoTaskInfo) {
        // Missing data or a missing remain_time counts as 0, so the plain title is shown.
        val remain = item.data?.remain_time ?: 0
        if (remain > 0) {
            // Seconds go straight to the imported unnamed CountdownFormatter, not to this app's
            // formatter, which takes milliseconds.
            holder.titleTv.text = holder.itemView.context.getString(
                R.string.walk_row_video_wait, CountdownFormatter.format(remain.toLong())
            )
        } else {
            super.onBindViewHolder(holder, item)
        }
    }
}
