package com.albevex.xifan.performance.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.albevex.xifan.performance.ComicCollectionFragment
import com.albevex.xifan.performance.DictCollectionFragment

/**
 * The two pages of 收藏: 漫画 and 词典. Each page's fragment is made once and kept, so a later
 * createFragment call gives the page that is on screen.
 */
class CollectionPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Each is made on its page's first createFragment call and then returned again.
     */
    private val comicCollectionFragment by lazy { ComicCollectionFragment() }
    private val dictCollectionFragment by lazy { DictCollectionFragment() }

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) comicCollectionFragment else dictCollectionFragment

    /**
     * Titles follow createFragment's positions; any position but 0 counts as 词典.
     */
    fun getTabTitle(position: Int) = if (position == 0) "漫画" else "词典"
}
