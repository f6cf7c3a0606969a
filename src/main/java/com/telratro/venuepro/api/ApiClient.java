package com.telratro.venuepro.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telratro.venuepro.app.AppController;
import com.telratro.venuepro.app.MyPreference;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients. getHomeClient() talks to BASE_URL (the route-lookup host while a venue code is
 * verified); the others talk to the venue address saved by VenueLoginActivity, or BASE_URL while
 * none is saved.
 */
public class ApiClient {

    public static String BASE_URL = "";

    /**
     * System property that points the app's fixed hosts (the route lookup, the notification hub)
     * at another server, given as scheme://host:port; unset in a release.
     */
    public static final String FIXED_HOST_PROPERTY = "venuepro.fixedHost";

    private static OkHttpClient okHttpClient;

    /** Callbacks run on the main thread, where the screens update their views. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getHomeClient() {
        return build(fixedHost(BASE_URL));
    }

    public static Retrofit getClient() {
        return build(venueUrl());
    }

    public static Retrofit getClientMultipart() {
        return build(venueUrl());
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .build();
        }
        return okHttpClient;
    }

    /** Replaces the scheme, host and port of a fixed https://*.example/ address when the property is set. */
    public static String fixedHost(String url) {
        String target = System.getProperty(FIXED_HOST_PROPERTY);
        if (TextUtils.isEmpty(target) || !url.matches("https://[^/]+\\.example/.*")) {
            return url;
        }
        return target + url.substring(url.indexOf('/', "https://".length()));
    }

    /** The saved venue address, which BASE_URL then holds too (App info shows it). */
    private static String venueUrl() {
        if (AppController.myAutoLogoutApp != null) {
            String saved = new MyPreference(AppController.myAutoLogoutApp).getIP_ADDRESS();
            if (!TextUtils.isEmpty(saved)) {
                BASE_URL = saved;
            }
        }
        return BASE_URL;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
