/*
 * Shows short messages through three static helpers, with no state kept.
 */
package com.telratro.venuepro.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/** Short messages: toasts for service results and failures, snackbars on a screen's view. */
public class ToastBuilder {

    public static void build(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses LENGTH_LONG, so failure messages stay longer than build's.
     */
    public static void failure(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration is passed to Snackbar unchanged, so it takes Snackbar's length values.
     */
    public static void showSnackbar(View view, String message, int duration) {
        Snackbar.make(view, message, duration).show();
    }
}
