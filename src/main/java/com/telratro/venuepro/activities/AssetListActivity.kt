/*
 * Builds a three-tab screen in which tabs and pager pages are added in the same order, so tab
 * index i shows fragment i. Tapping a tab moves the pager and swiping moves the tabs, each through
 * its own listener. The intent chooses the starting tab.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.MyPagerAdapter
import com.telratro.venuepro.fragment.FragmentAssets
import com.telratro.venuepro.fragment.FragmentSubmittedAssets
import com.telratro.venuepro.fragment.FragmentYourAssets
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * The asset checklists: the user's assets, the submitted ones and all assets. The extra "fragmentselect" (1 = the first tab) picks the
 * tab to open on; the checklist submit comes back here with 2, the submitted list.
 */
class AssetListActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mPagerAdapter: MyPagerAdapter? = null
    private val mFragmentList: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incident_newui)
        mTabLayout = findViewById(R.id.tabs)
        mViewPager = findViewById(R.id.viewpager)
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // Registered before any tab is added, so the automatic selection of the first tab also
        // reaches onTabSelected.
        mTabLayout!!.addOnTabSelectedListener(this)
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Your Assets"))
        mFragmentList.add(FragmentYourAssets())
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Submitted"))
        mFragmentList.add(FragmentSubmittedAssets())
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("All Assets"))
        mFragmentList.add(FragmentAssets())

        mViewPager!!.adapter = mPagerAdapter
        // Keeps all three fragments alive off screen, so switching tabs does not rebuild their
        // views.
        mViewPager!!.offscreenPageLimit = mFragmentList.size
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // The extra counts from 1: the default 1 selects index 0, and 2 selects Submitted. An
        // out-of-range value finds no tab, so the first tab stays selected.
        mTabLayout!!.getTabAt(intent.getIntExtra("fragmentselect", 1) - 1)?.select()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onClick(v: View?) {
        // Only the back image has this listener, so other ids are ignored.
        if (v!!.id == R.id.img_back) onBackPressed()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        mViewPager!!.currentItem = tab!!.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
