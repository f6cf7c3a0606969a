package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.R;
import com.telratro.venuepro.fragment.FragmentTicket;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** A new facilities ticket: the ticket form with no ticket; saving it opens the ticket lists. */
public class CreateTicketNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_newui);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("New Ticket"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentTicket().newInstance(null));
        TicketNewListActivity.showTabs(this, tabs, (ViewPager) findViewById(R.id.viewpager), fragments);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
