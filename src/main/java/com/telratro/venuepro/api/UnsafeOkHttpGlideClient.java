/*
 * Makes Glide fetch GlideUrl images through ApiClient's OkHttpClient, so image loads share that
 * client's setup; @GlideModule lets Glide's annotation processor find this module.
 */
package com.telratro.venuepro.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class UnsafeOkHttpGlideClient extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient okHttpClient = ApiClient.getOkHttpClient();
        // replace swaps out Glide's default GlideUrl-to-InputStream loader instead of adding
        // another one next to it.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
