package com.telratro.venuepro.api;

import android.content.Context;
import android.util.Log;

import com.telratro.venuepro.R;
import com.telratro.venuepro.utils.ConnectivityStatus;
import com.telratro.venuepro.utils.ToastBuilder;

/**
 * Shared handler that turns a network failure into a toast.
 */
public class FailureHandler {

    public static void processFailure(Context context, Throwable throwable) {
        // When a connection exists, the raw error text is shown. Otherwise the user sees the
        // generic no-internet message, if a context is available.
        if (context != null && ConnectivityStatus.isConnected(context)) {
            ToastBuilder.failure(context, throwable.toString());
            Log.e("Failure error", throwable.toString());
        } else if (context != null) {
            ToastBuilder.failure(context, context.getString(R.string.error_internet));
        }
    }
}
