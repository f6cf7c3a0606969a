package com.telratro.venuepro.callbacks;

import android.os.Handler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Re-triggers the scanner's autofocus every two seconds while started. The scanner only focuses
 * when its autofocus state changes, so it is switched off and on again.
 */
public class FocusHandler {

    private static final long FOCUS_INTERVAL_MS = 2000;

    private final Handler handler;
    private final ZXingScannerView scannerView;
    /**
     * Stops start() from posting a second loop and ends a run that was already posted before
     * stop().
     */
    private boolean running = false;

    private final Runnable refocus = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (scannerView != null) {
                scannerView.setAutoFocus(false);
                scannerView.setAutoFocus(true);
            }
            // Reposts itself, so focus is retriggered every FOCUS_INTERVAL_MS until stop().
            handler.postDelayed(this, FOCUS_INTERVAL_MS);
        }
    };

    public FocusHandler(Handler handler, ZXingScannerView scannerView) {
        this.handler = handler;
        this.scannerView = scannerView;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(refocus, FOCUS_INTERVAL_MS);
        }
    }

    /**
     * After stop(), start() begins a fresh loop with a full two-second delay.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(refocus);
    }
}
