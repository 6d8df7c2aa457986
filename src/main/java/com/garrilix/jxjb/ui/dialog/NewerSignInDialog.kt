/*
 * Shows a center popup for a seven-day newcomer sign-in. The companion show() keeps at most one
 * instance on screen, and onCreate fills the title, button text and reward grid from the bean.
 * onCreate also stores today's DailyGold in the companion todayGold, which every instance shares
 * and which both the click handler and the callback wrapper built in show() read. Clicking sign-in
 * dismisses the popup and hands today's entry to the caller only when it exists, is marked today
 * and is not yet signed. Closing dismisses the popup and runs closeListener.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean.DailyGold
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.jxjb.ui.adapter.NewerSignInAdapter
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.DimensionUtils

@SuppressLint("ViewConstructor")
class NewerSignInDialog constructor(
    private val activity: Activity,
    private val bean: NewerSevenSignInBean?,
    private val todaySignInCallback: (dailyGold: DailyGold) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds popupImplView; every access goes through ?., so calls made before
     * binding do nothing.
     */
    private var binding: DialogNewerSignInBinding? = null
    private val itemAdapter: NewerSignInAdapter by lazy {
        NewerSignInAdapter()
    }

    companion object {
        /**
         * Static reference to the last popup opened through show(), kept so it can be dismissed
         * before a new one appears.
         */
        private var currentPopup: BasePopupView? = null
        /**
         * Shared by all instances and reset and refilled in each onCreate, so it reflects the most
         * recently created dialog.
         */
        private var todayGold: DailyGold? = null

        /** 展示签到弹窗：如果当前已有弹窗显示，则先关闭，再创建并展示新的弹窗 */
        fun show(
            activity: Activity,
            bean: NewerSevenSignInBean?,
            todaySignInCallback: (dailyGold: DailyGold) -> Unit,
            closeListener: () -> Unit
        ): BasePopupView? {
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            val builder = DialogUtils.createBuilder(activity)
            builder.offsetY(DensityUtils.getStatusBarHeight(activity))
            // The wrapper ignores its dailyGold argument and forwards the companion todayGold
            // instead; in this class it is invoked only from onSignInClick, after todayGold has
            // been checked to be non-null.
            val popup = NewerSignInDialog(
                activity,
                bean,
                todaySignInCallback = { dailyGold ->
                    todaySignInCallback(todayGold!!)
                },
                { closeListener() }
            )
            // asCustom applies the builder settings, including the status bar offset, to the popup
            // before it is shown.
            builder.asCustom(popup)
            popup.show()
            currentPopup = popup
            return currentPopup
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_sign_in
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard means unregister runs only for a popup that is actually
        // registered with the default EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.clickProxy = SignInClickProxy()
            var title = bean?.title ?: "签到7天领188元红包"
            val spannableString = SpannableString(title)
            // Enlarges and recolors the text between the first 领 and the first 元. In the default
            // title 签到7天领188元红包, 领 is at 4 and 元 is at 8, so 188 (indices 5 to 7) gets 51dp and
            // the red color. If either character is missing, or nothing lies between them, the
            // title is shown without spans.
            val indexYuan = spannableString.toString().indexOf("元")
            val indexLing = spannableString.toString().indexOf("领")
            if (indexYuan != -1 && indexLing != -1 && indexLing + 1 < indexYuan) {
                spannableString.setSpan(
                    AbsoluteSizeSpan(51, true),
                    indexLing + 1,
                    indexYuan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_FC241C)),
                    indexLing + 1,
                    indexYuan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.titleView.text = spannableString
            // btn_text may be null, which leaves the button without text.
            it.btnTextView.text = bean?.btn_text
            val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.signInButton.animation = shakeAnimation
        }
        setupRecyclerView()
        val dailyGolds = bean?.daily_gold
        // Cleared first so that a today entry left by an earlier dialog cannot carry over when
        // this bean has none.
        todayGold = null
        if (!dailyGolds.isNullOrEmpty()) {
            // Only the first entry marked is_today counts as today. If there is none, todayGold
            // stays null.
            val filter = dailyGolds.filter { it.is_today == true }
            if (filter.isNotEmpty()) {
                todayGold = filter[0]
                binding?.setTodayJlspNum(filter[0].jlsp_num)
            }
            // When daily_gold is null or empty, no list is set and the grid stays empty.
            itemAdapter.setList(dailyGolds)
        }
    }

    private fun setupRecyclerView() {
        // Does nothing if binding failed to produce a RecyclerView.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.addItemDecoration(GridSpacingItemDecoration(4, DimensionUtils.dp2px(4), false))
            recyclerView.adapter = itemAdapter
        }
    }

    inner class SignInClickProxy {
        fun onSignInClick() {
            // Without a network connection the click is ignored silently, with no toast.
            if (!NetworkUtils.isNetworkAvailable()) return

            //判断是否是未到今日弹出签到
            if (todayGold?.is_today != true) {
                return
            }

            //判断今日是否已经签到
            if (todayGold?.is_signed == 1) {
                return
            }
            // Dismiss first, then hand today's entry to the caller. todayGold is non-null
            // here.
            dismiss()
            todaySignInCallback(todayGold!!)
        }

        fun openRules() {
            val txgzUrl = bean?.txgz_url
            // isEmpty treats null and an empty string alike, so both lead to the toast.
            if (!TextUtils.isEmpty(txgzUrl)) {
                val intent = Intent(context, WebActivity::class.java)
                // The URL and the fixed title are passed to WebActivity as extras under web_url
                // and web_title.
                val bundle = bundleOf(
                    "web_url" to txgzUrl,
                    "web_title" to "签到提现规则"
                )
                intent.putExtras(bundle)
                activity.startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }

        fun onCloseClick() {
            // The popup is dismissed first, so it is already closing when the caller's
            // closeListener runs.
            dismiss()
            closeListener()
        }
    }
}
