/*
 * Runs the settings screen: it asks SettingViewModel for the settings list and the total cache
 * size, shows the list in a RecyclerView and sends each row click to a screen chosen by the row's
 * type. Both requests start in initData. Their results come back through the two observers in
 * createObserver, in either order. The list handler fills in the text of some rows before the
 * adapter shows them, and the cache-size handler updates the cache row when it is already present.
 */
package com.garrilix.scan_smzs.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.bean.smzs.SettingBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan_smzs.ui.adapter.SettingAdapter
import com.garrilix.scan_smzs.viewmodel.SettingViewModel
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSettingBinding
import com.garrilix.walk.home.activity.AboutActivity
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper
import unnamed.dp2px
import unnamed.onClick

class SettingFragment : BaseDbFragment<SettingViewModel, FragmentSettingBinding>(), ListState {


    /**
     * Keeps the last result whose data was non-null. It is written and read only in
     * handleSettingResult.
     */
    private var settingBean: SettingBean? = null

    /**
     * The adapter is built on first access through the settingAdapter getter, so the RecyclerView
     * setup and the click listener share one instance.
     */
    private val adapterDelegate = lazy {
        SettingAdapter()
    }


    override fun initData() {
        mDatabind.setViewState(this)
        // The cache size is requested apart from the settings list, so its observer may fire
        // before any rows exist.
        mViewModel.getTotalCache(requireContext())
        // 获取设置数据
        requestSettingData()
    }

    private fun requestSettingData() {
        mViewModel.requestSetting()
    }


    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initRecyclerView()
        initEvent()
    }

    private fun initRecyclerView() {
        mDatabind.rvSetting.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            // With no animator, notifyItemChanged in updateCacheSize redraws the cache row without
            // a change animation.
            itemAnimator = null
            // 设置分组间隔
            val dp = 0.5f.dp2px()
            // 0.5的分割线 颜色#E8E8E8
            val color10 = resources.getColor(R.color.color_E8E8E8)
            addItemDecoration(LinearSpacingItemDecoration(dp, color10, false))
            adapter = settingAdapter
        }
    }


    private fun initEvent() {
        settingAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(adapter, view, position)
        }
        mDatabind.TitleBar.leftView.onClick {
            lifecycleActivity?.finish()
        }
    }


    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Types 3, 6, 7 and 8 open fixed actions. Any other type is treated as a link row.
        val settingBean = settingAdapter.getItem(position)
        // 根据type字段判断是什么类型，结合类型再跳转
        when (settingBean.type) {
            3 -> {
                startActivity(Intent(context, AboutActivity::class.java))
            }
            //注销账户
            6 -> {
                BaseReplaceFragmentActivity.start(LogOutFragment(), lifecycleActivity)
            }

            //清除缓存
            7 -> {
                // Clearing the cache needs the host activity. If the fragment is detached, the
                // click does nothing.
                lifecycleActivity?.let {
                    mViewModel.clearTotalCache(it)
                }
            }

            8 -> {

                val context = requireContext()
                RecallAuthDialog.show(context)
            }

            else -> {
                val url = settingBean.url
                // A null or empty url shows a toast and returns without starting anything.
                if (TextUtils.isEmpty(url)) {
                    ToastHelper.showToast("暂无链接")
                    return
                }
                val intent = Intent(context, WebViewActivity::class.java)
                val bundle = Bundle()
                // The URL, a task tag and the row title go to WebViewActivity as extras under
                // these exact keys.
                bundle.putString("Url", url)
                bundle.putString("Task", "H5")
                bundle.putString("Title", settingBean.title)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private fun initStatusBar() {
        // 设置设置状态栏全透明
        StatusBarHelper.translucent(lifecycleActivity)
        // Pads flTranslucent by the status-bar height so content is not drawn under the
        // translucent bar.
        WindowInsetsHelper.applyPadding(
            mDatabind.flTranslucent,
            StatusBarHelper.getStatusBarHeight(lifecycleActivity)
        )
    }

    private val settingAdapter: SettingAdapter
        get() = adapterDelegate.value

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.settingState.observe(this) {
            handleSettingResult(it)
        }
        mViewModel.cacheSize.observe(this) {
            updateCacheSize(it)
        }
    }

    private fun handleSettingResult(u: ApiResult<SettingBean>?) {
        // The binding gets every result, including null, before any of the checks below.
        mDatabind.setUserInfo(u)
        if (isInvalid()) {
            return
        }
        if (u?.data == null) {
            return
        }
        // Any non-null data replaces the stored bean, even when the status is not SUCCESS. In that
        // case the list is not shown.
        settingBean = u.data

        when (u.status) {
            Status.SUCCESS -> {
                // Rows are changed in place before setList. Type 6 gets fixed text, and its url,
                // or an empty string when missing, is saved in SpUtils under a fixed key.
                settingBean?.list_set?.forEachIndexed { i, bean ->
                    when (bean.type) {
                        6 -> {
                            settingBean?.list_set?.get(i)?.content = "注销后无法恢复"
                            val url = bean.url ?: ""
                            SpUtils.put("注销", url)
                        }
                        7 -> {
                            // Type 7 rows start at the last known size, or "0MB". The real size arrives through
                            // updateCacheSize, which may run before or after this list is loaded.
                            settingBean?.list_set?.get(i)?.content = mViewModel.cacheSize.value ?: "0MB"
                        }
                    }
                }

                // Replaces the adapter's rows, so a repeated request rebuilds the whole list.
                settingAdapter.setList(settingBean?.list_set)
            }
            else -> {
            }
        }
    }


    /**
     * Only the first type 7 row is updated. If the list has not loaded yet, nothing changes here,
     * and handleSettingResult later seeds that row from cacheSize.value instead.
     */
    private fun updateCacheSize(totalCache:String) {
        if (isInvalid()) {
            return
        }
        //设置清理缓存
        val cacheModule: List<SettingBean.MineItem> =
            settingAdapter.data.filter { it.type == 7 }
        if (cacheModule.isNotEmpty()) {
            // indexOf finds the row's position so that only that row is redrawn.
            val indexOf: Int = settingAdapter.data.indexOf(cacheModule[0])
            settingAdapter.data[indexOf].content = totalCache
            settingAdapter.notifyItemChanged(indexOf)
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun reloadData() {
        // Repeats only the settings request. The cache size is not fetched again.
        requestSettingData()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the status-bar styling each time the fragment comes back to the foreground.
        StatusBarHelper.updateStatusBar(lifecycleActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
