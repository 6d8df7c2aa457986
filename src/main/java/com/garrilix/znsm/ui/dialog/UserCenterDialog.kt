/*
 * Bottom popup that builds a list adapter, wires item taps and the settings button, and then asks
 * ToolUserViewModel for the entries. Entries arrive through toolUserLiveData, and each non-null
 * result replaces the whole list with its aboutList. The view model is taken from the activity's
 * ViewModelProvider, so it outlives the popup and is shared with anything else in that activity
 * that asks for it.
 */
package com.garrilix.znsm.ui.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.ui.adapter.ToolUserAdapter
import com.garrilix.znsm.ui.fragment.ToolSettingFragment
import com.garrilix.znsm.viewmodel.ToolUserViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 个人中心：列出服务端下发的条目（点击打开对应网页），底部“设置”进入工具设置
 */
@SuppressLint("ViewConstructor")
class UserCenterDialog(private val activity: FragmentActivity) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_user_center

    override fun initPopupContent() {
        super.initPopupContent()
        val userAdapter = ToolUserAdapter()
        // The lookup is null-safe; if rv_user is missing, the adapter still exists and fills, but
        // nothing shows it.
        popupImplView.findViewById<RecyclerView>(R.id.rv_user)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = userAdapter
        }
        userAdapter.setOnItemClickListener { _, _, position ->
            val item = userAdapter.getItem(position)
            // An entry whose url is null or empty shows a toast instead of opening a web page.
            if (TextUtils.isEmpty(item.url)) {
                ToastHelper.showToast("暂无链接")
            } else {
                WebViewActivity.start(activity, item.url, item.text, true)
            }
        }
        popupImplView.findViewById<View>(R.id.tv_setting)?.setOnClickListener {
            // The popup closes before the settings screen starts.
            dismiss()
            BaseReplaceFragmentActivity.start(ToolSettingFragment(), activity)
        }
        val viewModel = ViewModelProvider(activity)[ToolUserViewModel::class.java]
        // The popup itself is the lifecycle owner, so updates stop once it is gone; a null result
        // or null data leaves the list as it was.
        viewModel.toolUserLiveData.observe(this) { result ->
            result?.data?.let { userAdapter.setList(it.aboutList) }
        }
        // The request is sent after the observer is attached, so its answer reaches this list; as
        // LiveData does, an earlier value held by the shared view model is also delivered at once.
        viewModel.requestToolAIZNSMUser()
    }

    companion object {
        fun show(activity: FragmentActivity) {
            XPopup.Builder(activity).asCustom(UserCenterDialog(activity)).show()
        }
    }
}
