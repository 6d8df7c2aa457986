/*
 * Receives picture-selector results for a ToolCardScanFragment and imports the first picked image
 * into it. The result is ignored if it is null, empty or the fragment is destroyed. The URI is
 * built on the IO dispatcher, then the import and the success toast run on the main thread.
 * Non-image media only produce a failure toast, and cancelling does nothing.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LogUtils2

class ProxyClickSelectImageCallback(private val fragment: ToolCardScanFragment) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        LogUtils2.d(fragment.logTag, "PictureSelector onResult $result")
        if (result == null) return
        if (fragment.isFragmentDestroyed) return // 防止fragment销毁
        if (result.isNotEmpty()) {
            result[0]?.let { media ->
                if (PictureMimeType.isHasImage(media.mimeType)) { // 图片
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        val uri = when {
                            // A content path is parsed as-is only when the media was neither cut
                            // nor compressed; otherwise availablePath is treated as a file path
                            // and wrapped with Uri.fromFile.
                            PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed -> {
                                Uri.parse(media.availablePath)
                            }
                            else -> {
                                Uri.fromFile(File(media.availablePath))
                            }
                        }
                        withContext(Dispatchers.Main) {
                            fragment.importPicture(uri)
                            ToastUtils.showToast(fragment.context, "图片导入成功")
                        }
                    }
                } else {
                    ToastUtils.showToast(fragment.context, "图片裁剪失败")
                }
            }
        }
    }

    override fun onCancel() {
    }
}
