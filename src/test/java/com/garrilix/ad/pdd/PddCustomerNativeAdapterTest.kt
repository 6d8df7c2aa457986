/*
 * Checks that the native adapter answers a load with a single ad of the kind the slot's style asks
 * for: a self-rendered ad whose title carries the slot id from the service config, or a template
 * ad. The load helper collects either the ads or a failure text into one list, then pumps the main
 * looper until something arrives or ten seconds pass.
 */
package com.garrilix.ad.pdd

import android.os.Looper
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PddCustomerNativeAdapterTest {

    // Plays the mediation layer: loads a slot that asks for this rendering and waits for the adapter's answer.
    private fun load(style: Int): List<Any> {
        val results = mutableListOf<Any>()
        val adapter = PddCustomerNativeAdapter()
        adapter.setLoadReceiver(object : GMCustomNativeAdapter.LoadReceiver {
            override fun onLoadSuccess(ads: List<GMCustomBaseNativeAd>) {
                results.addAll(ads)
            }

            override fun onLoadFail(error: GMCustomAdError) {
                results.add("fail ${error.message}")
            }
        })
        val slot = GMAdSlotNative.Builder().setImageAdSize(360, 0).setAdStyleType(style).build()
        adapter.loadCustomAd(RuntimeEnvironment.getApplication(), slot, GMCustomServiceConfig("slot1"))
        // A deadline of 10_000_000_000 ns, which is ten seconds; a load that never answers ends
        // the wait with an empty list.
        val end = System.nanoTime() + 10_000_000_000L
        while (results.isEmpty() && System.nanoTime() < end) {
            // The receiver's callbacks are run by the main looper, so it is idled each round; the
            // sleep leaves time for work on other threads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results
    }

    @Test
    fun loadsSelfRenderedOrTemplateAdsAsTheSlotAsks() {
        // single() fails on none or several answers, and the cast fails if the answer is a "fail
        // ..." string.
        assertEquals("广告 slot1", (load(GMAdSlotNative.TYPE_NATIVE_AD).single() as PddNativeAd).title)
        assertEquals(PddNativeExpressAd::class.java, load(GMAdSlotNative.TYPE_EXPRESS_AD).single().javaClass)
    }
}
