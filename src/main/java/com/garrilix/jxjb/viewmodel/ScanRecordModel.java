/*
 * Loads scan records page by page from the server, accumulates them into one list posted through
 * records, and deletes the records the user checked. loadRecords resets or keeps pageIndex, and
 * its success callback merges each page into cachedRecords and sets hasMore. deleteSelected
 * collects the checked ids from the posted data, sends them comma-joined, and on success reloads
 * from the first page. The fragment reads hasMore and hasDeleted whenever records changes.
 */
package com.garrilix.jxjb.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.smzs.ScanRecordBean;
import com.garrilix.common.bean.smzs.ScanRecordItemBean;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.ApiRequestManager;
import unnamed.LogUtils2;

public class ScanRecordModel extends BaseViewModel {
    public String tag = this.getClass().getSimpleName();

    public MutableLiveData<ApiResult<ScanRecordBean>> records = new MutableLiveData<>();
    /**
     * Holds every page loaded since the last first-page load. Each success swaps it into the
     * response so observers always receive the full list.
     */
    private List<ScanRecordBean.DateBean> cachedRecords = new ArrayList<>();
    private int pageSize = 10;
    /**
     * The page requested next; it advances only when a full page arrives.
     */
    private int pageIndex = 0;

    // 是否有更多数据
    public boolean hasMore;
    // 是否删除过数据，给个一刷新重置删除按钮状态
    public boolean hasDeleted;

    public void loadRecords(boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 0;
        }
        // The loading state is posted only before the first result, so later reloads keep the old
        // list visible.
        if (records.getValue() == null) {
            records.setValue(ApiResult.Companion.showLoading(null, "加载中"));
        }
        ApiRequestManager apiRequestManager = new ApiRequestManager();
        apiRequestManager.getScanRecords("" + pageIndex, new ApiRequestManager.ResultCallback<ScanRecordBean>() {
            @Override
            public void onSuccess(ScanRecordBean data, int statusCode, String msg) {
                LogUtils2.d(tag, "------> data=" + data.toString());
                List<ScanRecordBean.DateBean> newRecords = data.getList();
                if (pageIndex == 0) {
                    cachedRecords.clear();
                    cachedRecords.addAll(newRecords);
                } else {
                    cachedRecords.addAll(newRecords);
                }
                // With pageSize 10, a page of 10 sets hasMore and moves pageIndex from 0 to 1,
                // while a page of 7 clears hasMore and leaves pageIndex unchanged. An exactly full
                // last page costs one more request, which then returns empty.
                if (newRecords.isEmpty() || newRecords.size() < pageSize) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    pageIndex++;
                }
                data.setList(cachedRecords);
                ApiResult<ScanRecordBean> value = ApiResult.Companion.success(data);
                records.setValue(value);
            }

            @Override
            public void onFailure2(boolean showNet, int statusCode, String msg) {
                LogUtils2.d(tag, "------> onFailed() " + msg);
                // The error page is posted only when no data has been shown yet; a failed refresh
                // or load-more leaves the current list as it is.
                if (records.getValue() == null || records.getValue().getData() == null) {
                    records.setValue(ApiResult.Companion.showError("网络异常，请检查网络配置", null, "", com.garrilix.walk.R.drawable.ic_fail_img_gray));
                }
            }
        });
    }

    public void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        // The checked items are read from the currently posted data, which is the same object list
        // the adapter shows and the checkboxes update.
        if (records.getValue() == null || records.getValue().getData() == null || records.getValue().getData().getList().isEmpty()) {
            return;
        }
        List<ScanRecordBean.DateBean> dateBeanList = records.getValue().getData().getList();
        boolean hasCheckedItem = false;
        for (ScanRecordBean.DateBean dateBean : dateBeanList) {
            List<ScanRecordItemBean> dateList = dateBean.getList();
            for (ScanRecordItemBean scanRecordItemBean : dateList) {
                if (scanRecordItemBean.isChecked()) {
                    ids.append(scanRecordItemBean.getId()).append(",");
                    hasCheckedItem = true;
                }
            }
        }

        if (!hasCheckedItem) {
            ToastUtils2.show("请选择需要删除的记录！");
            return;
        }
        // Drops the trailing comma, for example "12,15," becomes "12,15"; hasCheckedItem
        // guarantees at least one id is present.
        String recordIds = ids.replace(ids.length() - 1, ids.length(), "").toString();
        LogUtils2.d(tag, "------>recordIds=" + recordIds);
        ApiRequestManager apiRequestManager = new ApiRequestManager();
        apiRequestManager.deleteRecords(recordIds, new ApiRequestManager.ResultCallback<BaseRequestModel>() {
            @Override
            public void onSuccess(BaseRequestModel data, int statusCode, String msg) {
                LogUtils2.d(tag, "------> requestDeleteRecord onSuccess()" + msg);
                hasDeleted = true;
                loadRecords(false);
            }

            @Override
            public void onFailure2(boolean showNet, int statusCode, String msg) {
                LogUtils2.d(tag, "------>requestDeleteRecord onFailed() " + msg);
            }
        });
        // Set regardless of the request's outcome, so the next posted result resets the fragment's
        // edit mode even if the delete failed.
        hasDeleted = true;
    }
}
