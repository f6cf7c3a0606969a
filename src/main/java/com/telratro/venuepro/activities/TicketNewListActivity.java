package com.telratro.venuepro.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.MyPagerAdapter;
import com.telratro.venuepro.fragment.FragmentActiveTickets;
import com.telratro.venuepro.fragment.FragmentClosedTickets;
import com.telratro.venuepro.fragment.FragmentCreatedTickets;
import com.telratro.venuepro.fragment.FragmentMyTickets;

import java.util.ArrayList;
import java.util.Arrays;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The facilities tickets ("Facilities" on the dashboard and the menus): Active, My Tickets, Created
 * By Me and Closed tabs, each filtering and listing tickets itself.
 */
public class TicketNewListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles and fragments pair by index, so the arrays must have the same length.
        showTabs(this, new String[]{"Active", "My Tickets", "Created By Me", "Closed"}, new Fragment[]{
                new FragmentActiveTickets(), new FragmentMyTickets(), new FragmentCreatedTickets(), new FragmentClosedTickets()});
    }

    /**
     * The ticket screens' content: the back arrow and one tab a fragment. All pages stay alive, since
     * a list's rows reach their tab's refresh layout.
     */
    static void showTabs(AppCompatActivity activity, String[] titles, Fragment[] fragments) {
        activity.setContentView(R.layout.activity_incident_newui);
        activity.findViewById(R.id.img_back).setOnClickListener(v -> activity.onBackPressed());
        // The layout must provide tabs, viewpager and img_back.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The array is copied into an ArrayList for the adapter.
        pager.setAdapter(new MyPagerAdapter(activity.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(fragments))));
        // A limit equal to the page count keeps every page alive.
        pager.setOffscreenPageLimit(fragments.length);
        // Both listeners are needed: swiping moves the tab, and tapping a tab moves the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
