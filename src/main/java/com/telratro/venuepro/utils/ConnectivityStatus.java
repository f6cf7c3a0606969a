package com.telratro.venuepro.utils;

import android.content.Context;

import com.telratro.venuepro.app.NetworkError;

/** Whether the device has a connected network. */
public class ConnectivityStatus {

    public static boolean isConnected(Context context) {
        // Asks NetworkError's shared instance each time; nothing is cached here.
        return NetworkError.getInstance(context).isOnline();
    }
}
