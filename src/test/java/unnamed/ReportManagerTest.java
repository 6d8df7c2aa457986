/*
 * Tests ReportManager's retrying GET and its pending event store against one MockWebServer shared
 * by every test in the class, started on the first setUp and named in app.trackUrl so tracking
 * posts reach its /s.gif. sendGetWithRetry reports true on the first 200 and false after four
 * failed tries. Load and render events whose sends keep failing stay in eventStore, and
 * flushPendingEvents sends them again and removes them once answered with 200. Each setUp drains
 * requests left by earlier tests and reinitializes the singleton manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garrilix.common.app.AppContext;
import com.google.gson.Gson;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    // One server for the class, where app.trackUrl points.
    private static MockWebServer server;

    private ReportManager manager;

    @Before
    public void setUp() throws Exception {
        // Static, so it is created once per class; tearDown shuts it down after the last test.
        if (server == null) {
            server = new MockWebServer();
            // Bound to loopback on any free port.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("app.trackUrl", server.url("/s.gif").toString());
        }
        // With zero wait, takeRequest returns null as soon as nothing is left, so each test reads
        // only its own requests.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // requests of the tests before
        }
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        manager = ReportManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "app1", "key");
    }

    @AfterClass
    public static void tearDown() throws IOException {
        server.shutdown();
    }

    private BlockingQueue<Boolean> sendGet(String path) {
        // Gets the Boolean from onSuccess on whatever thread delivers it; onFailure adds nothing,
        // so a poll then returns null after its timeout.
        BlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
        manager.sendGetWithRetry(server.url(path).toString(), 1, 2000, RequestPriority.HIGH,
                new ReportManager.ResultCallback<Boolean>() {
                    @Override
                    public void onFailure(Exception e) {
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        results.add(result);
                    }
                });
        return results;
    }

    @Test
    public void anyAnswerOtherThan200IsRetriedUntil200() throws Exception {
        // Counted from here, because the shared server's request count keeps growing across tests.
        int before = server.getRequestCount();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/elsewhere"));
        server.enqueue(new MockResponse().setResponseCode(200));

        // True arrives once a 200 comes back, here on the third request.
        assertEquals(Boolean.TRUE, sendGet("/track").poll(10, TimeUnit.SECONDS));
        assertEquals(3, server.getRequestCount() - before);
    }

    @Test
    public void chainGivesUpWithFalseAfterFourTries() throws Exception {
        int before = server.getRequestCount();
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }

        // False after exactly four requests; the 12 s poll leaves room for the waits between
        // tries.
        assertEquals(Boolean.FALSE, sendGet("/track").poll(12, TimeUnit.SECONDS));
        assertEquals(4, server.getRequestCount() - before);
    }

    @Test
    public void unconfirmedEventsStayPendingAndAreResentByFlush() throws Exception {
        // Ad info with impression id imp1 and a single load link pointing at the test server.
        AdInfo adInfo = new Gson().fromJson("{\"impInfo\":{\"impId\":\"imp1\"},\"trackingLinks\":{\"loadLinks\":[\""
                + server.url("/load") + "\"]}}", AdInfo.class);
        RenderInfo renderInfo = new RenderInfo();
        // Status 1 is what later shows up as is_render=1 in the resent post.
        renderInfo.setStatus(1);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The active network is given NET_CAPABILITY_INTERNET before any event is sent.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Eight 500s: four failing tries each for the load GET and the render POST.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        manager.trackLoad(adInfo, "slot1");
        manager.reportRenderInfo("slot1", "imp1", renderInfo);
        for (int i = 0; i < 8; i++) {
            assertNotNull(server.takeRequest(12, TimeUnit.SECONDS));
        }
        Thread.sleep(2500); // the fifth round of each chain sends nothing and reports false
        // Both events are still pending after their chains gave up.
        assertEquals(2, manager.eventStore.getPendingEvents().size());

        // One 200 for each pending event.
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(200));
        manager.flushPendingEvents();
        // Keyed by method and path, since the two resends can arrive in either order.
        Map<String, RecordedRequest> resent = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            resent.put(request.getMethod() + " " + request.getPath(), request);
        }
        assertTrue(resent.containsKey("GET /load"));
        String body = resent.get("POST /s.gif").getBody().readUtf8();
        // The render post is form-encoded with imp_id=imp1 and ends with is_render=1.
        assertTrue(body, body.contains("imp_id=imp1&") && body.endsWith("&is_render=1"));
        // Waits up to 5 s for the confirmed events to leave the store.
        for (int i = 0; i < 50 && !manager.eventStore.getPendingEvents().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(manager.eventStore.getPendingEvents().isEmpty());
    }
}
