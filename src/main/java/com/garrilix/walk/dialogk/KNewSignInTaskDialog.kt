/*
 * Shows a daily sign-in dialog with a four-column grid of the daily_gold entries, a reminder
 * switch, a close button and a sign-in button. onCreate finds the entry flagged is_today, keeps it
 * as todayGold and copies its day number onto every entry. It also makes the last entry span two
 * cells. The sign-in button passes todayGold to callback and dismisses, but only when such an
 * entry exists. The close button calls cancelCallback and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.ChannelUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.EventTracker
import unnamed.SizeUtils

/**
 *  新版签到弹窗
 */
@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val item: SignInDataHomeBean,
    private val callback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit
) : BaseCenterPopupView(activity) {

    /**
     * Stays null when no entry is flagged is_today; the sign-in button then ignores taps.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    private val itemAdapter: SignInTaskNewAdapter by lazy {
        SignInTaskNewAdapter()
    }

    override fun getImplLayoutId() = R.layout.dialog_new_sign_in_task_k

    override fun onCreate() {
        super.onCreate()
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.let { trackSwitch ->
            trackSwitch.setShowText(false)
            trackSwitch.isChecked = ChannelUtils.getReminderEnabled(activity)
            trackSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked == ChannelUtils.getReminderEnabled(activity)) {
                    return@setOnCheckedChangeListener
                }
                if (isChecked) {
                    EventTracker.getInstance().onEvent(AppContext.instance, "homepg_signbegin_click")
                }
                ChannelUtils().setReminder(39321, activity, isChecked)
                // Puts the switch back to its previous position right after the request; the
                // listener itself does not show the newly requested state.
                trackSwitch.isChecked = !isChecked
            }
        }


        findViewById<RecyclerView>(R.id.signInRv)?.let {
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    SizeUtils.dp2px(4),
                    SizeUtils.dp2px(10),
                    false
                )
            )
            // The last day (itemType 1) spans two cells of the grid.
            itemAdapter.setGridSpanSizeLookup { _, viewType, _ -> if (viewType == 1) 2 else 1 }
            it.adapter = itemAdapter
        }

        if (item.daily_gold.isNotEmpty()) {
            // 获取签到天数
            var currentSignInDays = 0
            //获取今日的签到数据
            item.daily_gold.forEach {
                if (it.is_today) {
                    currentSignInDays = it.day
                    todayGold = it
                }
            }

            item.daily_gold.forEach {
                // Every entry, the last one included, gets the same current day before setList
                // hands the list to the adapter.
                it.today = currentSignInDays
            }

            // Set before setList, so the span lookup sees type 1 on the last entry when the grid
            // binds.
            item.daily_gold[item.daily_gold.size - 1].setItemType(1)

            itemAdapter.setList(item.daily_gold)
        }


        findViewById<ImageView>(R.id.closeIv)?.let {
            it.setOnClickListener { view ->
                cancelCallback.invoke()
                dismiss()
            }
        }

        findViewById<ImageView>(R.id.signInBtn)?.let {
            it.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)

            // A null todayGold or a null jlsp_num falls through to the plain image; only a count
            // above 0 picks the ad image.
            if (todayGold?.jlsp_num?.let { i -> i > 0 } == true) {
                it.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                it.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            it.setOnClickListener { view ->
                if(todayGold?.is_today == true) {
                    EventTracker.getInstance().onEvent(activity,"homepage_sign_click")
                    todayGold?.let { bean -> callback.invoke(bean) }
                    dismiss()
                }
            }
        }
    }
}
