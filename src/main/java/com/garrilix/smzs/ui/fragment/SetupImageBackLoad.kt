/*
 * Attaches SetupImageBackListener to the crop image view and loads the content URI into it. Any
 * exception thrown during this setup shows a toast.
 */
package com.garrilix.smzs.ui.fragment

import android.net.Uri
import com.luck.picture.lib.utils.ToastUtils
import java.io.File

fun setupImageBackLoad(type: Int, fragment: ToolScanPictureEditFragment, contentUri: Uri) {
    runCatching {
        // The type picks the cache output file, and any other type gives a null output URI.
        val outputUri = when (type) {
            1 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.cacheFileName1))
            2 -> Uri.fromFile(File(fragment.requireActivity().cacheDir, fragment.cacheFileName2))
            else -> null
        }
        fragment.cropImageView.setTransformImageListener(SetupImageBackListener(fragment))
        fragment.cropImageView.setImageUri(contentUri, outputUri)
    }.onFailure {
        ToastUtils.showToast(fragment.context, "图片加载失败")
    }
}
