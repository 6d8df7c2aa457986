/*
 * Loads native ads from the feeds SDK for the mediation SDK in one of two modes chosen by the
 * slot's render flags: self-rendered adverts wrapped as PddNativeAd, or template views wrapped as
 * PddNativeExpressAd. Every loaded ad goes back through callLoadSuccess, and in bidding mode its
 * price is attached as the bid. The last ad seen while bidding is kept in a field so that
 * receiveBidResult can later send it a win notification. Template show, click and render events
 * reach their wrapper through a per-load map.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.valdanor.amiibo.AdConfig
import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView
import com.valdanor.amiibo.view.LandingPageOpener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AdErrorCodes
import unnamed.FeedsAdLoadListener
import unnamed.FeedsAdLoader
import unnamed.FeedsCustomizedAdvert
import unnamed.FeedsExpressAdListener
import unnamed.FeedsExpressLoader

class PddCustomerNativeAdapter : GMCustomNativeAdapter() {
    /**
     * Set only in template mode while bidding, and holds the last view of the latest bidding load
     * for receiveBidResult.
     */
    var mFeedsBaseADView: FeedsBaseADView? = null
    /**
     * Same role as mFeedsBaseADView for the self-rendered mode.
     */
    var mFeedsCustomizedAdvert: FeedsCustomizedAdvert? = null
    val TAG = "TMediationSDK_JL_" + PddCustomerNativeAdapter::class.java.simpleName

    /**
     * Only a bidding type of exactly 1 counts as bidding; any other value means no price is
     * attached and no win target is stored.
     */
    fun isBidding(): Boolean {
        return getBiddingType() == 1
    }

    override fun load(
        context: Context?,
        adSlot: GMAdSlotNative?,
        serverConfig: GMCustomServiceConfig?
    ) {
        try {
            // The load runs on GlobalScope, so load returns at once and results arrive later
            // through callLoadSuccess or callLoadFail.
            GlobalScope.launch {
                if (isNativeAd) {
                    Log.i(TAG, "自渲染")
                    // The slot id is null when serverConfig is null; it is passed unchanged to
                    // AdConfig along with fixed numeric arguments.
                    FeedsAdLoader.load(AdConfig(serverConfig?.adnNetworkSlotId, 1080, 300, 1), object : FeedsAdLoadListener {
                        override fun onADLoadFailure(error: Exception) {
                            Log.i(TAG, "onADLoadFailure  errorMessage = " + error.message)
                            // Failure is forwarded with the exception message, which may be null.
                            callLoadFail(GMCustomAdError(AdErrorCodes.LOAD_FAILED, error.message))
                        }

                        override fun onLandViewDismissed() {

                        }

                        override fun onADLoadSuccess(feedsCustomizedAdverts: List<FeedsCustomizedAdvert>) {
                            Log.i(TAG, "---onADLoadSuccess---")
                            // Every returned advert gets a wrapper; an empty result still calls
                            // callLoadSuccess with an empty list.
                            var mPDDNativeAdapterList = ArrayList<GMCustomBaseNativeAd>()
                            feedsCustomizedAdverts.forEach {
                                var pddNativeAd = PddNativeAd(context,
                                        it,
                                        adSlot)

                                if (isBidding()) {
                                    // Negative prices are clamped to zero, so a price of -3
                                    // becomes a bid of 0.0 while 250 stays 250.0.
                                    var ecpm = it.getFeedsAdvertData().getPrice().toDouble()
                                    if (ecpm < 0) {
                                        ecpm = 0.0
                                    }
                                    Log.e(TAG, "ecpm:" + ecpm)
                                    pddNativeAd.setBiddingPrice(ecpm)
                                    // Overwritten on each pass, so when several adverts arrive
                                    // only the last one can be notified of a win.
                                    mFeedsCustomizedAdvert = it
                                }
                                mPDDNativeAdapterList!!.add(pddNativeAd)

                            }
                            callLoadSuccess(mPDDNativeAdapterList)
                        }
                    })

                } else if (isExpressRender) {
                    Log.i(TAG, "模版")
                    FeedsExpressLoader.load(context, AdConfig(serverConfig?.adnNetworkSlotId, 1080, 10000, 1), object : FeedsExpressAdListener {
                        // Each load builds a new listener, so this map holds only that load's
                        // views, each mapped to its wrapper for later events.
                        private val mListenerMap: MutableMap<FeedsBaseADView, PddNativeExpressAd> = HashMap<FeedsBaseADView, PddNativeExpressAd>()

                        override fun onLandViewDismissed() {
                            // Passes this listener to LandingPageOpener.release; the self-rendered
                            // branch does nothing on the same event.
                            LandingPageOpener.release(this)
                        }

                        override fun onADExposure(feedsBaseADView: FeedsBaseADView) {
                            Log.i(TAG, "onADExposure")
                            // A view with no map entry gives null, and the event is dropped.
                            val nativeExpressAd = mListenerMap[feedsBaseADView]
                            nativeExpressAd?.callNativeAdShow()
                        }

                        override fun onADClicked(feedsBaseADView: FeedsBaseADView) {
                            Log.i(TAG, "onADClicked")
                            val nativeExpressAd = mListenerMap[feedsBaseADView]
                            nativeExpressAd?.callNativeAdClick()
                        }

                        override fun onRenderFail(feedsBaseADView: FeedsBaseADView) {
                            Log.i(TAG, "onRenderFail")
                            val nativeExpressAd = mListenerMap[feedsBaseADView]
                            nativeExpressAd?.callNativeRenderFail(feedsBaseADView, "render fail", AdErrorCodes.RENDER_FAILED)
                        }

                        override fun onRenderSuccess(feedsBaseADView: FeedsBaseADView) {
                            Log.i(TAG, "onRenderSuccess")
                            val nativeExpressAd = mListenerMap[feedsBaseADView]
                            // Passes constant arguments rather than values measured from the view.
                            nativeExpressAd?.callNativeRenderSuccess(-1.0f, -2.0f)
                        }

                        override fun onADLoadFailure(adError: Exception) {
                            Log.i(TAG, "onADLoadFailure errorMessage = " + adError.message)
                            callLoadFail(GMCustomAdError(AdErrorCodes.LOAD_FAILED, adError.message))
                        }

                        override fun onADLeftApplication(feedsBaseADView: FeedsBaseADView) {
                            Log.i(TAG, "onADLeftApplication")
                        }

                        override fun onADLoadSuccess(list: List<FeedsBaseADView>) {
                            val mPDDNativeAdapterList = ArrayList<GMCustomBaseNativeAd>()
                            for (feedsBaseADView in list) {
                                var pddNativeExpressAd = PddNativeExpressAd(feedsBaseADView, adSlot)
                                if (isBidding()) {
                                    var ecpm = feedsBaseADView.getFeedsAdvertData().getPrice().toDouble()
                                    if (ecpm < 0) {
                                        ecpm = 0.0
                                    }
                                    Log.e(TAG, "ecpm:" + ecpm)
                                    pddNativeExpressAd.setBiddingPrice(ecpm)
                                    mFeedsBaseADView = feedsBaseADView
                                }
                                // The map is filled before callLoadSuccess, so events for these
                                // views can already be routed once the mediation layer has the
                                // ads.
                                mListenerMap[feedsBaseADView] = pddNativeExpressAd
                                mPDDNativeAdapterList.add(pddNativeExpressAd)
                            }
                            callLoadSuccess(mPDDNativeAdapterList)
                        }

                    })
                } else {
                    // With neither render flag set, this only logs and never calls callLoadSuccess
                    // or callLoadFail.
                    Log.i(TAG, "其他类型")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun receiveBidResult(
        isWin: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extraInfo: MutableMap<String, Any>?
    ) {
        // Base handling runs first; a win notification follows only when isWin is true and a
        // stored ad exists.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extraInfo)
        try {
            if (mFeedsCustomizedAdvert != null) {
                if (isWin) {
                    // The price is truncated to an Int, so 12.9 becomes 12, and a loss is only
                    // logged, with nothing sent to the ad.
                    mFeedsCustomizedAdvert?.sendWinNotification(winnerPrice.toInt())
                }
            }
            if (mFeedsBaseADView != null) {
                if (isWin) {
                    // Both fields persist across loads, so ads stored by loads in both modes can
                    // each be notified.
                    mFeedsBaseADView?.sendWinNotification(winnerPrice.toInt())
                }
            }
            Log.e(
                TAG, "PddCustomerNative receiveBidResult win = " + isWin + "  winnerPrice = " + winnerPrice +
                        " loseReason = " + loseReason
            )
        } catch (e: java.lang.Exception) {
            // Exceptions from the notifications or the log call are printed and not rethrown.
            e.printStackTrace()
        }


    }

}
