/*
 * Sends ad tracking pings and render reports over HTTP and keeps each one in an event store until
 * a send succeeds. The shared instance needs init first; until then the track, report, flush and
 * send methods log and return without doing anything. Each track method expands its links, adds a
 * ReportEvent to the store and hands the send to TaskExecutor. sendGetWithRetry or
 * sendPostWithRetry makes up to four attempts two seconds apart, and a true result removes the
 * event. flushPendingEvents later replays whatever is still stored, choosing GET or POST by event
 * type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.valdanor.exception.TraceException;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

public class ReportManager {

    private static final String TAG = "ReportManager";

    /** The render report URL, read when a report is sent. */
    private static String reportRenderUrl() {
        // The loopback default is used when the app.trackUrl system property is unset. The
        // property is read on each call, so a value set after init still applies to later sends
        // and flushes.
        return System.getProperty("app.trackUrl", "http://127.0.0.1:8080/s.gif");
    }

    /**
     * Sent as app_id in every render report.
     */
    String appId;
    /**
     * Created lazily by getInstance, and holds the Context passed to init for as long as the
     * instance lives.
     */
    @SuppressLint({"LINT_TYPE","StaticFieldLeak"})
    private static ReportManager instance;
    HttpTransport httpTransport;
    EventStore eventStore;
    /**
     * Set only by init. It is the gate checked at the top of every send, track and flush method,
     * including each timed retry.
     */
    boolean initialized = false;
    /**
     * Used for the network check and for the package name and version name in render reports.
     */
    private Context context;


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ReportManager() {
    }

    /**
     * Outcome of one tracking request chain.
     */
    interface ResultCallback<T> {
        /**
         * Nothing in this class calls this; the send methods report every outcome through
         * onSuccess.
         */
        void onFailure(Exception e);

        /**
         * Receives true after an HTTP 200, and false once the call with count 5 finds the attempts
         * used up.
         */
        void onSuccess(T result);
    }

    /**
     * 对url的请求进行重试 最多请求四次
     */
    final void sendGetWithRetry(String url, final int count,
                                final int timeoutMillis,
                                int httpPriority,
                                ResultCallback<Boolean> resultCallback) {

        // An uninitialized call, retries included, returns without invoking the callback, so the
        // caller hears nothing.
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }

        try{
            // count starts at 1, so counts 1 to 4 make real requests and a call with count 5 only
            // reports false. Example: four failures give attempts at roughly 0, 2, 4 and 6
            // seconds, then the false result near 8 seconds.
            if(count > 4){
                resultCallback.onSuccess(false);
                return;
            }
            // The first attempt runs on the caller's thread; every later one runs on a Timer
            // thread.
            HttpResponse response = httpTransport.get(url, httpPriority);
            // Any status other than 200, including other 2xx codes, is thrown and handled like a
            // network error, so it is retried.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new TraceException("trace exception status:" + response.getStatusCode());
            }
            resultCallback.onSuccess(true);
        }catch (Exception e){
            // Only the fourth failure goes to the exception tracker, so a chain that fails every
            // time logs once.
            if(count == 4){
                ExceptionTracker.getInstance().logHandledThrowable(e);
            }
            //延迟２S尝试请求第count + 1次请求
            final int newCount = count + 1;
            // Each retry gets a new Timer. Its task cancels the timer first, so the timer's thread
            // ends after this single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    sendGetWithRetry(url,newCount,timeoutMillis,httpPriority,resultCallback);
                }
            },2000);
            e.printStackTrace();

        }
    }


    /**
     * 对url的请求进行重试 最多请求四次
     */
    final void sendPostWithRetry(String url,byte[] body,final int count,
                                 final int timeoutMillis,
                                 final int httpPriority,
                                 ResultCallback<Boolean> resultCallback) {

        // Same gate, attempt counting, 200 check and two-second retry as sendGetWithRetry, but the
        // request posts body.
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }

        try{
            if(count > 4){
                resultCallback.onSuccess(false);
                return;
            }
            // The same body array is sent on every attempt, so it must not be changed while
            // retries are pending.
            HttpResponse response = httpTransport.post(url,body,httpPriority);
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new TraceException("trace exception status:" + response.getStatusCode());
            }
            resultCallback.onSuccess(true);
        }catch (Exception e){
            if(count == 4){
                ExceptionTracker.getInstance().logHandledThrowable(e);
            }
            //延迟２S尝试请求第count + 1次请求
            final int newCount = count + 1;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    sendPostWithRetry(url,body,newCount,timeoutMillis,httpPriority,resultCallback);
                }
            },2000);
            e.printStackTrace();

        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. init must
     * still be called on it before anything is sent.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }


    /**
     * Builds the __WIN_PRICE__ value as the SDK price key, a '!' and the encrypted decimal price.
     * For a win price of 150 that is the key, '!', then encrypt("150").
     */
    private String buildWinPrice(int winPrice) {
        return SdkConfig.getInstance().getPriceKey() + "!" + SdkConfig.getInstance().encrypt(String.valueOf(winPrice));
    }

    /**
     * 打点点击事件
     */
    public void trackClick(final AdInfo adInfo, final int width, final int height, final String priorityKey){
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }
        // The priority key is mapped to an HTTP priority once here, before any send is queued.
        final int httpPriority = IdMapper.getInstance().getId(priorityKey);
        final TrackingLinks trackingLinks = adInfo.getTrackingLinks();
        // Nothing is stored or sent when the ad has no tracking links or no click links.
        if(trackingLinks != null&&trackingLinks.getClickLinks() != null){
            final String impId = adInfo.getImpInfo().getImpId();
            for(int i = 0;i<trackingLinks.getClickLinks().size();i++) {
                // Captured so the callback can tell the first link from the rest; only the first
                // link's success is logged.
                final int currentIndex = i;
                String clickLink = trackingLinks.getClickLinks().get(i);
                // Width and height are filled in, and the four touch-coordinate placeholders
                // always get -999. Example: with width 640, "w=__WIDTH__&dx=__DOWN_X__" becomes
                // "w=640&dx=-999".
                final String trackUrl = clickLink.replace("__WIDTH__", String.valueOf(width))
                        .replace("__HEIGHT__", String.valueOf(height))
                        .replace("__DOWN_X__", String.valueOf(-999))
                        .replace("__DOWN_Y__", String.valueOf(-999))
                        .replace("__UP_X__", String.valueOf(-999))
                        .replace("__UP_Y__", String.valueOf(-999));
                // Type 1 marks a click. flushPendingEvents resends types 0, 1, 2 and 4 as GET and
                // type 3 as POST.
                final ReportEvent event = ReportEvent.create(impId, trackUrl, 1);
                // The event is stored before the send is queued, so a send that never succeeds
                // leaves it for flushPendingEvents.
                eventStore.add(event);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(trackUrl,1,2000,httpPriority,new ResultCallback<Boolean>() {
                            @Override
                            public void onFailure(Exception e) {

                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                if (success != null && success) {
                                    // Only a true result removes the event. A false result after
                                    // four failed attempts leaves it stored.
                                    eventStore.remove(event.getId());
                                    if(currentIndex == 0){
                                        Logger.d(TAG, "impId is: " + impId + " track click success");
                                    }
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * 上报摇一摇成功事件
     */
    public void trackShake(final AdInfo adInfo, final int width, final int height, final String priorityKey){
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }
        final int httpPriority = IdMapper.getInstance().getId(priorityKey);
        // A shake reuses the click link list and the same placeholder filling as trackClick; only
        // the event type and the log text differ.
        final TrackingLinks trackingLinks = adInfo.getTrackingLinks();
        if(trackingLinks != null&&trackingLinks.getClickLinks() != null){
            final String impId = adInfo.getImpInfo().getImpId();
            for(int i = 0;i<trackingLinks.getClickLinks().size();i++) {
                final int currentIndex = i;
                String clickLink = trackingLinks.getClickLinks().get(i);
                final String trackUrl = clickLink.replace("__WIDTH__", String.valueOf(width))
                        .replace("__HEIGHT__", String.valueOf(height))
                        .replace("__DOWN_X__", String.valueOf(-999))
                        .replace("__DOWN_Y__", String.valueOf(-999))
                        .replace("__UP_X__", String.valueOf(-999))
                        .replace("__UP_Y__", String.valueOf(-999));
                // Type 4 marks a shake. If its first send fails, flushPendingEvents resends it as GET.
                final ReportEvent event = ReportEvent.create(impId, trackUrl, 4);
                eventStore.add(event);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(trackUrl,1,2000,httpPriority,new ResultCallback<Boolean>() {
                            @Override
                            public void onFailure(Exception e) {

                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                if (success != null && success) {
                                    eventStore.remove(event.getId());
                                    if(currentIndex == 0){
                                        Logger.d(TAG, "impId is: " + impId + " track shake success");
                                    }
                                }
                            }
                        });
                    }
                });

            }
        }
    }


    /**
     * 打点展示事件
     */
    public void trackImpression(final AdInfo adInfo, final String priorityKey){
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }
        final int httpPriority = IdMapper.getInstance().getId(priorityKey);
        // impId is read before the sent check, so getImpInfo must return non-null even for an ad
        // whose impression was already sent.
        final String impId = adInfo.getImpInfo().getImpId();
        //一个imp只会打点一次展示事件
        if(adInfo.isImpressionSent()){
            return;
        }
        // The flag is set before the links are checked and before any send starts. A second call
        // returns early even when the first found no links or its sends failed.
        adInfo.setImpressionSent(true);
        final TrackingLinks trackingLinks = adInfo.getTrackingLinks();
        if(trackingLinks == null){
            return;
        }

        if(trackingLinks.getImpressionLinks() != null&&!trackingLinks.getImpressionLinks().isEmpty()){
            int winPrice = adInfo.getWinPrice();
            for (int i = 0;i<trackingLinks.getImpressionLinks().size() ;i++) {
                String impressionLink = trackingLinks.getImpressionLinks().get(i);
                // With a win price of 0 the __WIN_PRICE__ placeholder stays in the URL unchanged.
                if(winPrice != 0){
                    impressionLink = impressionLink.replace("__WIN_PRICE__", buildWinPrice(winPrice));
                }
                final String trackUrl = impressionLink;
                // Type 2 marks an impression, and each impression link gets its own stored event.
                final ReportEvent event = ReportEvent.create(impId,trackUrl, 2);
                eventStore.add(event);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(trackUrl,1,2000,httpPriority,new ResultCallback<Boolean>() {
                            @Override
                            public void onFailure(Exception e) {

                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                if (success != null && success) {
                                    eventStore.remove(event.getId());
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * 打点load事件
     */
    public void trackLoad(final AdInfo adInfo,
                          final String priorityKey){
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }
        final int httpPriority = IdMapper.getInstance().getId(priorityKey);

        // Unlike trackImpression there is no sent flag here, so each call queues every load link
        // again.
        final TrackingLinks trackingLinks = adInfo.getTrackingLinks();
        if(trackingLinks == null){
            return;
        }
        if(trackingLinks.getLoadLinks() != null&&!trackingLinks.getLoadLinks().isEmpty()){
            int winPrice = adInfo.getWinPrice();
            final String impId = adInfo.getImpInfo().getImpId();
            for (int i = 0;i<trackingLinks.getLoadLinks().size() ; i++) {
                String loadLink = trackingLinks.getLoadLinks().get(i);
                // Same win-price substitution as trackImpression, skipped when the price is 0.
                if(winPrice != 0){
                    loadLink = loadLink.replace("__WIN_PRICE__", buildWinPrice(winPrice));
                }
                final String trackUrl = loadLink;
                // Type 0 marks a load event.
                final ReportEvent event = ReportEvent.create(impId,trackUrl, 0);
                eventStore.add(event);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        sendGetWithRetry(trackUrl,1,2000,httpPriority,new ResultCallback<Boolean>() {
                            @Override
                            public void onFailure(Exception e) {

                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                if (success != null && success) {
                                    eventStore.remove(event.getId());
                                }
                            }
                        });
                    }
                });

            }
        }
    }


    public void reportRenderInfo(final String priorityKey,
                                  final String impId,RenderInfo renderInfo){

        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }

        // When there is no network, nothing is stored either, so this report is dropped instead of
        // being kept for flushPendingEvents.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // Builds a form-style body. request_id and report_time come from two separate clock reads,
        // so they can differ.
        StringBuilder sb = new StringBuilder();
        sb.append("sdk_version=3.3.5" + "&");
        sb.append("request_id=" + System.currentTimeMillis() + "&");
        sb.append("imp_id=" + impId + "&");
        sb.append("report_time=" + System.currentTimeMillis() + "&");

        sb.append("app_id=" + appId + "&");
        sb.append("app_bundle_id=" + context.getPackageName() + "&");
        sb.append("app_version=" + AppUtils.getVersionName(context) + "&");

        sb.append("os=android" + "&");
        sb.append("os_version=" + Build.VERSION.RELEASE + "&");
        // model is the last fixed field, so each optional field below adds its own leading '&'.
        sb.append("model=" + Build.MODEL);

        // A value of -1 leaves a field out. Example: render 1 with every other value -1 makes the
        // body end in "model=...&is_render=1".
        if(renderInfo.getRender() != -1){
            sb.append("&");
            sb.append("is_render=" + renderInfo.getRender());
        }

        if(renderInfo.getRenderTime() != -1){
            sb.append("&");
            sb.append("render_time=" + renderInfo.getRenderTime());
        }

        if(renderInfo.getLandingPageLoad() != -1){
            sb.append("&");
            sb.append("is_landing_page_load=" + renderInfo.getLandingPageLoad());
        }

        if(renderInfo.getLandingPageLoadTime() != -1){
            sb.append("&");
            sb.append("landing_page_load_time=" + renderInfo.getLandingPageLoadTime());
        }

        if(renderInfo.getDeeplinkLoad() != -1){
            sb.append("&");
            sb.append("is_deeplink_load=" + renderInfo.getDeeplinkLoad());
        }

        // The stored content is the POST body itself. A flush resends it to reportRenderUrl().
        final ReportEvent event = ReportEvent.create(impId, sb.toString(), 3);
        eventStore.add(event);

        // Encoded with the platform default charset; a flush re-encodes the stored string the same
        // way.
        final byte[] bytes = sb.toString().getBytes();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The priority key is mapped when the task runs, not when the report is made as in
                // the track methods.
                sendPostWithRetry(reportRenderUrl(),bytes,1,2000,IdMapper.getInstance().getId(priorityKey),new ResultCallback<Boolean>() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        if (success != null && success) {
                            eventStore.remove(event.getId());
                        }

                    }
                });
            }
        });
    }

    /**
     * 重新发送尚未上报成功的事件
     */
    public void flushPendingEvents() {
        if (!initialized) {
            Logger.d(TAG, "is not Init, just return");
            return;
        }
        // The whole replay runs as one task on TaskExecutor.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (final ReportEvent event : eventStore.getPendingEvents()) {
                    // Null entries returned by the store are skipped.
                    if (event == null){
                        continue;
                    }
                    // Types outside 0 to 4 match no case and stay in the store untouched.
                    switch (event.getType()){
                        case 0:
                        case 1:
                        case 2:
                        case 4:
                            // Every replay uses RequestPriority.HIGH, whatever priority the
                            // original send had. The stored content is the full tracking URL.
                            sendGetWithRetry(event.getContent(), 1,2000,RequestPriority.HIGH,new ResultCallback<Boolean>() {
                                @Override
                                public void onFailure(Exception e) {

                                }

                                @Override
                                public void onSuccess(Boolean success) {
                                    if (success != null && success) {
                                        eventStore.remove(event.getId());
                                    }
                                }
                            });
                            break;
                        case 3:

                            // Type 3 content is the stored form body, posted to the report URL
                            // current at flush time.
                            sendPostWithRetry(reportRenderUrl(),event.getContent().getBytes(),1,2000,RequestPriority.HIGH,new ResultCallback<Boolean>() {
                                @Override
                                public void onFailure(Exception e) {

                                }

                                @Override
                                public void onSuccess(Boolean success) {
                                    if (success != null && success) {
                                        eventStore.remove(event.getId());
                                    }
                                }
                            });
                            break;

                    }

                }
                // The first attempt of each send above runs inline, so flush runs after all first
                // attempts. Removals from retries scheduled on timers can happen after it.
                eventStore.flush();
            }
        });
    }




    /**
     * Builds the transport for appId and the event store, stores the context and appId, then sets
     * initialized last. Calling it again replaces the transport and the store.
     */
    public void init(Context context, String appId, String key) {
        this.httpTransport = HttpTransport.create(appId);
        this.eventStore = EventStore.create(context);
        this.context = context;
        this.appId = appId;
        initialized = true;
    }


}
