/*
 * Sets up process-wide state when the application starts. It keeps a static reference to this
 * Application, turns on the AppLockManager default lock and starts its wait thread, and installs a
 * ViewPump interceptor so inflated views get a default font. touch, setStopTrue and setStopFalse
 * pass straight to the AppLockManager singleton, and setStopFalse also restarts the wait thread.
 */
package com.telratro.venuepro.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.telratro.venuepro.utils.AppLockManager;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class AppController extends Application {

    public static AppController myAutoLogoutApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the lock calls, so the value handed to startWaitThread is already
        // non-null.
        myAutoLogoutApp = this;

        AppLockManager.getInstance().enableDefaultAppLockIfAvailable(this);
        AppLockManager.getInstance().startWaitThread(myAutoLogoutApp);

        // Lets start the ViewPump here.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/source-sans-pro.regular.ttf")
                                .build()))
                .build());
    }

    public void touch() {
        AppLockManager.getInstance().updateTouch();
    }
    public void setStopTrue() {
        AppLockManager.getInstance().setStopTrue();
    }
    public void setStopFalse() {
        AppLockManager.getInstance().setStopFalse();
        // The thread is started again right after the stop flag is cleared.
        AppLockManager.getInstance().startWaitThread(myAutoLogoutApp);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so MultiDex has a base context to work with.
        MultiDex.install(this);
    }
}
