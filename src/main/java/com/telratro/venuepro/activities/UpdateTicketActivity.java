package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.R;
import com.telratro.venuepro.fragment.FragmentTicket;
import com.telratro.venuepro.fragment.FragmentTicketHistory;
import com.telratro.venuepro.model.apiDataModel.Tickets;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** One ticket of the lists (extra "selectedticket"): the ticket form to update it, and its history. */
public class UpdateTicketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_newui);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        Tickets ticket = getIntent().getParcelableExtra("selectedticket");
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Ticket"));
        tabs.addTab(tabs.newTab().setText("History"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentTicket().newInstance(ticket));
        fragments.add(FragmentTicketHistory.newInstance(ticket.getId(), ticket.getIssueType()));
        TicketNewListActivity.showTabs(this, tabs, (ViewPager) findViewById(R.id.viewpager), fragments);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
