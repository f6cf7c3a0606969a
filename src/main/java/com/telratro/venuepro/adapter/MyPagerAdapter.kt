package com.telratro.venuepro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tab pages backed by the caller's fragment list. The list is kept by reference, so fragments added
 * after construction show up once notifyDataSetChanged is called.
 */
class MyPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Called only when the pager holds no fragment for this position yet, so replacing an entry
     * already shown has no effect.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
