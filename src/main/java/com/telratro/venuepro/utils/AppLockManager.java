/*
 * A single shared instance holds the last touch time and a stop flag; the background thread
 * compares the idle time with the timeout and triggers logout on the main thread.
 */
package com.telratro.venuepro.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telratro.venuepro.app.AppController;
import com.telratro.venuepro.app.MyPreference;

/**
 * Auto-logout after inactivity. The wait thread checks once a second; when no touch has been seen
 * for LOCK_TIMEOUT_MS while a user is signed in, it stops itself and sends the app to the login
 * screen. A signed-in screen re-arms it (AppController.setStopFalse) and reports touches
 * (AppController.touch).
 */
public class AppLockManager {

    /**
     * 15 × 60 × 1000 = 900,000 ms; the long suffix keeps the product a long.
     */
    public static final long LOCK_TIMEOUT_MS = 15 * 60 * 1000L;

    private static final AppLockManager instance = new AppLockManager();

    private volatile Application application;
    /**
     * elapsedRealtime keeps counting in sleep and ignores wall-clock changes, so setting the
     * device time neither triggers nor delays the logout.
     */
    private volatile long lastTouch = SystemClock.elapsedRealtime();
    private volatile boolean stop;
    private Thread waitThread;

    public static AppLockManager getInstance() {
        return instance;
    }

    public void enableDefaultAppLockIfAvailable(Application application) {
        this.application = application;
        updateTouch();
    }

    public synchronized void startWaitThread(AppController app) {
        application = app;
        // At most one live thread runs; while stop is true nothing starts, so setStopFalse must
        // come first.
        if (stop || (waitThread != null && waitThread.isAlive())) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        waitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stop) {
                    final Application app = application;
                    if (SystemClock.elapsedRealtime() - lastTouch >= LOCK_TIMEOUT_MS
                            && new MyPreference(app).getToken() != null) {
                        // Set before posting so the loop ends and later starts stay blocked until
                        // setStopFalse.
                        stop = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                new MyPreference(app).logoutUserInBackgroundOrForeground(app);
                            }
                        });
                        return;
                    }
                    try {
                        // Checking once a second means the logout can come up to a second late.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "AppLockManager");
        // A daemon thread does not keep the process alive.
        waitThread.setDaemon(true);
        waitThread.start();
    }

    public void updateTouch() {
        lastTouch = SystemClock.elapsedRealtime();
    }

    public void setStopTrue() {
        stop = true;
    }

    public void setStopFalse() {
        stop = false;
        updateTouch();
    }
}
