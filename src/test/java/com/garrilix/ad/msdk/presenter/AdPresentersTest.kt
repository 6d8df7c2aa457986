/*
 * Robolectric tests for the rewarded video, interstitial, full-screen and feed ad presenters.
 * setUp gives the activity an internet-capable network and registers the test on the default
 * EventBus, so posted ContinueEvent and AdEvent objects land in events. waitFor drives the main
 * looper until a condition holds. Gold payouts are answered by TestServer's mock web server, and
 * reward tests reset the presenter singleton first.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.TestServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.AdCloseListener
import unnamed.AdConfig
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.GoldCallback

/** The next RewardSinglePresenter.get makes a new presenter, as on the app's first reward video. */
internal fun freshRewardPresenter() {
    // Reflection makes the Activity constructor callable. It then clears the holder's cached
    // instance and installs a creator that calls this constructor, so the next get builds a new
    // presenter.
    val constructor = RewardSinglePresenter::class.java.getDeclaredConstructor(Activity::class.java).apply { isAccessible = true }
    val holder = com.garrilix.common.utils.SingletonHolder::class.java
    holder.getDeclaredField("instance").apply { isAccessible = true }.set(RewardSinglePresenter, null)
    holder.getDeclaredField("creator").apply { isAccessible = true }.set(RewardSinglePresenter, { a: Activity -> constructor.newInstance(a) })
}

@RunWith(RobolectricTestRunner::class)
class AdPresentersTest {
    private lateinit var activity: Activity
    /**
     * Filled by the subscriber methods. Tests that expect one event call single(), which fails if
     * more than one arrives.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onContinue(event: ContinueEvent) {
        events.add(event)
    }

    @Subscribe
    fun onAd(event: AdEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        AppContext.init(RuntimeEnvironment.getApplication())
        AppConfig.setConfig(AppConfigBean())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Marks the active network as having internet. The no-network tests later clear the active
        // network info to reach the failure path.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // The default EventBus is process-wide, so unregistering stops this instance from
        // collecting events in later tests.
        EventBus.getDefault().unregister(this)
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is five seconds from now, in nanoseconds. When it passes the loop just
        // stops, and the assertion that follows reports the failure.
        val end = System.nanoTime() + 5_000_000_000L
        while (!condition() && System.nanoTime() < end) {
            // Each pass runs the pending main-looper work, then sleeps 10 ms so background threads
            // can progress and post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Records each callback as a word, so a test can compare the order of calls as a list.
     */
    private fun recorder(calls: MutableList<String>) = object : AdListener {
        override fun onAdShow() {
            calls.add("show")
        }

        override fun onAdClose() {
            calls.add("close")
        }

        override fun onAdFail() {
            calls.add("fail")
        }

        override fun onAdError() {
            calls.add("error")
        }
    }

    @Test
    fun rewardVideoPlaysOnTheFirstShowAndPaysThroughTheEventOfItsCallbackType() {
        // The presenter is made by this show, whose load starts while the presenter's own is in flight.
        freshRewardPresenter()
        // As the assertions below check, loadAd's first argument (7) becomes the event's code and
        // show's first argument (5000) becomes its type.
        AdPresenter.create(activity).apply {
            loadAd(7, "", "")
            setListener(null)
            show(5000, activity)
        }
        waitFor { events.isNotEmpty() }
        val event = events.single() as ContinueEvent
        assertEquals(5000, event.type)
        assertEquals(7, event.code)
    }

    @Test
    fun aDoubleRewardVideoHandsTheAddedGoldToItsCallback() {
        TestServer.connect()
        // Only /gold/add answers, with 20 gold; every other path gets 404.
        TestServer.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path == "/gold/add")
                MockResponse().setBody("""{"status":200,"msg":"","result":{"gold":20}}""") else MockResponse().setResponseCode(404)
        }
        freshRewardPresenter()
        var doubled: GoldBean? = null
        AdPresenter.create(activity).apply {
            loadAd(0, "t", "d")
            // With a GoldCallback as the listener, the 20 gold from the mocked response is
            // expected in doubled.
            setListener(object : GoldCallback {
                override fun onGoldSuccess(goldBean: GoldBean?, msg: String?) {
                    doubled = goldBean
                }
            })
            show(2000, activity)
        }
        waitFor { doubled != null }
        TestServer.settle()
        assertEquals(20, doubled?.gold)
    }

    @Test
    fun interstitialIsShownThenClosed() {
        val calls = mutableListOf<String>()
        InterFullSinglePresenter.getInstance(activity).show(1060, recorder(calls), activity)
        waitFor { "close" in calls }
        assertEquals(listOf("show", "close"), calls)
        // After close, the app-wide showing-ad flag must be cleared again.
        assertTrue(!AppContext.isShowingAd())
    }

    @Test
    fun interstitialWithoutNetworkGoesToTheFailurePath() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the full-screen presenter is expected to call fail and then
        // error, in that order.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val calls = mutableListOf<String>()
        FullScreenPresenter.getInstance(activity).showAd(1053, recorder(calls), activity)
        waitFor { "error" in calls }
        assertEquals(listOf("fail", "error"), calls)
    }

    @Test
    fun interstitialOfAdManagerTellsTheListenerSetAfterTheShow() {
        val calls = mutableListOf<String>()
        val manager = AdManager.getInstance(activity)
        manager.showInterstitial(activity, 1001)
        // The listener is set only after showInterstitial returns, yet both show and close are
        // expected on it. So the manager must read its listener when the callbacks fire.
        manager.setAdCloseListener(object : AdCloseListener {
            override fun onAdShow() {
                calls.add("show")
            }

            override fun onAdClose() {
                calls.add("close")
            }
        })
        waitFor { "close" in calls }
        assertEquals(listOf("show", "close"), calls)
    }

    @Test
    fun rewardVideoOfAdManagerPostsItsCode() {
        val manager = AdManager.getInstance(activity)
        // The video is shown only after its preload reports success. The posted AdEvent must carry
        // the code given to showRewardVideo.
        waitFor { RewardSingleNewPresenter.get(activity).isLoadSuccess() }
        manager.showRewardVideo(activity, 1052)
        waitFor { events.isNotEmpty() }
        assertEquals(1052, (events.single() as AdEvent).code)
    }

    @Test
    fun feedAdFillsTheContainerOrHidesIt() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdPresenter2.getInstance(activity).apply {
            setAdParams(false, "page", "")
            showBanner(activity, container)
        }
        waitFor { container.childCount > 0 }
        // The first child is expected to be a TextView whose text joins a fixed label with
        // AdConfig's feed id.
        assertEquals("广告 " + AdConfig.getFeedId(), (container.getChildAt(0) as TextView).text.toString())

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without a network, a fresh container is expected to be hidden with GONE instead of
        // filled.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val empty = FrameLayout(activity)
        AdPresenter2.getInstance(activity).showBanner(activity, empty)
        waitFor { empty.visibility == View.GONE }
        assertEquals(View.GONE, empty.visibility)
    }
}
