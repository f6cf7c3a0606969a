/*
 * Shows investigations in two tabs, "My Investigations" and "All Investigations". Each tab's
 * fragment is built from the intent's Type and creation coordinates. onCreate reads the extras,
 * finds the views, registers listeners and then builds the tabs. No extra chooses a starting tab,
 * so the screen always opens on the first one. Tab taps move the pager through onTabSelected, and
 * swipes move the tabs through a page-change listener.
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
import com.telratro.venuepro.fragment.FragmentAllInvestigation
import com.telratro.venuepro.fragment.FragmentMyInvestigation
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class InvestigationNewListActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener,
    View.OnClickListener {

    /**
     * This is set through a string template, so a missing extra gives the text "null" rather than
     * a null value, and Type!! in initTabs cannot throw.
     */
    var Type: String? = null
    var selected = 0
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mPagerAdapter: MyPagerAdapter? = null
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    private var isHistory: Boolean = false
    /**
     * The coordinates default to 0.0 when the intent does not supply them.
     */
    private var CreateLat: Double = 0.0
    private var Createlong: Double = 0.0
    var selectedTab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_investigation_new)
        processBundle()
        initObjects()
        iniCallbacks()
        initTabs()

    }

    private fun processBundle() {
        val intent = intent
        // This reads only Type and the coordinates; it does not read a history flag or a starting
        // tab.
        Type = "${intent.getStringExtra("Type")}"
        CreateLat = intent.getDoubleExtra("CreateLat", 0.0)
        Createlong = intent.getDoubleExtra("CreateLong", 0.0)
    }

    private fun initObjects() {
        mTabLayout = this.findViewById(R.id.tabs)
        mViewPager = this.findViewById(R.id.viewpager)
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)
    }

    private fun initTabs() {

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("My Investigations"))

        // Tab 0 and this fragment are added together, so tab position 0 shows the user's own
        // investigations.
        mFragmentList.add(
            FragmentMyInvestigation.newInstance(
                Type!!,
                CreateLat,
                Createlong
            )
        )


        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("All Investigations"))

        // This is the second page and matches the "All Investigations" tab at position 1.
        mFragmentList.add(FragmentAllInvestigation.newInstance(Type!!,CreateLat, Createlong))


        // The adapter learns about both fragments before the pager receives it.
        mPagerAdapter!!.notifyDataSetChanged()
        mViewPager!!.adapter = mPagerAdapter
        // With two pages, a limit of 2 keeps both fragments in memory while switching.
        mViewPager!!.offscreenPageLimit = 2
        // Swiping updates the selected tab, while onTabSelected does the reverse.
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))
        // This must follow the addTab calls, because it styles only tab views that already exist.
        setTabsFont()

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
        // The tab position is used directly as the page index, which depends on the tabs and
        // fragments being added in the same order.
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
                        Typeface.createFromAsset(
                            applicationContext.assets,
                            "fonts/source-sans-pro.regular.ttf"
                        ), Typeface.BOLD
                    )
                    tabViewChild.setAllCaps(false)
                }
            }
        }
    }

}
