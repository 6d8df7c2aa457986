/*
 * Connects a third-party splash ad SDK to the mediation SDK's custom splash adapter. load starts a
 * GlobalScope coroutine that reads the display size, builds an AdConfig from the network slot id
 * and creates a SplashAD. Its listener turns each SDK event into the adapter's callLoadSuccess,
 * callLoadFail, callSplashAdShow, callSplashAdClicked or callSplashAdDismiss. The ad is then
 * loaded and shown into a freshly inflated FrameLayout on the main thread. showAd moves that
 * FrameLayout into the mediation container, and receiveBidResult sends a won price back through
 * the same SplashAD, so both depend on load having run first.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.R
import com.valdanor.amiibo.CloseType
import com.valdanor.amiibo.splashAD.SplashAD
import com.valdanor.amiibo.splashAD.SplashADListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdErrorCode

/**
 * 拼多多msdk适配器
 */
class PddCustomerSplashAdapter: GMCustomSplashAdapter() {
    private val TAG =  "TMediationSDK_JL_" + PddCustomerSplashAdapter::class.java.simpleName
    /**
     * Set inside load's coroutine and read by receiveBidResult; it stays null until that coroutine
     * has run.
     */
    private var splashAdvert: SplashAD? = null

    override fun load(
        context: Context?,
        gmAdSlotSplash: GMAdSlotSplash?,
        serviceConfig: GMCustomServiceConfig?
    ) {
        try {
            GlobalScope.launch {
                Log.i(TAG, "---load---")
                // The default display's width and height in pixels become the requested ad size.
                val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val mWidth = windowManager.defaultDisplay.width
                val mHeight = windowManager.defaultDisplay.height

                // The slot id is null when serviceConfig is null, because the safe call passes
                // null straight through.
                val options = com.valdanor.amiibo.AdConfig(serviceConfig?.adnNetworkSlotId, mWidth, mHeight, 1)
                /**
                 * 参数1 SlotConfig
                 * 参数2 广告的监听器
                 * */

                splashAdvert = SplashAD(options, object : SplashADListener {
                    override fun onADClicked() {
                        Log.i(TAG, "onADClicked")
                        callSplashAdClicked()
                    }

                    // closeType is only logged; every close type is reported to mediation as the
                    // same dismiss.
                    override fun onADDismissed(closeType: CloseType) {
                        Log.i(TAG, "onADDismissed, closeType: ${closeType.type}")
                        callSplashAdDismiss()
                    }

                    override fun onADExposure() {
                        Log.i(TAG, "onADExposure")
                    }

                    /**
                     * 加载失败
                     */
                    override fun onADLoadFailure(exception: Exception) {
                        Log.i(TAG, "onADLoadFailure")
                        Log.i(
                            TAG,
                            "onNoAD" + " errorCode = " + AdErrorCode.LOAD_FAIL + " errorMessage = " + exception.message
                        )
                        // The exception message becomes the error text, and the code is always
                        // LOAD_FAIL.
                        callLoadFail(GMCustomAdError(AdErrorCode.LOAD_FAIL, exception.message))
                    }

                    //拼多多自己竞价
                    override fun onADLoadSuccessBidding(bidPrice: Int) {
                        //拼多多竞价返回

                        var eCpm = bidPrice.toDouble()
                        // A negative bid is clamped, so a bidPrice of -5 reports an eCpm of 0.0,
                        // while the log line still shows the raw -5.
                        if (eCpm < 0) {
                            eCpm = 0.0
                        }
                        Log.i(TAG, "onADLoadSuccessBidding eCpm:$bidPrice")
                        callLoadSuccess(eCpm)
                    }

                    //拼多多瀑布流
                    override fun onADLoadSuccessWaterFall() {
                        Log.i(TAG, "onADLoadSuccessNormal")
                        // On the waterfall path success is reported without a price, unlike the
                        // bidding path above.
                        callLoadSuccess()
                    }

                    /**
                     * 广告展示成功
                     */
                    override fun onADPresent() {
                        Log.i(TAG, "onADPresent")
                        callSplashAdShow()
                    }

                    // Closing the landing page is also reported as a splash dismiss.
                    override fun onLandViewDismissed() {
                        Log.i(TAG, "onLandViewDismissed")
                        callSplashAdDismiss()
                    }

                    override fun onRenderFailed() {
                        Log.i(TAG, "onRenderFailed")
                        // A render failure goes to the load-failure callback, with RENDER_FAIL so
                        // it can be told apart from LOAD_FAIL.
                        callLoadFail(GMCustomAdError(AdErrorCode.RENDER_FAIL, "render fail"))
                    }
                })

                // Inflation and loadAndShow touch Views, so they switch to the main thread, while
                // SplashAD itself is built on the coroutine's default dispatcher.
                withContext(Dispatchers.Main) {
                    // Inflated with a null root, so the layout has no parent and showAd can add it
                    // to another container.
                    containerLay = LayoutInflater.from(context).inflate(R.layout.view_splash_pdd, null) as FrameLayout
                    splashAdvert?.loadAndShow(containerLay)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns AD_IS_READY whatever the load state.
     */
    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY
    }

    override fun receiveBidResult(
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: MutableMap<String, Any>?,
    ) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra)
        try {
            // Only a win is sent to the SDK, and a loss is just logged. Example: winnerPrice 150.7
            // becomes 150 through toInt, and 149 is sent.
            if (win) {
                //设置获胜价格
                splashAdvert?.sendWinNotification(winnerPrice.toInt() - 1)
            }
            Log.e(
                TAG,
                "PddCustomerSplash receiveBidResult win = $win  winnerPrice = $winnerPrice loseReason = $loseReason"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Assigned in load's main-thread block; showAd attaches it.
     */
    private var containerLay: FrameLayout? = null

    override fun showAd(container: ViewGroup?) {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "---showAd---")
                    // A null container does nothing. Otherwise it is cleared first, so the splash
                    // layout ends up as its only child.
                    container?.let {
                        it.removeAllViews()
                        it.addView(containerLay)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
