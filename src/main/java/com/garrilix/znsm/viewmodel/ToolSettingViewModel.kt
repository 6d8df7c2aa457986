/*
 * Tracks the cache size shown on the tool settings screen. getTotalCache reads the size through
 * GuideStepListener inside viewModelScope and posts it to totalCacheSize on the main thread.
 * clearTotalCache clears the cache the same way, then resets the value and shows a toast.
 */
package com.garrilix.znsm.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.GuideStepListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSettingViewModel : BaseViewModel(){
    private val totalCache = MutableLiveData<Int>()
    val totalCacheSize: MutableLiveData<Int> = totalCache

    fun getTotalCache(context: Context){
      viewModelScope.launch {
          val num = GuideStepListener.getCacheSize(context)

          withContext(Dispatchers.Main){
              totalCache.value = num
          }
      }
    }

    fun clearTotalCache(context: Context) {
        viewModelScope.launch {
            GuideStepListener.clearCache(context)
            withContext(Dispatchers.Main) {
                // Sets 0 directly instead of reading the size again, so the shown value assumes
                // the clear emptied everything.
                totalCache.value = 0
                ToastHelper.showToast("清除成功")
            }
        }
    }
}
