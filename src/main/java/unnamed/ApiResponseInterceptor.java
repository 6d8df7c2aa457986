/*
 * Rewrites API response bodies: when a valid JSON reply holds a result object with both data and
 * server_token, the decrypted data replaces result. Reading the body uses it up, so a new body is
 * always built from the text that was read, whether the rewritten JSON or, on any failure, the raw
 * text.
 */
package unnamed;

import android.text.TextUtils;

import com.zzxy.httplibrary.ResponseChecker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Invalid responses and responses without a body skip all of this and return unchanged at
        // the end.
        if (ResponseChecker.isValid(response) && response.body() != null) {
            final String raw = response.body().string();
            try {
                final JSONObject jSONObject_result = new JSONObject(raw);
                // optString turns a nested object into its JSON text, which is parsed again below.
                // A value that is not JSON throws into the catch block.
                final String result = jSONObject_result.optString("result", "");
                if (!TextUtils.isEmpty(result)) {
                    final JSONObject resultJson = new JSONObject(result);
                    final String server_token = resultJson.optString(
                            "server_token",
                            ""
                    );
                    final String data = resultJson.optString("data", "");
                    if (!TextUtils.isEmpty(data)
                            && !TextUtils.isEmpty(server_token)) {
                        final String resultStr =
                                ResponseDecryptor.decrypt(data, server_token);
                        // An empty decryption result leaves the encrypted result in place.
                        if (!TextUtils.isEmpty(resultStr)) {
                            jSONObject_result.put("result", new JSONObject(resultStr));
                        }
                    }
                }
                // Even with nothing decrypted, the body is serialized again from the parsed JSON,
                // so its formatting can differ from the raw text.
                String strBody = jSONObject_result.toString();
                ResponseBody body = ResponseBody.create(response.body().contentType(), strBody);
                LogUtils2.info("RetrofitApiManager", "QdApiServer strBody" + strBody);
                return response.newBuilder()
                        .body(body)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils2.info("RetrofitApiManager", "phase raw data: failed =" + e.getMessage());
                // The body was read above, so the unchanged text goes on in a new one.
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), raw)).build();
            }
        }
        return response;
    }
}
