package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends tracking requests synchronously on the calling thread. Redirects are not followed, so a
 * 3xx answer comes back as it is. The priority travels with the request as its tag.
 */
public class HttpTransport {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    private HttpTransport() {
    }

    /**
     * One transport per init. The app id is not sent with the requests.
     */
    public static HttpTransport create(String appId) {
        return new HttpTransport();
    }

    public HttpResponse get(String url, int priority) throws IOException {
        return execute(new Request.Builder().url(url).tag(Integer.class, priority).build());
    }

    public HttpResponse post(String url, byte[] body, int priority) throws IOException {
        return execute(new Request.Builder().url(url).tag(Integer.class, priority).post(RequestBody.create(body, FORM)).build());
    }

    private HttpResponse execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            return new HttpResponse(response.code());
        }
    }
}
