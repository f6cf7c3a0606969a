/*
 * Loads the alert history once in onCreate through AlertsServices and shows it in a list. The
 * reply arrives in alertHistory, which builds the adapter. getContext supplies the activity to the
 * IAlertsHistory side.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.AlertHistoryAdapter;
import com.telratro.venuepro.api.AlertsServices;
import com.telratro.venuepro.model.apiDataModel.AlertHistory;
import com.telratro.venuepro.presenter.IAlertsHistory;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** The alerts sent to the signed-in user, opened from an alert's notification. */
public class NotificationAlertHsitoryActivity extends BaseActivity implements IAlertsHistory, View.OnClickListener {

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_history);
        findViewById(R.id.img_back).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerview_historylist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        new AlertsServices(this).getAlertsHistory(this, findViewById(R.id.avi));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Only img_back is given this listener, so every click here means back.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void alertHistory(ArrayList<AlertHistory> alertHistoryList) {
        // Builds a new adapter for each reply, replacing any earlier list instead of merging into
        // it.
        mRecyclerView.setAdapter(new AlertHistoryAdapter(this, alertHistoryList));
    }

    /**
     * Returns the activity itself as the context the IAlertsHistory interface asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
