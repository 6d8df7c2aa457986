/*
 * Receives PictureSelector results and turns the first picked image into a URI for the scan
 * fragment. Null or empty results, and a fragment that reports isGone, return silently; a
 * non-image item shows an error toast. The URI is built on the IO dispatcher, and setupImageFor is
 * then called on the main thread.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.Logger

class ToolScanImageResultListener(
    private val fragment: ToolScanFragment
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        Logger.d(fragment.tagOf, "PictureSelector onResult $result")
        result ?: return

        if (fragment.isGone) {
            return
        }
        if (result.isEmpty()) {
            return
        }
        val media = result[0] ?: return
        if (PictureMimeType.isHasImage(media.mimeType)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                // An untouched content item keeps its content URI; a cropped or compressed item,
                // or a path that is not a content URI, is wrapped as a file URI.
                val uri = if (
                    PictureMimeType.isContent(media.availablePath) &&
                    !media.isCut &&
                    !media.isCompressed
                ) {
                    Uri.parse(media.availablePath)
                } else {
                    Uri.fromFile(File(media.availablePath))
                }
                withContext(Dispatchers.Main) {
                    fragment.setupImageFor(uri)
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, "图片选择错误")
        }
    }

    /**
     * Cancelling the picker leaves the fragment unchanged.
     */
    override fun onCancel() {
    }
}
