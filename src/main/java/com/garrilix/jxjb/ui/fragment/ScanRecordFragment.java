/*
 * Shows the user's scan records grouped by date in a paged list, lets the user switch into an edit
 * mode to delete checked records, and opens a result page for a tapped record. initView wires up
 * the list, the back and manage buttons and the event-bus subscription, and initData asks the view
 * model for the first page. The observer in createObserver renders each ApiResult that the view
 * model posts. The view model owns the paging state (hasMore) and the deletion state (hasDeleted),
 * and this fragment reads both when a result arrives. The editMode flag is shared by the load-more
 * listener, the two header buttons and that observer.
 */
package com.garrilix.jxjb.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent;
import com.garrilix.common.model.scan.ToolScanResultModel;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.jxjb.ui.adapter.ScanRecordAdapter;
import com.garrilix.jxjb.viewmodel.ScanRecordModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment;
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment;
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment;
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.FragmentScanRecordBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.OnLoadMoreListener;
import unnamed.StatusBarHelper;
import unnamed.LogUtils2;

public class ScanRecordFragment extends BaseDbFragment<ScanRecordModel, FragmentScanRecordBinding> implements ScanRecordAdapter.ItemClickListener {
    /**
     * Cached from getMDatabind in initView, so every method that touches views relies on initView
     * having run first.
     */
    FragmentScanRecordBinding binding;
    /**
     * True while the header button reads "完成" and the items carry the edit flag; it is cleared by
     * the back button or by the observer after a delete.
     */
    boolean editMode = false;

    private ScanRecordAdapter adapter;

    /**
     * Called after every result, with or without data, so a refresh indicator never stays
     * spinning.
     */
    private void stopRefresh() {
        if(binding.refreshLayout!=null)
            binding.refreshLayout.setRefreshing(false);
    }

    private void setupStatusBar() {
        StatusBarHelper.applyStatusBar(mActivity);
    }

    private void initRecyclerView() {
        adapter = new ScanRecordAdapter(R.layout.item_scan_record);
        binding.recordList.setLayoutManager(new XLinearLayoutManager(mActivity));
        binding.recordList.setAdapter(adapter);
        // Load-more appends the next page to the list. It is skipped in edit mode because
        // applyEditMode flags only the items already loaded, so appended rows would arrive without
        // the edit flag.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 如果编辑模式
                if (editMode) {
                    return;
                }
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    /**
     * Sets the edit flag in place on every date group and on every item of the currently posted
     * data, then redraws the whole adapter. It does nothing before any data has loaded.
     */
    private void applyEditMode(boolean edit) {
        ApiResult<ScanRecordBean> result = mViewModel.records.getValue();
        if (result == null || result.getData() == null) {
            return;
        }
        for (ScanRecordBean.DateBean dateBean : result.getData().getList()) {
            dateBean.setEdit(edit);
            List<ScanRecordItemBean> dateList = dateBean.getList();
            for (ScanRecordItemBean scanRecordItemBean : dateList) {
                scanRecordItemBean.setEdit(edit);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode, back only leaves edit mode and restores the "管理" label; otherwise
                // it finishes the activity unless the fragment's state is invalid.
                if (editMode) {
                    editMode = false;
                    binding.settingText.setText("管理");
                    applyEditMode(editMode);
                } else if (isStateInvalid()) {
                    return;
                } else {
                    mActivity.finish();
                }
            }
        });
        binding.settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode this button deletes the checked items but does not clear editMode
                // itself; the observer does that once the view model reports hasDeleted.
                if (editMode) {
                    mViewModel.deleteSelected();
                } else {
                    editMode = true;
                    binding.settingText.setText("完成");
                    applyEditMode(editMode);
                }
            }
        });
        // Pull-to-refresh is disabled, but its listener still reloads from the first page if it is
        // ever enabled.
        binding.refreshLayout.setEnabledRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
    }

    /**
     * An empty list shows the no-data text in place of the list. A non-empty list replaces the
     * adapter contents with the whole accumulated list and turns load-more on or off according to
     * hasMore.
     */
    private void showRecords(List<ScanRecordBean.DateBean> dateBeanList) {
        if (dateBeanList.isEmpty()) {
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.recordList.setVisibility(View.GONE);
        } else {
            binding.noDataText.setVisibility(View.GONE);
            binding.recordList.setVisibility(View.VISIBLE);
            adapter.setList(dateBeanList);
            if (mViewModel.hasMore) {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }
        stopRefresh();
    }

    @Override
    public void createObserver() {
        super.createObserver();
        mViewModel.records.observe(this, new Observer<ApiResult<ScanRecordBean>>() {
            @Override
            public void onChanged(ApiResult<ScanRecordBean> result) {
                // hasDeleted marks that a delete was sent, so the next result returns the header
                // to "管理" and leaves edit mode.
                if(mViewModel.hasDeleted) {
                    binding.settingText.setText("管理");
                    editMode = false;
                }
                binding.setViewModel(result);
                // Loading and error results carry no data; the default page shows them.
                if (result.getData() == null) {
                    stopRefresh();
                    return;
                }
                // This is the view model's accumulated list across all loaded pages, not only the
                // newest page.
                List<ScanRecordBean.DateBean> dateBeanList = result.getData().getList();
                showRecords(dateBeanList);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadData(false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding = getMDatabind();
        binding.titleText.setText("我的扫描记录");
        setupStatusBar();
        initRecyclerView();
        bindListeners();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_scan_record;
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded registration in bindListeners, so the subscriber is removed
        // exactly once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.refreshStatusBar(mActivity);

        LogUtils2.d("ScanRecordFragment-", "---->onResume()");
    }

    /**
     * Delivered on the main thread. It reloads from the first page and is ignored while the
     * fragment's state is invalid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDoneEvent(ScanRecordUpdateEvent event) {
        if (isStateInvalid() || event == null) {
            return;
        }
        loadData(false);
    }

    /**
     * false restarts at the first page; true fetches the page at the view model's current
     * pageIndex.
     */
    public void loadData(boolean isLoadMore) {
        mViewModel.loadRecords(isLoadMore);
    }


    private void startResultPage(Fragment fragment) {
        startFragment(fragment);
    }

    /**
     * Builds a ToolScanResultModel from the tapped record and picks the result page by ai_type. An
     * ai_type not listed in the switch opens nothing.
     */
    @Override
    public void onItemClick(ScanRecordItemBean scanRecordItemBean) {
        LogUtils2.d("ScanRecordFragment-", "scanRecordItemBean=" + scanRecordItemBean.toString());
        int aiType = scanRecordItemBean.getAi_type();
        String recordId = scanRecordItemBean.getId() + "";
        ToolScanResultModel resultModel = new ToolScanResultModel();
        resultModel.setRecordId(recordId);
        resultModel.setText(scanRecordItemBean.getName());
        resultModel.setImgUrl(scanRecordItemBean.getImg_url());
        // The result pages' 继续识别 opens the scan page with this type.
        resultModel.setType(aiType);

        // ai_res holds JSON. The parsed item list is attached only when it parses and is
        // non-empty; otherwise the model keeps no items.
        String airesStr = scanRecordItemBean.getAi_res();
        if (!TextUtils.isEmpty(airesStr)) {
            ScanRecordItemBean.AIResBean aIResBean = JsonUtils.fromJson(airesStr, ScanRecordItemBean.AIResBean.class);
            if (aIResBean != null && aIResBean.getList() != null && !aIResBean.getList().isEmpty()) {
                resultModel.setItems(aIResBean.getList());
            }
        }

        // For example, ai_type 106 and 107 both open ToolAnimalResultFragment and differ only in
        // the label passed ("植物名" or "动物名"). Types 105 and 201 to 203 all open
        // ToolLocationResultFragment with the type set to the ai_type.
        switch (aiType) {
            case 101:
                startResultPage(ToolTextResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 102:
                startResultPage(ToolQRCodeResultFragment.Companion.newInstance(resultModel));
                break;
            case 104:
                startResultPage(ToolFoodResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 105:
                startResultPage(ToolLocationResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 106:
                // 植物的结果页
                startResultPage(ToolAnimalResultFragment.Companion.newInstance(recordId, "植物名", resultModel, 2));
                break;
            case 107:
                // 动物的结果页
                startResultPage(ToolAnimalResultFragment.Companion.newInstance(recordId, "动物名", resultModel, 2));
                break;
            case 108:
                startResultPage(ToolAllScanResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 201:
                resultModel.setType(201);
                startResultPage(ToolLocationResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 202:
                resultModel.setType(202);
                startResultPage(ToolLocationResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
            case 203:
                resultModel.setType(203);
                startResultPage(ToolLocationResultFragment.Companion.newInstance(recordId, resultModel, 2));
                break;
        }
    }
}
