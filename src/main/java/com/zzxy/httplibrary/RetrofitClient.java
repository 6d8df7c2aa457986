package com.zzxy.httplibrary;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiResponseInterceptor;

/**
 * One Retrofit for the whole app. The server address is a setting: the system property
 * app.baseUrl, read once when the client is first built, defaulting to this machine.
 */
public class RetrofitClient {

    public static final String BASE_URL_PROPERTY = "app.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                // Rewrites an encrypted result before Gson reads the body
                .addInterceptor(new ApiResponseInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                // Callbacks run on the main thread, as Retrofit runs them on a device; on a plain
                // JVM (the tests' host) it would run them on OkHttp's threads.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
