/*
 * Builds a page from the view model's newUserList, handling each entry by its numeric type. Type 2
 * fills the avatar, gold, money and sign-in state, type 4 feeds a two-column grid, and type 5
 * feeds a one-column list after three labelled URLs are stored in SpUtils. Observers set up in
 * createObserver drive the list handling, the update check and the avatar. Clicks on both adapters
 * and on the data-bound ClickHandler start activities, open web pages or post HomeViewPageEvent
 * over EventBus. EventBus stays registered from initView to onDestroyView so that
 * SignInRefreshEvent can mark today's sign-in as finished; loadingState carries that sign-in state
 * to the withdraw button.
 */
package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.SignInRefreshEvent
import com.garrilix.common.event.SignInShowEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.PackageUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.walk.databinding.FragmentNewUserBinding
import com.garrilix.walk.home.activity.AboutActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.home.adapter.NewUserAdapter
import com.garrilix.walk.home.adapter.NewUserMoreAdapter
import com.garrilix.walk.home.viewmodel.NewUserViewModel
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.UpdateDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

class NewUserFragment : BaseDbFragment<NewUserViewModel, FragmentNewUserBinding>() {

    /**
     * Set from the latest type-2 entry and sent with SignInShowEvent when the user has not signed
     * in yet; it stays null until a type-2 entry arrives.
     */
    private var signInBean: NewerSevenSignInBean? = null

    private val userAdapter: NewUserAdapter by lazy { NewUserAdapter() }

    private val userMoreAdapter: NewUserMoreAdapter by lazy { NewUserMoreAdapter() }

    /**
     * Created on the first withdraw click that reaches the URL load, then reused for later loads.
     */
    private var webView: JLWebView? = null


    override fun createObserver() {
        super.createObserver()
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, the same
        // point at which EventBus is unregistered.
        mViewModel.loginTip.observe(viewLifecycleOwner) {
            onHeadUrlChanged(it)
        }
        mViewModel.newUserList.observe(viewLifecycleOwner) {
            handleMyList(it.toMutableList())
        }
        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            handleUpdateInfo(it)
        }


    }

    override fun initData() {
        showAdPopup()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The check keeps a second initView on a recreated view from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = ClickHandler()
        // The status bar is made translucent so content draws under it, and flTranslucent gets a
        // top inset equal to the status bar height to stay clear of it.
        StatusBarHelper.makeTranslucent(mActivity)
        val flTranslucent = mDatabind.flTranslucent
        WindowInsetsHelper.applyTopInset(
            flTranslucent,
            StatusBarHelper.getStatusBarHeight(mActivity)
        )
        initRecyclerViews()
    }

    override fun onDestroyView() {
        // Unregistering before super stops sign-in events from reaching a fragment whose binding
        // is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    /**
     * A null bean and an equal version both show the up-to-date toast. Any other version, higher
     * or lower, opens UpdateDialog: for example, version 12 with versionCode 11 shows the dialog,
     * while 12 with 12 shows the toast.
     */
    private fun handleUpdateInfo(updateInfo: UpdateInfoBean?) {
        if (updateInfo == null) {
            ToastUtils2.show("当前已是最新版本")
        }
        updateInfo?.run {
            if (version != AppUtils.versionCode()) {
                val updateDialog = UpdateDialog()
                updateDialog.show(this@NewUserFragment, updateInfo)
            } else {
                ToastUtils2.show("当前已是最新版本")
            }
        }
    }


    private fun handleMyList(it: MutableList<NewUserModel.Result.MyList>) {
        // Entries are handled in list order, so if two entries share a type, the later one
        // overwrites what the earlier one set.
        for (indexD in it.indices) {
            val currentData = it[indexD].data
            when (it[indexD].type) {
                2 -> {
                    ImageLoader.load(mActivity, currentData.userhead, mDatabind.ivHead)
                    // Gold is written as text into versionText and money into stepText; the layout
                    // reads both through the bound viewModel.
                    mViewModel.versionText.value = currentData.gold.toString()
                    mViewModel.stepText.value = currentData.money
                    signInBean = currentData.signData
                    // loadingState mirrors today_finish, and ClickHandler.onWithdrawClick branches
                    // on it.
                    mViewModel.loadingState.value = currentData.signData.today_finish
                    mViewModel.tipText.value = currentData.signData.qlt_src

                }
                4 -> {
                    userMoreAdapter.setNewData(currentData.list.toMutableList())
                }
                5 -> {
                    val currentList = ArrayList<NewUserModel.Result.MyList.Data.NewList>()
                    // Rows are matched on their exact text. The three special labels are stored
                    // under SpUtils keys, with the third stored under a shorter key, and are left
                    // out of the list; other rows keep their order. For example, rows A, SDK list,
                    // B give the list [A, B].
                    for (indexList in 0 until currentData.list.size) {
                        when (currentData.list[indexList].text) {
                            "第三方SDK列表" -> {
                                SpUtils.put(
                                    "第三方SDK列表",
                                    currentData.list[indexList].url
                                )
                            }
                            "应用权限说明" -> {
                                SpUtils.put(
                                    "应用权限说明",
                                    currentData.list[indexList].url
                                )
                            }
                            "注销账户" -> {
                                SpUtils.put(
                                    "注销",
                                    currentData.list[indexList].url
                                )
                            }
                            else -> {
                                currentList.add(currentData.list[indexList])
                            }
                        }
                    }
                    // Only rows with a text other than the three stored above reach the list, so
                    // the last kept row is marked as the end. If every row was one of those three,
                    // the list is empty and no row is marked.
                    currentList.lastOrNull()?.isEnd = true
                    userAdapter.setNewData(currentList)
                }
            }
        }
    }

    private fun initRecyclerViews() {
        // rvUser is a single-column grid and rvMore below is two columns, each bound to its lazily
        // built adapter.
        mDatabind.rvUser.setupRecyclerView(
            GridLayoutManager(context, 1),
            userAdapter,
            false
        )
        userAdapter.run {
            // Routing is by the row's text label. The version row asks the view model for a new
            // version with the current versionCode as a string; the answer returns through the
            // updateInfo observer to handleUpdateInfo. Unmatched rows open their url in
            // WebViewActivity, titled with the row text.
            setOnItemClickListener { _, _, itemPosition ->
                when (data[itemPosition].text) {
                    "版本更新" -> {
                        mViewModel.requestNewVersion(
                            AppUtils.versionCode().toString(), true
                        )
                    }
                    "关于我们" -> {
                        startActivity(Intent(context, AboutActivity::class.java))
                    }
                    "设置" -> {
                        val intent = Intent(context, UserSettingActivity::class.java)
                        context.startActivity(intent)
                    }
                    else -> {
                        WebViewActivity.start(
                            mActivity,
                            data[itemPosition].url,
                            data[itemPosition].text,
                            true
                        )
                    }
                }
            }
        }
        mDatabind.rvMore.setupRecyclerView(
            GridLayoutManager(context, 2),
            userMoreAdapter,
            false
        )
        userMoreAdapter.run {
            setOnItemClickListener { _, _, itemPosition ->
                if (userMoreAdapter.getItem(itemPosition).style == 1) {
                    if (userMoreAdapter.getItem(itemPosition).url.contains("qunhongbao")) {
                        // details collects tab_list entries with id 20. It stays null when
                        // AppConfig.config or tab_list is null, so either case opens
                        // RedEnvelopesActivity.
                        var details: ArrayList<TabBean>? = null
                        AppConfig.config?.run {
                            details = tab_list?.let {
                                val tempList = ArrayList<TabBean>()
                                it.forEach { value ->
                                    if (value.id == 20) {
                                        tempList.add(value)
                                    }
                                }
                                tempList
                            }
                        }
                        if (details.isNullOrEmpty()) {
                            val intent = Intent(context, RedEnvelopesActivity::class.java)
                            context.startActivity(intent)
                        } else {
                            EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                            // Returning here skips the tracking event at the end, so this is the
                            // only click path that is not tracked.
                            return@setOnItemClickListener
                        }

                    } else if (userMoreAdapter.getItem(itemPosition).url.contains("chouhongbao")) {
                        val intent = Intent(context, InnerSplashActivity::class.java)
                        // The activity is started with EXTRA_TYPE set to 3.
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                        context.startActivity(intent)
                    } else if (userMoreAdapter.getItem(itemPosition).url.contains("hongbaoyu")) {
                        EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                    }
                } else if (userMoreAdapter.getItem(itemPosition).style == 2) {
                    WebViewActivity.start(
                        mActivity,
                        userMoreAdapter.data[itemPosition].url,
                        userMoreAdapter.data[itemPosition].title,
                        true
                    )
                }
                // Every click that does not return early is tracked with the item title, including
                // style-1 items whose url matches none of the substrings.
                EventTracker.trackEvent(
                    AppContext.instance,
                    "mypage-click",
                    "count-popup-click",
                    userMoreAdapter.data[itemPosition].title
                )
            }
        }
    }

    /**
     * Both this observer and type-2 list data load into ivHead, so whichever arrives last is
     * shown.
     */
    private fun onHeadUrlChanged(newUrl: String) {
        ImageLoader.load(mActivity, newUrl, mDatabind.ivHead)
    }

    /**
     * Inner so its handlers can reach mViewModel and mDatabind; initView binds an instance as
     * clickProxy.
     */
    inner class ClickHandler {
        fun onWithdrawClick() {
            if (mViewModel.loadingState.value == true) {//签到成功去钱赚钱页面
                EventTracker.trackEvent(
                    AppContext.instance,
                    "mypage-click",
                    "count-popup-click",
                    "去领钱"
                )
                // Only an empty filtered list returns here. If newUserList has no value, the
                // comparison is false and the code goes on to the install check.
                if (mViewModel.newUserList.value?.filter {
                        it.type == 2//签到
                    }?.isEmpty() == true) {
                    return
                } else {
                    if (!PackageUtils.isAppInstalled("com.eg.android.AlipayGphone")) {//判断是否安装支付宝
                        ToastHelper.showToast("请先安装支付宝客户端")

                    } else {
                        // The web view is built once with the hosting activity and kept in the
                        // field for later clicks.
                        if (webView == null) {
                            webView = JLWebView(context, lifecycleActivity)
                        }
                        // Loads qlq_url from the first type-2 entry's sign-in data.
                        webView?.loadUrl(mViewModel.newUserList.value?.filter { it.type == 2 }
                            ?.get(0)?.data?.signData?.qlq_url ?: "")
                    }
                }
            } else {//签到
                // signInBean may still be null here if no type-2 entry has been handled yet.
                EventBus.getDefault()
                    .post(SignInShowEvent(true, signInBean))
                EventTracker.trackEvent(
                    AppContext.instance,
                    "mypage-click",
                    "count-popup-click",
                    "去签到"
                )
            }
        }


        fun goHomeAndShowWithdraw() {
            // The page event is posted first, and the dialog is shown 50 ms later from a runnable
            // on the root view.
            EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))

            mDatabind.root.postDelayed({
                showWithdrawDialog(this@NewUserFragment)
            }, 50L)
        }

        private fun showWithdrawDialog(fragment: NewUserFragment) {
            // The delayed runnable can run after the fragment has left a usable state, so the
            // dialog is skipped then.
            if (fragment.isStateInvalid()) {
                return
            }
            WithdrawFragment.getInstance().showDialog(fragment.mActivity.supportFragmentManager)
        }


    }


    private fun showAdPopup() {
        // The ad popup is shown only to users who are not logged in.
        if (AppContext.instance.isLogin()) {
            return
        }
        AdPresenter(mActivity).apply {
            setPageInfo(1, "我的页面")
        }.show(mDatabind.ivMine, mActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshSignEvent(event: SignInRefreshEvent?) {
        // Events are ignored while the fragment state is invalid or when no event object arrives.
        if (isStateInvalid() || event == null) {
            return
        }
        //签到完成后要改变状态
        val sigIn = mViewModel.newUserList.value?.filter {
            it.type == 2//签到
        }
        val index = if (sigIn.isNullOrEmpty()) {
            -1
        } else {
            // indexOf uses equality, so it finds the first entry equal to the first type-2 match.
            mViewModel.newUserList.value?.indexOf(sigIn!![0]) ?: -1
        }
        if (index != -1 && index < (mViewModel.newUserList.value?.size ?: 0)) {
            val signInData = mViewModel.newUserList.value?.get(index)?.data?.signData
            // today_finish is changed in place on the stored entry, without posting a new list
            // value.
            signInData?.today_finish = true

        }
        // Setting loadingState before refresh lets the withdraw button switch branches without
        // waiting for the reloaded data.
        mViewModel.loadingState.value = true
        mViewModel.refresh()

    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, the status bar switches to light mode and the data
        // is refreshed.
        if (isVisibleToUser) {
            StatusBarHelper.setLightMode(lifecycleActivity)
            mViewModel.refresh()
        }
    }


}
