package com.telratro.venuepro.utils;

import android.Manifest;
import android.os.Build;

/**
 * Permissions the photo and file pickers request. Camera comes first, because callers check only
 * the first grant result. Android 13 replaced the storage permissions with per-media ones.
 */
public class Permissions {

    public static String[] permissions() {
        // The READ_MEDIA_ permissions exist from API 33, where the storage pair no longer grants
        // media access. Below it, the older pair is asked for instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        }
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
