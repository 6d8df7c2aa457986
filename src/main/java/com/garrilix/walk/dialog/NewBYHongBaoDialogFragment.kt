/*
 * Shows a promotional dialog whose list of roll entries scrolls itself one item at a time.
 * setListBean must store the data before the view is built, because initView fills the title and
 * the list only when both totalNum and rollData are present. Otherwise no list, scroller or timer
 * is set up. When they are present, initView starts an Rx interval whose main-thread ticks drive a
 * shared LinearSmoothScroller. Closing the dialog or destroying its view disposes that timer, and
 * the action button posts a home page event before closing.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class NewBYHongBaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set by setListBean and read once in initView; if it is still null there, the dialog shows
     * without the rolling list.
     */
    private var listBean: BaiYuanListBean? = null
    /**
     * Only one timer is kept: startTimer disposes any running one first, and stopTimer clears the
     * field so a later start begins fresh.
     */
    private var timerSubscription: Disposable? = null
    private var adapter: BaiYuanTKAdapter? = null
    private var rollList: RecyclerView? = null
    /**
     * One instance is reused for every tick; it is created in initView only when roll data exists.
     */
    private var scroller: LinearSmoothScroller? = null

    private fun startTimer() {
        if (timerSubscription != null && !timerSubscription!!.isDisposed) {
            timerSubscription!!.dispose()
        }

        // 定时让列表平滑滚动到下一项
        timerSubscription = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scroller?.targetPosition = it.toInt()
                rollList?.layoutManager?.startSmoothScroll(scroller)
            }
    }

    /**
     * Dismisses through the base class, then disposes the timer so no further scroll ticks run.
     */
    private fun closeDialog() {
        super.dismissDialog(true)
        stopTimer()
    }

    private fun stopTimer() {
        // The field is nulled only after disposing a live subscription; an already disposed one
        // stays in place until the next startTimer replaces it.
        if (timerSubscription != null && !timerSubscription!!.isDisposed) {
            timerSubscription!!.dispose()
            timerSubscription = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                closeDialog()
            }
            R.id.btnLay -> {
                // The button asks the home screen, through EventBus, to switch to the
                // HOME_HBY_PAGE page before this dialog closes.
                EventBus.getDefault()
                    .post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                closeDialog()
            }
        }
    }

    /**
     * Only data is stored; tag and position are not used here. Call this before the dialog is
     * shown so initView can read the data.
     */
    fun setListBean(tag: String?, position: Int, data: BaiYuanListBean) {
        listBean = data
        module_type = "百元活动弹窗"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun initView(view: View) {
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById<ImageView>(R.id.closeIv)
        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)
        btnLay.visibility = View.VISIBLE
        btnLay.animation = AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)

        // Both totalNum and rollData must be non-null; if either is missing, the adapter, scroller
        // and timer are never created.
        listBean?.totalNum?.let { totalNum ->
            listBean?.rollData?.let { rollData ->
                adapter = BaiYuanTKAdapter()
                rollList = view.findViewById<RecyclerView>(R.id.hd_list_rv)
                val titleTv = view.findViewById<TextView>(R.id.hd_title_tv)

                rollList?.adapter = adapter
                rollList?.layoutManager = XLinearLayoutManager(view.context)
                adapter?.setData(rollData.toList())

                // The string resource is formatted with totalNum and rendered as compact HTML, so
                // markup in the resource styles the title.
                titleTv.text = Html.fromHtml(
                    view.context.getString(R.string.bai_yuan_title, totalNum.toString()),
                    Html.FROM_HTML_MODE_COMPACT
                )

                scroller = object : LinearSmoothScroller(getContext()) {
                    // Returns milliseconds per pixel: at density 2.0 this gives 1.5 ms per pixel,
                    // so a 200 px scroll takes about 300 ms.
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return 3f / displayMetrics.density
                    }

                    // When a scroll ends, the target item's top is aligned with the list's top.
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }

                // Started last, once the list and scroller exist, so the first tick has something
                // to scroll.
                startTimer()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_yuan_huo_dong
    }

    companion object {

        private val TAG = "NewBYHongBaoDialogFragment"

        fun getTagName(): String {
            return NewBYHongBaoDialogFragment.TAG
        }

        /**
         * Arguments are an empty Bundle; the data arrives through setListBean instead.
         */
        fun newInstance() = NewBYHongBaoDialogFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onDestroyView() {
        // Stops the timer before the view goes away so ticks no longer scroll a detached list.
        stopTimer()
        super.onDestroyView()
    }

}
