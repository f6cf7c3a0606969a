package com.telratro.venuepro.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.telratro.venuepro.app.AppController;

/**
 * Base of the signed-in screens: each touch restarts the auto-logout countdown of AppController's
 * lock manager, and showing a screen re-arms it after a logout.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ((AppController) getApplication()).touch();
    }

    @Override
    protected void onResume() {
        // Every resume clears the stopped state, so coming back to any signed-in screen re-arms
        // the countdown after a logout.
        super.onResume();
        ((AppController) getApplication()).setStopFalse();
    }
}
