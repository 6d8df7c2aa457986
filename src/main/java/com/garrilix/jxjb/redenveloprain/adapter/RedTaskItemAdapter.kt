/*
 * Binds each Renwu task to one row of the red-task list: name, a progress counter, an icon, and an
 * action button whose background, enabled state and label all follow the item's status code.
 * Status "0" gives the orange button, "1" the green one, and any other value a gray, disabled
 * button.
 */
package com.garrilix.jxjb.redenveloprain.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.Renwu
import com.garrilix.walk.R
import unnamed.ImageLoader

class RedTaskItemAdapter : BaseQuickAdapter<Renwu, BaseViewHolder>(R.layout.item_red_task) {
    override fun convert(holder: BaseViewHolder, item: Renwu) {
        val iconImg = holder.getView<ImageView>(R.id.left_icon)
        val line = holder.getView<View>(R.id.line)
        val guideImg: ImageView = holder.getView<LottieAnimationView>(R.id.item_guide_anim)
        val actionTv = holder.getView<TextView>(R.id.item_action_tv)
        holder.setText(R.id.item_content_tv, item.renWuName)
        // A status of "2" shows the target over itself, so finishNums is ignored and renWuNum 3
        // reads "(3/3)"; any other status shows finishNums, e.g. "(1/3)".
        holder.setText(
            R.id.item_progress_tv, "(${if (item.status == "2")
                item.renWuNum else item.
            finishNums}/${item.renWuNum})")
        //是否展示进度
        holder.getView<TextView>(R.id.item_progress_tv).visibility = if (item.renWuId == 5) View.GONE else View.VISIBLE
        //按钮背景
        holder.setBackgroundResource(R.id.item_action_tv, if (item.status == "0") R.mipmap.item_red_task_orange else if (item.status == "1") R.mipmap.item_red_task_green else R.mipmap.item_red_task_gray)

        //是否可点击
        actionTv.isEnabled = item.status == "0" || item.status == "1"

        // The renWuId 5 check must come before the plain "0" branch, or that branch would catch it
        // first.
        val btnTxt = if (item.status == "0"&&item.renWuId==5) {
            "去签到"
        } else if (item.status == "0") {
            "去玩玩"
        } else if (item.status == "1") {
            "领取奖励"
        } else {
            "明日再来"
        }
        holder.setText(R.id.item_action_tv, btnTxt)

        // img_url must not be null here, or the !! throws.
        ImageLoader.load(context, item.img_url!!, iconImg)

        // Hides the divider only under the last row of the current data.
        line.visibility = if (holder.adapterPosition == data.size - 1) View.GONE else View.VISIBLE
        // A null isShowGuide hides the animation, the same as false.
        guideImg.visibility = if (item.isShowGuide == true) View.VISIBLE else View.GONE
    }
}
