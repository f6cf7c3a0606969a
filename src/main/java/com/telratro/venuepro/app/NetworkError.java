/*
 * Answers whether the device has a connected network through one shared instance. getInstance must
 * be called first, since it stores the application context that isOnline uses to reach the
 * connectivity service.
 */
package com.telratro.venuepro.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkError {
    public static Context context;
    private static NetworkError instance = new NetworkError();
    boolean connected = false;
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;

    public static NetworkError getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null)
                networkInfo = connectivityManager.getActiveNetworkInfo();
            // True only if an active network exists, is available and is connected; an exception
            // leaves the last stored result in place.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                connected = true;
            else
                connected = false;
            return connected;

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        }
        return connected;
    }

}
