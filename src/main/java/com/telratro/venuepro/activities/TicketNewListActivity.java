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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The facilities tickets ("Facilities" on the dashboard and the menus): Active, My Tickets, Created
 * By Me and Closed tabs, each filtering and listing tickets itself. All four stay alive, since a
 * list's rows reach their tab's refresh layout.
 */
public class TicketNewListActivity extends AppCompatActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_newui);
        mTabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        addTab("Active", new FragmentActiveTickets());
        addTab("My Tickets", new FragmentMyTickets());
        addTab("Created By Me", new FragmentCreatedTickets());
        addTab("Closed", new FragmentClosedTickets());
        showTabs(this, mTabLayout, mViewPager, mFragmentList);
    }

    private void addTab(String title, Fragment fragment) {
        mTabLayout.addTab(mTabLayout.newTab().setText(title));
        mFragmentList.add(fragment);
    }

    /** Pages the tabs' fragments, all kept alive, and keeps the tabs and the pager in step. */
    static void showTabs(AppCompatActivity activity, TabLayout tabs, ViewPager pager, ArrayList<Fragment> fragments) {
        pager.setAdapter(new MyPagerAdapter(activity.getSupportFragmentManager(), fragments));
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
