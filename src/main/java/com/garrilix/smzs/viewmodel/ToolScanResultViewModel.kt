/*
 * Holds the LiveData state for a scan result screen and runs its save, delete and car-detection
 * requests. Bitmaps are written to the app cache directory under names derived from the image URL,
 * and only after every write succeeds is the record sent through ApiClient. The outcome of each
 * request is posted to saveState, and a car detection result goes to carResult. Several getter
 * properties return the same LiveData instances as other fields, so a write through one name
 * reaches observers of all its aliases.
 */
package com.garrilix.smzs.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.smzs.utils.BitmapUtils.saveBitmapToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3 as ResultCallback

class ToolScanResultViewModel : BaseViewModel() {
    val resultMessage = MutableLiveData<String>()

    val saveState = MutableLiveData<Boolean>()
    val imagePath = MutableLiveData<String>()


    companion object {
        // The cache directory is resolved once, on first use, so appContext must already be set by
        // then.
        private val resultSavePath = lazy {
            appContext.cacheDir
        }

        private fun getSavePathFile(): File = resultSavePath.value

        /**
         * null 与 0..8、301..303 均不视为错误码
         */
        @JvmStatic
        fun isErrorCode(integer: Int?) =
            integer != null && when (integer) {
                // For example, 9, 300 and -1 all count as error codes.
                0, 1, 2, 3, 4, 5, 6, 7, 8, 301, 302, 303 -> false
                else -> true
            }

        /**
         * 以图片地址的 Base64 编码作为缓存目录下的文件名
         */
        @JvmStatic
        fun toResultFilePath(oldImgUrl: String?): String = kotlin.runCatching {
            // This return leaves toResultFilePath itself because runCatching is inline, so null or
            // empty URLs give "" without touching the file system; any thrown exception also ends
            // as "".
            if (oldImgUrl.isNullOrEmpty()) {
                return ""
            }
            // Flag 0 is Base64.DEFAULT, which can put line breaks in the name and may also produce
            // '/', which would name a subfolder, so it is written as '_'. For the same URL the name
            // is always the same, so the saved file can later be found again from the URL alone.
            File(getSavePathFile(), "${Base64.encodeToString(oldImgUrl.toByteArray(), 0).replace('/', '_')}.png").absolutePath
        }.getOrElse { "" }

    }

    val scanId=MutableLiveData<String>()
    val oldImagePath=MutableLiveData<String>()
    val newImagePath=MutableLiveData<String>()
    val cachedImagePath=MutableLiveData<String>()
val carResult= MutableLiveData<ToolCarScanResultModel.Result>()
    fun requestDeleteRecord(model: ToolScanResultModel?) {
        // A null model sends an empty record id. The first lambda sets saveState to true and the
        // second sets it to false, the same pair used by both save methods.
        ApiClient.requestManager(this).requestRecord(model?.recordId ?: "", "1", ResultCallback({
            saveState.value = true
        }, {
            saveState.value = false
        }))
    }

    val deleteState = MutableLiveData<Boolean>()

    fun resultFilePathOf(detailedResults: ToolScanResultModel?) = toResultFilePath(detailedResults?.imgUrl)

    fun requestSaveRecord(detailedResults: ToolScanResultModel?, savedBitmap: Bitmap?) {
        // Without a URL there is no file name to write to, so this fails at once on the calling
        // thread.
        if (detailedResults?.imgUrl.isNullOrEmpty()) {
            saveState.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null bitmap makes the let give null, and comparing with true turns that into
                // false.
                val saved = savedBitmap?.let { bitmap ->
                    saveBitmapToFile(bitmap, toResultFilePath(detailedResults?.imgUrl))
                } == true
                if (saved) {
                    ApiClient.requestManager(this@ToolScanResultViewModel).requestRecord(detailedResults?.recordId ?: "", "0", ResultCallback({
                        saveState.value = true
                    }, {
                        saveState.value = false
                    }))
                } else {
                    // Failure is posted on the main thread because setting the value of
                    // MutableLiveData is only allowed there.
                    withContext(Dispatchers.Main) {
                        saveState.value = false
                    }
                }
            }
        }
    }
    fun requestSaveFixPictureRecord(detailedResults: ToolScanResultModel?, fixedBitmap: Bitmap?,originBitmap:Bitmap?) {
        if (detailedResults?.imgUrl.isNullOrEmpty()) {
            saveState.value = false
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
              // Both images are written at the same time. Appending "_new" before encoding gives
              // the fixed image a different file name from the original, which keeps the
              // original's name unchanged.
              val saveNewPic=  async (Dispatchers.IO){
                    fixedBitmap?.let { bitmap ->
                        saveBitmapToFile(bitmap, toResultFilePath(detailedResults?.imgUrl+"_new"))
                    } == true
                }
              val saveOldPic=  async (Dispatchers.IO){
                    originBitmap?.let { bitmap ->
                        saveBitmapToFile(bitmap, toResultFilePath(detailedResults?.imgUrl))
                    } == true
                }
                // If the first save fails, the second is not awaited here, but withContext still
                // waits for it to finish before returning.
                if (saveNewPic.await() && saveOldPic.await()) {
                    ApiClient.requestManager(this@ToolScanResultViewModel).requestRecord(detailedResults?.recordId ?: "", "0", ResultCallback({
                        saveState.value = true
                    }, {
                        saveState.value = false
                    }))
                } else {
                    withContext(Dispatchers.Main) {
                        saveState.value = false
                    }
                }
            }
        }
    }

    fun getOneInfoCarDetect(recordId:String){
        // On success the result is posted to carResult; on failure only a toast is shown, and
        // carResult keeps its previous value.
        ApiClient.requestManager(this).queryCarDetect(recordId,ResultCallback({
            carResult.value=it

        },{
            showRecognizeError()
        }))
    }

    /**
     *  提示无法识别
     */
    private fun showRecognizeError() {
        ToastUtils2.showToast("无法识别")
    }

    /** 保存或删除按钮的文字 */
    val recordId = MutableLiveData<String>()
    /**
     * header and text return the recordId instance itself, not a copy.
     */
    val header get() = recordId
    val text get() = recordId

    /** 可信度 */
    val probabilityText = MutableLiveData<String>()
    val confidenceText get() = probabilityText
    val subtitle get() = probabilityText

    // 车型结果页的结果行
    val caption get() = newImagePath
    val footer get() = oldImagePath
    val info get() = imagePath
    val visibility get() = deleteState

    /**
     * Starting with "" means observers receive a value as soon as they subscribe.
     */
    val shareText = MutableLiveData<String>("")
    val fixRecordId = MutableLiveData<String>("")
}
