/*
 * Shows a two-tab screen for one incident. Intent extras are copied into fields, and the same
 * values are passed to two fragments that become the pages of a ViewPager. onCreate calls
 * processBundle, initObjects, iniCallbacks and initTabs in that order, because each step relies on
 * what the one before it set up. Taps on a tab move the pager through onTabSelected, and swipes
 * move the tab strip through a page-change listener, so the two always match.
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
import com.telratro.venuepro.fragment.FragmentReportsForm
import com.telratro.venuepro.fragment.FragmentReportsForm1
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class FormsReportActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mPagerAdapter: MyPagerAdapter? = null
    private val mFragmentList: ArrayList<Fragment> = ArrayList()

    private var incidentname: String? = null
    private var age: String? = null
    private var createddate: String? = null
    private var zonename: String? = null
    private var floorname: String? = null
    private var seatnumber: String? = null
    /**
     * Stays null only when the intent carries no extras bundle at all.
     */
    private var Incidentid: Int? = null
    /**
     * The order matters: the fields must be filled before initTabs hands them to the fragments,
     * and the views must be found before iniCallbacks attaches listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forms_report)
        processBundle()
        initObjects()
        iniCallbacks()
        initTabs()
    }

    private fun processBundle() {
        val extras = intent.extras
        if (extras != null) {
            incidentname = extras.getString("IncidentName")

            age = extras.getString("Age")
            createddate = extras.getString("Createddate")
            zonename = extras.getString("zonename")
            floorname = extras.getString("floorname")
            seatnumber = extras.getString("seatnumber")
            // getInt returns 0, not null, when the "id" key is missing, so a bundle without an id
            // still passes 0 to both fragments.
            Incidentid = extras.getInt("id")
        }
    }

    private fun initObjects() {
        mTabLayout = this.findViewById(R.id.tabs)
        mViewPager = this.findViewById(R.id.viewpager)
        // The adapter is built while mFragmentList is still empty; the fragments are added in
        // initTabs, which then calls notifyDataSetChanged.
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)
    }

    private fun initTabs() {
        // Tabs and fragments are added in pairs and in the same order, because onTabSelected uses
        // a tab's position directly as the page index: tab 0 "Forms" shows the first fragment.
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Forms"))
        println("incidentid"+Incidentid)
        mFragmentList.add(
            FragmentReportsForm.newInstance(
                incidentname, age, createddate,
                zonename, floorname, seatnumber,
                Incidentid
            )
        )

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Submitted"))
        println("incidentid1"+Incidentid)
        mFragmentList.add(
            FragmentReportsForm1.newInstance(
                incidentname, age, createddate,
                zonename, floorname, seatnumber,
                Incidentid
            )
        )



        // The adapter is told about both fragments before it is attached to the pager, so the
        // pager starts with two pages.
        mPagerAdapter!!.notifyDataSetChanged()
        mViewPager!!.adapter = mPagerAdapter
        // A limit of 2 keeps both pages alive, since only one other page can be off-screen.
        // Switching tabs therefore does not destroy the other fragment.
        mViewPager!!.offscreenPageLimit = 2
        // This is the swipe-to-tab half of the sync. Together with onTabSelected, it keeps the
        // selected tab and the current page equal.
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // This must run after the tabs are added, because it styles only the tab views that
        // already exist.
        setTabsFont()
    }


    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept the views this activity inflates.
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
        // If position is 1, page 1 ("Submitted") is shown. The index is valid only because tabs
        // and fragments were added in matching order.
        mViewPager!!.currentItem = tab!!.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    // Walks the tab strip's children to apply the asset font to each tab title.
    private fun setTabsFont() {
        // The cast assumes the TabLayout's first child is the strip holding one ViewGroup per tab.
        // Every TextView found inside a tab gets the bold asset font and keeps mixed case.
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
