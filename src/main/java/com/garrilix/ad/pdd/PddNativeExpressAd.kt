/*
 * Wraps a FeedsBaseADView as a template native ad for the GMCustomNativeAd base class. The
 * constructor stores the view, reads its feedsAdvertData and sets the image mode, title and
 * description from it. getExpressView returns that same view. render and onDestroy pass work to
 * the view in coroutines on Dispatchers.IO, and onDestroy also clears the reference. The
 * gmAdSlotNative parameter is never read.
 */
package com.garrilix.ad.pdd

import android.util.Log
import android.view.View

import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PddNativeExpressAd(
    feedsBaseADView: FeedsBaseADView?, gmAdSlotNative: GMAdSlotNative?
) : GMCustomNativeAd() {

    /**
     * Returns the view stored by init. It is null if a null view was passed in, or once the
     * coroutine launched by onDestroy has run.
     */
    override fun getExpressView(): View? {
        return mFeedsBaseADView
    }

    /**
     * 是否准备好
     */
    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return super.isReadyStatus()
    }


    /**
     * Kotlin runs property initializers and init blocks in textual order. This declaration must
     * therefore stay above the init block, or its null initializer would erase the view assigned
     * there.
     */
    private var mFeedsBaseADView: FeedsBaseADView? = null

    val TAG = "TMediationSDK_JL_" + PddNativeExpressAd::class.java.simpleName

    /**
     * 销毁广告
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            // Teardown is asynchronous, so onDestroy returns before destroy() runs. The
            // surrounding try/catch covers only the launch, not exceptions thrown inside the
            // coroutine.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    Log.i(TAG, "onDestroy")
                    mFeedsBaseADView?.destroy()
                    mFeedsBaseADView = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasDislike(): Boolean {
        //模板：返回true
        return true
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
    }

    init {
        try {
            Log.i(TAG, "模版")
            var imageMode = 3
            mFeedsBaseADView = feedsBaseADView
            val advertData = mFeedsBaseADView?.feedsAdvertData
            // If the view or its data is null, no image mode, title or description is set.
            if (advertData != null) {
                // 按模板版本选择图片模式
                imageMode = when (advertData.templateId) {
                    "2.9.1" -> {
                        3
                    }

                    "2.9.2" -> {
                        2
                    }

                    "3.9.1" -> {
                        4
                    }

                    else -> {
                        // Unlisted versions use 3 if the video URL is null or empty, else 5.
                        if (advertData.videoUrl.isNullOrEmpty()) {
                            3
                        } else {
                            5
                        }
                    }
                }
                setAdImageMode(imageMode)
                title = advertData.title
                description = advertData.description
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun render() {
        try {
            // Returns at once without waiting for the view to render. After onDestroy has cleared
            // the view, the safe call does nothing.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    mFeedsBaseADView?.render()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
