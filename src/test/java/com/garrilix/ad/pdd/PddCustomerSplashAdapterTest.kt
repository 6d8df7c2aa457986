/*
 * Checks that the splash adapter reports success for a slot id and, for an empty slot id, a
 * failure with the load-fail code and its reason. setUp initialises AppContext and ULinkSdk with
 * the test application before each test. load records each answer as a string in the results list
 * and pumps the main looper for up to ten seconds.
 */
package com.garrilix.ad.pdd

import android.os.Looper
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter
import com.garrilix.common.app.AppContext
import com.valdanor.amiibo.ULinkSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdErrorCode

@RunWith(RobolectricTestRunner::class)
class PddCustomerSplashAdapterTest {
    /**
     * JUnit 4 makes a new instance for each test, so each test starts with an empty list.
     */
    private val results = mutableListOf<String>()

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        ULinkSdk.init(RuntimeEnvironment.getApplication(), "app1", "key", true)
    }

    // Plays the mediation layer: loads the slot and waits for the adapter's answer.
    private fun load(slotId: String) {
        val adapter = PddCustomerSplashAdapter()
        adapter.setLoadReceiver(object : GMCustomSplashAdapter.LoadReceiver {
            override fun onLoadSuccess() {
                results.add("success")
            }

            override fun onLoadFail(error: GMCustomAdError) {
                results.add("fail ${error.code} ${error.message}")
            }
        })
        // The second argument, the slot, is null here; only the service config's slot id varies
        // between tests.
        adapter.load(RuntimeEnvironment.getApplication(), null, GMCustomServiceConfig(slotId))
        val end = System.nanoTime() + 10_000_000_000L
        while (results.isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun answersLoadSuccessForASlot() {
        load("slot1")
        // Comparing with a one-element list also checks that exactly one answer came.
        assertEquals(listOf("success"), results)
    }

    @Test
    fun answersLoadFailureWithItsCodeWhenNoAdComes() {
        load("")
        // The expected text joins the error code and message the same way the receiver writes
        // them.
        assertEquals(listOf("fail ${AdErrorCode.LOAD_FAIL} slot id is empty"), results)
    }
}
