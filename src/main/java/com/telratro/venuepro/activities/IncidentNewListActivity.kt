/*
 * Shows incidents in two tabs, "My Incidents" and "All Incidents". Each tab's fragment gets the
 * same Type, history flag and creation coordinates from the launching intent. onCreate reads the
 * extras, finds the views, registers listeners and then builds the tabs. The selectedTab extra can
 * open the screen on the second tab. Tab taps move the pager through onTabSelected, and swipes
 * move the tabs through a page-change listener.
 */
package com.telratro.venuepro.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.telratro.venuepro.R
import com.telratro.venuepro.adapter.MyPagerAdapter
import com.telratro.venuepro.fragment.FragmentAllIncident
import com.telratro.venuepro.fragment.FragmentMyIncident
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class IncidentNewListActivity: AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * This is filled through a string template, so a missing "Type" extra becomes the text "null"
     * rather than a null reference, and the later Type!! calls cannot throw.
     */
    var Type: String?=null
    var selected=0
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mPagerAdapter: MyPagerAdapter? = null
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private var isHistory: Boolean = false
    /**
     * Defaults to 0.0, as does Createlong, when the launching intent has no coordinate.
     */
    private var CreateLat: Double = 0.0
    private var Createlong: Double = 0.0
    var selectedTab:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incident_newui)
        processBundle()
        initObjects()
        iniCallbacks()
        // initTabs runs after iniCallbacks, so the tab listener is already registered when
        // initTabs selects a tab.
        initTabs()

    }

    private fun processBundle() {
        val intent = intent
        Type="${intent.getStringExtra("Type")}"
        selectedTab= intent.getStringExtra("selectedTab")
        selected=intent.getIntExtra("selected",3)
        CreateLat=intent.getDoubleExtra("CreateLat",0.0)
        Createlong=intent.getDoubleExtra("CreateLong",0.0)
        Log.i("Mnhnhjjjjj",  Createlong.toString()+","+ CreateLat.toString())

        // When the extra is missing, this is false.
        isHistory = intent.getBooleanExtra("isHistory", false)
    }

    private fun initObjects() {
        mTabLayout = this.findViewById(R.id.tabs)
        mViewPager = this.findViewById(R.id.viewpager)
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)
    }

    private fun initTabs() {

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("My Incidents"))

        // The first tab and the first fragment are added together so that tab position 0 maps to
        // page 0.
        mFragmentList.add(FragmentMyIncident.newInstance(Type!!,isHistory,CreateLat,Createlong))


        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("All Incidents"))

        mFragmentList.add(FragmentAllIncident.newInstance(Type!!,isHistory,CreateLat,Createlong))


        mPagerAdapter!!.notifyDataSetChanged()
        mViewPager!!.adapter = mPagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        mViewPager!!.offscreenPageLimit = 2
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        setTabsFont()
        // A null or empty selectedTab leaves the default first tab in place.
        if (selectedTab!=null && selectedTab!!.isNotEmpty()){
         // "AllIncident" maps to index 1, and any other non-empty value maps to 0. For example,
         // "AllIncident" selects "All Incidents", and "Mine" selects "My Incidents".
         val   selected = if (selectedTab == "AllIncident") 1 else 0
         // When the tab changes, select() reaches onTabSelected through the listener registered
         // earlier, and that moves the pager to the same index.
         mTabLayout!!.getTabAt(selected)!!.select()

        }

    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun iniCallbacks() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        mTabLayout!!.addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_back -> onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // This relies on the tab order matching mFragmentList, so position 1 always shows
        // FragmentAllIncident.
        mViewPager!!.currentItem = tab!!.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    // Walks the tab strip's children to apply the asset font to each tab title.
    private fun setTabsFont() {
        // The cast assumes the TabLayout's first child holds one ViewGroup per tab. Each TextView
        // inside a tab gets the bold asset font and keeps mixed case.
        val vg = mTabLayout!!.getChildAt(0) as ViewGroup
        for (j in 0 until vg.childCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            for (i in 0 until vgTab.childCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(
                        Typeface.createFromAsset(applicationContext.assets,
                            "fonts/source-sans-pro.regular.ttf"
                        ), Typeface.BOLD)
                    tabViewChild.setAllCaps(false)
                }
            }
        }
    }

}
