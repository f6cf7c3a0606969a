package com.telratro.venuepro.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telratro.venuepro.app.AppController;
import com.telratro.venuepro.app.MyPreference;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients. getHomeClient() talks to BASE_URL (the route-lookup host while a venue code is
 * verified); the others talk to the venue address saved by VenueLoginActivity, or BASE_URL while
 * none is saved.
 */
public class ApiClient {

    /**
     * Starts empty. Retrofit rejects a base URL that is empty or does not end in "/", so this must
     * hold one before getHomeClient is used.
     */
    public static String BASE_URL = "";

    /**
     * System property that points the app's fixed hosts (https://*.example: the route lookup, the
     * notification hub, the file host) at another server, given as scheme://host:port; unset in a
     * release.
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
        return build(BASE_URL);
    }

    public static Retrofit getClient() {
        return build(venueUrl());
    }

    public static Retrofit getClientMultipart() {
        return build(venueUrl());
    }

    /**
     * Synchronized, so that concurrent first calls build only one client. Every Retrofit instance
     * shares it and its connection pool.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Connect, read and write may each take up to two minutes before a call fails.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Runs for every request, including venue calls; fixedHost leaves
                            // those untouched.
                            return chain.proceed(fixedHost(chain.request()));
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    /** Sends a request for a fixed https://*.example/ host to the server the property names, if set. */
    private static Request fixedHost(Request request) {
        String target = System.getProperty(FIXED_HOST_PROPERTY);
        // An unset, empty or unparsable property (HttpUrl.parse gives null) leaves every request
        // as it is.
        HttpUrl to = TextUtils.isEmpty(target) ? null : HttpUrl.parse(target);
        if (to == null || !request.url().host().endsWith(".example")) {
            return request;
        }
        // Only scheme, host and port change; path and query are kept. A target without a port gets
        // its scheme's default, e.g. 443 for https.
        return request.newBuilder().url(request.url().newBuilder()
                .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }

    /** The saved venue address, which BASE_URL then holds too (App info shows it). */
    private static String venueUrl() {
        // While AppController.myAutoLogoutApp is null, no preference is read and BASE_URL is used
        // as it is.
        if (AppController.myAutoLogoutApp != null) {
            String saved = new MyPreference(AppController.myAutoLogoutApp).getIP_ADDRESS();
            if (!TextUtils.isEmpty(saved)) {
                // Overwriting BASE_URL means getHomeClient also uses the venue address from then
                // on.
                BASE_URL = saved;
            }
        }
        return BASE_URL;
    }

    private static Retrofit build(String baseUrl) {
        // A new Retrofit is built on every call; all of them share the one OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
