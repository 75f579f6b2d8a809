/*
 * ViewPager2 adapter that serves a fixed list of existing fragments, one page per list entry;
 * setFragments swaps the list and refreshes the pager.
 */
package com.sollalin.manager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonViewPagerAdapter(
    private var fragments: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance already in the list rather than building a new fragment, so each
     * position always gets the same object.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    fun setFragments(newFragments: List<Fragment>) {
        this.fragments = newFragments
        // The page list is replaced, so every page is refreshed.
        notifyDataSetChanged()
    }


}
