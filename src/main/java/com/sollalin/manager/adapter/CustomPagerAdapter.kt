/*
 * Supplies a fixed fragment list to a view pager, and only the page on screen is resumed.
 */
package com.sollalin.manager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CustomPagerAdapter(fragmentManager: FragmentManager, private val fragmentList:ArrayList<Fragment>) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var list = ArrayList<Fragment>()

    override fun getCount(): Int = fragmentList.size;

    /**
     * The pager asks only for positions below getCount(), which keeps this index inside
     * fragmentList.
     */
    override fun getItem(position: Int): Fragment = fragmentList[position]
}
