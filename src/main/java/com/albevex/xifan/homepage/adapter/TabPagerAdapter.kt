/*
 * The home page's pager has two fixed pages: position 0 is HomeTabFragment under 推荐, and every
 * other position is DictFragment under 词典.
 */
package com.albevex.xifan.homepage.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.albevex.xifan.dict.DictFragment
import com.albevex.xifan.homepage.tabs.HomeTabFragment

/**
 * The home page's two pages: 推荐 and 词典.
 */
class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    /**
     * Builds a new fragment on each call; FragmentStateAdapter decides when to call it.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) HomeTabFragment() else DictFragment()

    /**
     * Uses the same position rule as createFragment, so a tab's title always matches its page.
     */
    fun getTabTitle(position: Int) = if (position == 0) "推荐" else "词典"
}
