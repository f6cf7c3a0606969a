/*
 * Shows four PEAP lists as ViewPager pages under a TabLayout, with tabs and fragments added in the
 * same order so that a tab's position equals its page index. A tab tap moves the pager through
 * onTabSelected, and a swipe moves the tab through TabLayoutOnPageChangeListener. The intent's
 * 1-based "fragmentselect" picks the opening tab.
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
import com.telratro.venuepro.fragment.FragmentNonCompliancePeaps
import com.telratro.venuepro.fragment.FragmentNonSubmittedPeaps
import com.telratro.venuepro.fragment.FragmentSubmittedPeaps
import com.telratro.venuepro.fragment.FragmentYourPeaps
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * The PEAP checklists of the chosen event in four tabs; the intent's "fragmentselect" opens on a
 * tab, 1 for Your Peaps (the menus) and 2 for Submitted (after a submission).
 */
class PeapsListActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mPagerAdapter: MyPagerAdapter? = null
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * 1-based tab number; it stays 1 (Your Peaps) when the extra is absent.
     */
    private var fragmentselect = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_peaps_list)
        fragmentselect = intent.getIntExtra("fragmentselect", 1)
        mTabLayout = findViewById(R.id.tabs)
        mViewPager = findViewById(R.id.viewpager)
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        mTabLayout!!.addOnTabSelectedListener(this)
        initTabs()
    }

    /**
     * Each addTab is paired with the fragment at the same index; changing one order without the
     * other would put a tab over the wrong list.
     */
    private fun initTabs() {
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Your Peaps"))
        mFragmentList.add(FragmentYourPeaps())
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Submitted"))
        mFragmentList.add(FragmentSubmittedPeaps())
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Non Submitted"))
        mFragmentList.add(FragmentNonSubmittedPeaps())
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Non Compliance"))
        mFragmentList.add(FragmentNonCompliancePeaps())

        mPagerAdapter!!.notifyDataSetChanged()
        mViewPager!!.adapter = mPagerAdapter
        // Keeps all four lists alive so switching tabs does not reload them.
        mViewPager!!.offscreenPageLimit = 3
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // Only values 1 to 4 select a tab. For example, 2 selects index 1, Submitted, while 0 or 5
        // keep the tab TabLayout selected on the first addTab.
        if (fragmentselect in 1..mFragmentList.size) {
            mTabLayout!!.getTabAt(fragmentselect - 1)!!.select()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The back arrow behaves like the system back key.
            R.id.img_back -> onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tab's position maps straight to the page index.
        mViewPager!!.currentItem = tab!!.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
