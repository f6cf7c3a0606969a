/*
 * Shows seven tabs over a ViewPager, one fragment page per tab. onCreate binds the views and
 * builds the adapter, then attaches the back-button and tab listeners, then adds tabs and
 * fragments in pairs so that a tab's position always equals its page index. Tapping a tab moves
 * the pager through onTabSelected, and swiping moves the tab strip through
 * TabLayoutOnPageChangeListener.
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
import com.telratro.venuepro.fragment.FragmentAllTaskList
import com.telratro.venuepro.fragment.FragmentAssignedByMe
import com.telratro.venuepro.fragment.FragmentClosedTaskList
import com.telratro.venuepro.fragment.FragmentMyServiceList
import com.telratro.venuepro.fragment.FragmentMyStockList
import com.telratro.venuepro.fragment.FragmentMyTodolist
import com.telratro.venuepro.fragment.FragmentServiceList
import com.google.android.material.tabs.TabLayout

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class TodoListActivity : AppCompatActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private val mFragmentList = ArrayList<Fragment>()
    private var mPagerAdapter: MyPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo_list)

        initObjects()
        // initObjects must run first, because both later calls dereference mTabLayout with !!.
        iniCallbacks()
        initTabs()
    }

    private fun initObjects() {
        mTabLayout = findViewById(R.id.tabs)
        mViewPager = findViewById(R.id.my_viewPager)
        // The list is still empty at this point. initTabs fills it and calls notifyDataSetChanged
        // before the pager receives the adapter.
        mPagerAdapter = MyPagerAdapter(supportFragmentManager, mFragmentList)

    }

    private fun initTabs(){
        // Each tab is followed by its fragment. Moving only one half of a pair puts every later
        // page under the wrong tab.
        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("All Tasks"))
        mFragmentList.add(FragmentAllTaskList())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("My Tasks"))
        mFragmentList.add(FragmentMyTodolist())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Assigned By Me"))
        mFragmentList.add(FragmentAssignedByMe())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Closed Tasks"))
        mFragmentList.add(FragmentClosedTaskList())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Tickets"))
        mFragmentList.add(FragmentMyServiceList())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Stocks"))
        mFragmentList.add(FragmentMyStockList())

        mTabLayout!!.addTab(mTabLayout!!.newTab().setText("Services"))
        mFragmentList.add(FragmentServiceList())

        mPagerAdapter!!.notifyDataSetChanged()
        mViewPager!!.adapter = mPagerAdapter
        // Of the seven pages, those within five positions of the current one stay alive. From the
        // first tab, the last page is six away and may be destroyed.
        mViewPager!!.offscreenPageLimit = 5
        mViewPager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mTabLayout))

        // Runs after every addTab, since it only restyles tab views that already exist.
        setTabsFont()
    }



    override fun attachBaseContext(newBase: Context) {
        // Lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    private fun iniCallbacks() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        mTabLayout!!.addOnTabSelectedListener(this)
    }

    override fun onClick(p0: View?) {
        if(p0!!.id == R.id.img_back){
            onBackPressed()
        }

    }

    override fun onTabSelected(p0: TabLayout.Tab?) {
        // Position works as the page index because initTabs adds tabs and fragments in pairs.
        mViewPager!!.currentItem = p0!!.position
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }

    // Walks the TabLayout's internal tab views to restyle their labels
    private fun setTabsFont() {
        // Assumes child 0 is the strip holding one ViewGroup per tab, with each label as a direct
        // TextView child of it.
        val vg = mTabLayout!!.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                // Loads the font asset again for each label, applies it bold and turns off
                // all-caps so the titles keep their written case.
                if (tabViewChild is TextView) {
                    (tabViewChild as TextView).setTypeface(Typeface.createFromAsset(applicationContext.assets,
                        "fonts/source-sans-pro.regular.ttf"), Typeface.BOLD)
                    (tabViewChild as TextView).isAllCaps = false

                }
            }
        }
    }

}
