/*
 * Attaches SetupImageListener to the preview image view, sets CENTER_INSIDE scaling and loads the
 * content URI. The type picks one of two cache file names for the output, and any exception during
 * setup shows a toast.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.utils.ToastUtils
import java.io.File

fun setupImageLoad(type: Int, fragment: ToolScanPictureEditFragment, contentUri: Uri) {
    runCatching {
        // Types other than 1 or 2 give a null output URI.
        val outputUri = when (type) {
            1 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.cacheFileName1))
            2 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.cacheFileName2))
            else -> null
        }
        fragment.previewImageView.setTransformImageListener(SetupImageListener(fragment))
        fragment.previewImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        fragment.previewImageView.setImageUri(contentUri, outputUri)
    }.onFailure {
        ToastUtils.showToast(fragment.context, "图片加载失败")
    }
}
