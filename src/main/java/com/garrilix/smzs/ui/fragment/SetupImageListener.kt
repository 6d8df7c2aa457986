/*
 * Forwards load events from the preview image view to the fragment. A completed load runs
 * setupImageOnLoadComplete in the fragment's lifecycle scope, and a failed load shows a toast.
 * Rotate and scale events are ignored.
 */
package com.garrilix.smzs.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.ToastUtils
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class SetupImageListener(private val fragment: ToolScanPictureEditFragment) :
    TransformImageView.TransformImageListener {
    override fun onRotate(currentAngle: Float) {}
    override fun onScale(currentScale: Float) {}

    override fun onLoadComplete() {
        fragment.lifecycleScope.launch {
            fragment.setupImageOnLoadComplete(fragment)
        }
    }

    override fun onLoadFailure(e: Exception) {
        fragment.lifecycleScope.launch {
            ToastUtils.showToast(fragment.context, "图片加载失败")
        }
    }
}
