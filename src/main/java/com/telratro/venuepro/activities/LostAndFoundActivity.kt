/*
 * Hosts a three-tab screen (Lost, Found, Returned) where each tab pages to its own fragment
 * through a ViewPager. onCreate runs initObjects, iniCallbacks and initTabs in that order: views
 * and the adapter must exist before listeners are attached, and the adapter receives the fragment
 * list before initTabs fills it. Tab taps move the pager through onTabSelected, and pager swipes
 * move the tab strip through a TabLayoutOnPageChangeListener, so the two stay in step both ways.
 * The base context is wrapped with ViewPump, and tab titles get a bundled font.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.MyPagerAdapter
import com.telratro.venuepro.fragment.FragmentFoundItem
import com.telratro.venuepro.fragment.FragmentLostItem
import com.telratro.venuepro.fragment.FragmentReturnItem
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.ArrayList

class LostAndFoundActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Passed to MyPagerAdapter and filled in initTabs; each tab must be added in the same order as
     * its fragment, since onTabSelected uses the tab position as the pager page.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private lateinit var mTabLayout              : TabLayout
    private lateinit var mViewPager              : ViewPager
    private lateinit var mPagerAdapter           : MyPagerAdapter

    // ONCREATE :-
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lost_and_found)

        initObjects()
        iniCallbacks()
        initTabs()
    }

    // INIT OBJECT :-
    private fun initObjects()
    {
        mTabLayout      = findViewById(R.id.tabs)
        mViewPager      = findViewById(R.id.viewpager)
        // Receives mFragmentList while it is still empty; the fragments are added later in
        // initTabs.
        mPagerAdapter   = MyPagerAdapter(supportFragmentManager,mFragmentList)

    }

    // TABS :-
    private fun initTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText("Lost"))
        mFragmentList.add(FragmentLostItem.newInstance(true))

        mTabLayout.addTab(mTabLayout.newTab().setText("Found"))
        mFragmentList.add(FragmentFoundItem.newInstance(false))

        mTabLayout.addTab(mTabLayout.newTab().setText("Returned"))
        mFragmentList.add(FragmentReturnItem.newInstance(false))

        // Notified only after all three fragments are in the list, and before the adapter is set
        // on the pager.
        mPagerAdapter.notifyDataSetChanged()
        mViewPager.adapter = mPagerAdapter
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown, so
        // switching tabs does not recreate them.
        mViewPager.offscreenPageLimit = 2
        mViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))

        // Must run after the tabs are added, because setTabsFont walks the tab views that addTab
        // creates.
        setTabsFont()
    }

    // CONTEXT :-
    override fun attachBaseContext(newBase: Context) {
        // ViewPump wraps the base context so that its inflation interceptors apply to this
        // activity's layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // INI CALLBACKS :-
    private fun iniCallbacks() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        mTabLayout.addOnTabSelectedListener(this)
    }

    // ON CLICK :-
    override fun onClick(v: View?) {
        when(v!!.id)
        {
            R.id.img_back -> {
                onBackPressed()
            }
        }
    }

    // TABS SELECTED :-
    override fun onTabSelected(p0: TabLayout.Tab?) {
        mViewPager.currentItem = p0!!.position
    }

    // UNSELECT :-
    override fun onTabUnselected(p0: TabLayout.Tab?) {

    }

    // RE SELECT :-
    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    // FONT :-
    private fun setTabsFont() {
        // Assumes the TabLayout's first child is the strip holding one ViewGroup per tab, whose
        // TextView children show the titles.
        val vg = mTabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until vg.childCount) {
            val vgTab = vg.getChildAt(i) as ViewGroup
            for (j in 0 until vgTab.childCount) {
                val tabViewChild = vgTab.getChildAt(j)
                if (tabViewChild is TextView) {
                    // A new Typeface is loaded from the asset for each title TextView and applied
                    // with bold style.
                    tabViewChild.setTypeface(Typeface.createFromAsset(applicationContext.getAssets(), "fonts/source-sans-pro.regular.ttf"), Typeface.BOLD)
                    tabViewChild.isAllCaps = false
                }
            }
        }
    }
}
