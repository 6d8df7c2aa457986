/*
 * Runs scanPicture on the IO dispatcher and suspends the caller until it completes.
 */
package com.garrilix.smzs.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.hgj.jetpackmvvm.util.LogUtils

suspend fun ToolScanPictureEditFragment.confirmTask(scope: CoroutineScope) {
    // Awaiting right away keeps this call sequential, so the caller resumes only after scanPicture
    // returns.
    scope.async(
        Dispatchers.IO
    ) {
        LogUtils.debugInfo(logTag(), "---->async io1")
        scanPicture()
    }.await()
}
