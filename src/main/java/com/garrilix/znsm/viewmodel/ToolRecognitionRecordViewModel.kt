/*
 * Holds the state for a screen listing recognition records from two sources: rows saved locally in
 * a Room table and pages fetched from the server. refresh resets paging, reads every local row on
 * a background coroutine, wraps each row in a RecordItemBean, publishes them through saveResult,
 * and only then requests page 1. loadNextPage advances the page and requests again, and server
 * results land in listLiveData. Deletion is routed by whether an item carries its Room entity;
 * either path reports the removed position, or -1 on failure, through deletePosition and
 * decrements itemCount on success.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResult
import com.garrilix.mvvm.room.entity.ScanRecordEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.znsm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.LogUtils2
import unnamed.ResultCallback3

class ToolRecognitionRecordViewModel : BaseViewModel() {
    val tag = "ToolRecognitionRecordViewModel"
    /**
     * Receives server pages: loading only while nothing is shown yet, success for a non-empty
     * list, error with an empty-state message and image for an empty one, and fail when the
     * request fails.
     */
    val listLiveData = MutableLiveData<ApiResult<RecognitionRecordBean>>()
    /**
     * Receives the local Room records as one bean, always set on the main thread.
     */
    val saveResult = MutableLiveData<ApiResult<RecognitionRecordBean>>()
    /**
     * Carries the adapter position of a deleted item, or -1 when the delete failed.
     */
    val deletePosition = MutableLiveData<Int>()
    var selectMode = MutableLiveData(false)
        private set
    /**
     * Becomes true after the first successful response and is never reset here; a later failure
     * keeps the data already shown only when it is true.
     */
    private var loading = false

    var hasMore = false

    /**
     * 当前页数
     */
    var page = 1

    /**
     * 列表个数
     */
    val itemCount = MutableLiveData(0)

    /**
     * Rows from the most recent Room read.
     */
    var entities: List<ScanRecordEntity?> = emptyList()

    /**
     * Each Room read appends all of its rows here, and nothing in this class clears the list.
     */
    val entityCache = mutableListOf<ScanRecordEntity?>()

    /**
     * 记录列表
     */
    var items: MutableList<RecognitionRecordBean.RecordItemBean>? = ArrayList()
        private set

    /**
     * 获取所有AI记录
     */
    private fun requestRecords() {

        // The loading state is set only for the first load; when data is already displayed, paging
        // requests leave it in place.
        if (listLiveData.value?.data == null) {
            listLiveData.value = ApiResult.loading(null)
        }
        LogUtils2.debug("页数", page.toString())
        ApiClient.requestManager(this)
            .getRecognitionRecord(
                "$page", callback = ResultCallback3(
                    onSuccess = {
                        loading = true
                        LogUtils.debugInfo(tag, "---->requestToolRecognitionRecord() it=$it")
                        if (it?.list?.isNotEmpty() == true)
                            listLiveData.value = ApiResult.success(it)
                        else
                            listLiveData.value = ApiResult.error(
                                it,
                                "暂无记录",
                                "",
                                R.drawable.pic_default_empty
                            )
                    },
                    onFail = {
                        page--
                        listLiveData.value =
                            ApiResult.fail("网络连接失败", if (loading) listLiveData.value?.data else null, "请检查你的网络", 0)
                    })
            )
    }

    /**
     * 加载更多
     */
    fun loadNextPage() {
        // The increment must come before the request because requestRecords reads page when
        // building the call; on failure it is undone, so page 2 becomes 3 for the request and
        // falls back to 2.
        page += 1

        requestRecords()
    }

    /**
     * 刷新
     */
    fun refresh() {
        hasMore = false
        page = 1
        // The network request goes out once the local rows are shown, so that its page 1 is added
        // after them (saveResult sets hasMore) instead of being replaced by them.
        getScanRecordRoomData { requestRecords() }
    }

    fun getScanRecordRoomData(then: () -> Unit = {}) {
        // Runs on the default dispatcher and is not bound to viewModelScope, so the read continues
        // even if the ViewModel is cleared.
        GlobalScope.launch() {
            try {
                entities =
                    DatabaseManager.getDatabase().scanRecordDao().getAll()
                entityCache.addAll(entities)
                // items is cleared before mapping, so after this read it holds only local records.
                items?.clear()
                entities.forEach {
                    // Local rows fill only id, type, the face image url (passed twice) and time;
                    // the other fields are empty strings or zeros, and the last argument is 1.
                    val item = RecognitionRecordBean.RecordItemBean(
                        it?.id,
                        "",
                        0,
                        0,
                        it?.type,
                        it?.imaUrlFace,
                        it?.imaUrlFace,
                        "",
                        "",
                        "",
                        it?.time.toString(),
                        "",
                        "",
                        1
                    )
                    // deleteRecord checks this entity to send the delete to Room instead of the
                    // server.
                    item.scanRecordEntity = it
                    items?.add(item)
                }
                val bean: RecognitionRecordBean = RecognitionRecordBean(items, 0);
                withContext(Dispatchers.Main) {
                    saveResult.value = ApiResult.success(bean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // then runs on the main thread even when the read threw, so refresh still issues the
            // network request after a database failure.
            withContext(Dispatchers.Main) { then() }
        }
    }

    /**
     * 删除AI记录
     */
    fun deleteRecord(bean: RecognitionRecordBean.RecordItemBean, position: Int) {
        if (bean.scanRecordEntity != null) {
            //说明是房间保存中的实体类
            viewModelScope.launch {
                // The Room delete runs on the IO dispatcher, and the LiveData updates switch back
                // to Main because setting value off the main thread throws.
                withContext(Dispatchers.IO) {
                    bean.scanRecordEntity?.let {
                        try {
                            DatabaseManager.getDatabase().scanRecordDao()
                                .delete(it);
                            withContext(Dispatchers.Main) {
                                // itemCount starts at 0 and is only decremented in this class, so
                                // the non-null assertion holds while nothing posts null.
                                itemCount.value = itemCount.value!! - 1
                                deletePosition.value = position
                            }
                        } catch (e: Throwable) {
                            // This runs on the IO dispatcher, so -1 is posted to the main thread.
                            deletePosition.postValue(-1)
                        }
                    }
                }
            }
        } else {
            //说明是网络数据
            val id: String = bean.id?.toString() ?: ""
            // A null id is sent as an empty string.
            ApiClient.requestManager(this)
                .deleteRecognitionRecord(id, "1", callback = ResultCallback3(
                    onSuccess = {
                        itemCount.value = itemCount.value!! - 1
                        deletePosition.value = position
                    },
                    onFail = {
                        deletePosition.value = -1
                    }
                ))
        }
    }

    /**
     * 切换是否为选择模式
     */
    fun toggleSelectMode() {
        // selectMode starts as false, so the assertion holds while no null is posted to it.
        selectMode.value = !selectMode.value!!
    }
}
