/*
 * Bottom sheet that lists game tasks in two tabs: the binding's type (1 or 2) picks the tab, and
 * the view model keeps each tab's list in gameTaskMap. Requests go through the view model, and
 * replies come back through the gameTaskData and gameTaskRedData LiveData observed in onCreate,
 * which redraw the list or apply a claimed reward. A task's status drives its button: 0 sends the
 * user to a matching screen, 1 requests the reward, and 2 marks it as claimed. Tabs with
 * unfinished tasks are requested again before a show or on switching to them, while other tabs
 * redraw from the cache.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.NetworkUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), ListState {

    private var binding: DialogGameTaskBinding? = null

    /**
     * Set in beforeShow when the hidden tab's cached list has a status 0 task. showTab clears both
     * flags once it reloads either tab.
     */
    private var pendingRefreshTab1 = false
    private var pendingRefreshTab2 = false

    /**
     * The task and adapter position being claimed, kept until the reward reply reaches
     * onTakeSuccess.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null

    private val adapterLazy = lazy { GameTaskAdapter() }
    private val gameTaskAdapter: GameTaskAdapter by adapterLazy

    /**
     * Starts true and is set again after a sign-in tap, so the next beforeShow requests the shown
     * tab.
     */
    private var needsRefresh = true

    private var selectedPosition = -1

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun beforeShow() {
        super.beforeShow()
        // A shown task still at status 0 may have changed while the sheet was hidden, so its tab
        // is requested again.
        val hasIncompleteTasks = gameTaskAdapter.data.any { it.status == 0 }
        if (hasIncompleteTasks) {
            needsRefresh = true
        }

        if (needsRefresh) {
            needsRefresh = false
            getData()
        }
        // 另一个Tab有未完成任务时，切换过去需要重新请求
        val inactiveTab = if (binding?.type == 1) 2 else 1
        if (mVm.gameTaskMap.isNotEmpty()) {
            val tabData = mVm.gameTaskMap[inactiveTab]
            val hasIncompleteTasksInTab =
                tabData?.any { it.status == 0 } ?: false // 检查该Tab下是否有未完成的任务
            if (hasIncompleteTasksInTab) {
                if (inactiveTab == 1) {
                    pendingRefreshTab1 = true
                } else {
                    pendingRefreshTab2 = true
                }
            }
        }
    }

    private fun getData() {
        mVm.requestGameTaskList(binding?.type.toString())
    }

    override fun reloadData() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogGameTaskBinding>(popupImplView)

        binding?.also { b ->
            b.lifecycleOwner = this
            // Tab 1 is the starting tab, so the first request in onCreate fetches it.
            b.type = 1

            b.viewModel = mVm
            b.tabHandler = TabClickHandler()
            b.swipeRefresh.setOnRefreshListener {
                refreshData(b)
            }
        }

        setupRecyclerView()
        observeViewModel()
        getData()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtils.dp2px(8), 0, false
                )
            )
            adapter = gameTaskAdapter
        }

        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun refreshData(binding: DialogGameTaskBinding) {
        getData()
        // Stops the spinner after 4 seconds even if no reply arrives. A reply stops it sooner in
        // onTaskListChanged.
        binding.root.postDelayed({
            stopRefreshing(binding)
        }, 4000)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        if (!NetworkUtils.isLoggedIn()) {
            return
        }
        val item = gameTaskAdapter.getItem(pos)
        if (view.id == R.id.stv_btn) {
            val type = item.status
            if (type == 0) {
                val researchType = item.type
                // Unfinished tasks of types 2, 4 and 7 lead to answering, 8 to withdrawal and 1 to
                // sign-in, each closing the sheet first. Other types do nothing.
                if (researchType == 2 || researchType == 4 || researchType == 7) {
                    dismiss()
                    goAnswerListener.invoke()
                } else if (researchType == 8) {
                    dismiss()
                    goAnswerWithdraw.invoke()
                } else if (researchType == 1) {
                    dismiss()
                    // Sign-in happens outside this sheet, so the list is requested again on the
                    // next show.
                    needsRefresh = true
                    goSignInListener.invoke()
                }

            } else if (type == 1) {
                // Status 1 is claimable: the task and its position are stored so the reward reply
                // can update the same row.
                selectedTask = gameTaskAdapter.getItem(pos)
                selectedPosition = pos
                EventTracker.getInstance().onEvent(AppContext.context, "cgtasklist_dlqbutton_click")
                mVm.requestGameTaskRed(selectedTask?.id.toString())
            }
        }
    }

    private fun onTakeSuccess(result: GameTaskResultBean.Result?) {
        // Setting gameTaskRedData to null below fires this observer again with null, and this
        // check turns that call into a no-op.
        if (result != null) {
            selectedTask?.status = 2
            val tabData = mVm.gameTaskMap[binding?.type]
            // Both the adapter row and the cached tab list are set to 2, so a later tab switch
            // that redraws from the cache shows the task as claimed.
            tabData?.get(selectedPosition)?.status = 2 // 修改成功领取状态
            gameTaskAdapter.setData(selectedPosition, selectedTask!!) // 通知RecyclerView更新UI
            mVm.gameTaskRedData.value = null //置空
            ToastHelper.showToast("恭喜您领了${result.red}元")
            // True when any task is still claimable at status 1. In that case the sheet stays open
            // and the listener gets false; otherwise the sheet closes and the listener gets true.
            val allLegal = gameTaskAdapter.data.filter { it.status == 1 }.isNotEmpty()
            if (allLegal) {
                takeSuccessListener.invoke(false)
                return
            }
            dismiss()
            takeSuccessListener.invoke(true)
        }
    }

    inner class TabClickHandler {
        fun onTabTwoClick() = showTab(2)
        fun onTabOneClick() = showTab(1)
    }

    private fun showTab(tabType: Int) {
        if (binding?.type == tabType) {
            return
        }
        binding?.type = tabType
        // For example, switching to tab 2 with pendingRefreshTab2 set reloads that tab and clears
        // both flags.
        val shouldRefresh = (tabType == 1 && pendingRefreshTab1) || (tabType == 2 && pendingRefreshTab2)
        if (shouldRefresh) {
            pendingRefreshTab1 = false
            pendingRefreshTab2 = false
            getData()
        } else {
            val cachedData = mVm.gameTaskMap[tabType]
            if (cachedData != null && cachedData.isNotEmpty()) {
                // Reposting the cached list object itself lets the identity check in
                // onTaskListChanged accept it.
                mVm.gameTaskData.value = ApiResult.success(GameTaskBean.Result(cachedData))
            } else {
                // With no cache yet, the list stays hidden until that tab's reply arrives.
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }

    private fun observeViewModel() {
        mVm.gameTaskData.observe(this) { state ->
            onTaskListChanged(state)
        }
        mVm.gameTaskRedData.observe(this) { resultBean ->
            onTakeSuccess(resultBean)
        }
    }


    private fun onTaskListChanged(state: ApiResult<GameTaskBean.Result?>) {
        binding?.apply {
            // Any reply, even a failure, ends the pull-to-refresh spinner.
            swipeRefresh.isRefreshing = false
            apiResult = state
        }
        when (state.status) {
            Status.SUCCESS -> {
                val tasks = state.data?.taskList
                // The view model keeps each tab's tasks under the tab they were asked for, so a
                // reply shows only while its own tab is shown.
                if (tasks === mVm.gameTaskMap[binding?.type]) {
                    binding?.recyclerView?.visible()
                    gameTaskAdapter.setList(tasks)
                }
            }

            Status.EMPTY -> {
                // An empty reply leaves the cached tasks on screen when the shown tab has any.
                val cacheData = mVm.gameTaskMap[binding?.type]
                if (!cacheData.isNullOrEmpty()) {
                    gameTaskAdapter.setList(mVm.gameTaskMap[binding?.type])
                    binding?.recyclerView?.visible()
                }
            }

            else -> {}
        }
    }

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.swipeRefresh.isRefreshing = false
    }

}
