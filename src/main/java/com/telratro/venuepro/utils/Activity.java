package com.telratro.venuepro.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the app's screens, with or without extras and with the back stack kept, cleared to the
 * target (CLEAR_TOP) or replaced by it (CLEAR_TASK).
 */
public class Activity {

    public static void launch(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void launchWithBundle(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    /**
     * CLEAR_TASK takes effect only with NEW_TASK. The old task's screens are finished, so Back
     * leaves the app.
     */
    public static void launchClearStack(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Without SINGLE_TOP, a target already in the stack is finished and recreated along with the
     * screens above it.
     */
    public static void launchClearTop(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void launchClearTopWithBundle(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(new Intent(context, cls).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
