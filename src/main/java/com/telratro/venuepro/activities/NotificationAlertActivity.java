/*
 * Shows three recipient tabs, each backed by a fragment in a pager. A page listener moves the tab
 * when the user swipes, and onTabSelected moves the page when a tab is tapped, so the two stay in
 * step. The optional "Type" extra picks the starting tab. After the tabs are built, their titles
 * are restyled by walking the TabLayout's child views.
 */
package com.telratro.venuepro.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.MyPagerAdapter;
import com.telratro.venuepro.fragment.FragmentAlertsDepartment;
import com.telratro.venuepro.fragment.FragmentAlertsSection;
import com.telratro.venuepro.fragment.FragmentAlertsTeam;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Alert recipients in three tabs: teams, locations and departments. A row's detail opens its
 * members (or floors), where the alert is composed; after sending, the "Type" extra (1 to 3)
 * reopens this screen on that tab.
 */
public class NotificationAlertActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Order must match the tabs: index i here is both page i and tab i. Adding a tab without its
     * fragment in the same place would put content under the wrong titles.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_alert);
        mTabLayout = findViewById(R.id.tabs);
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.img_back).setOnClickListener(this);
        initTabs();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText("Teams"));
        mFragmentList.add(new FragmentAlertsTeam());
        mTabLayout.addTab(mTabLayout.newTab().setText("Locations"));
        mFragmentList.add(new FragmentAlertsSection());
        mTabLayout.addTab(mTabLayout.newTab().setText("Departments"));
        mFragmentList.add(new FragmentAlertsDepartment());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // With three pages, a limit of 2 keeps the other two pages within range from any page, so
        // all three fragments stay created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // Pager to tab direction. The reverse direction goes through the listener on the next line
        // and onTabSelected.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(this);
        setTabsFont();
        // The extra is one-based: "2" selects getTabAt(1), Locations, and "3" selects Departments.
        // Without the extra, the first tab stays selected.
        String type = getIntent().getStringExtra("Type");
        if (type != null) {
            mTabLayout.getTabAt(Integer.parseInt(type) - 1).select();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Walks the TabLayout's first child, the strip holding the tab views, and gives every TextView
     * inside each tab the bundled font in bold with all-caps off. It reaches only tabs that exist,
     * so it runs after all three are added.
     */
    private void setTabsFont() {
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        for (int j = 0; j < vg.getChildCount(); j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            for (int i = 0; i < vgTab.getChildCount(); i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(),
                            "fonts/source-sans-pro.regular.ttf"), Typeface.BOLD);
                    ((TextView) tabViewChild).setAllCaps(false);
                }
            }
        }
    }
}
