/*
 * Hosts a tab layout over a ViewPager of collection lists, with tab titles taken from
 * CollectionPagerAdapter. Selecting or reselecting tab 0 or 1 asks the adapter's createFragment
 * for that position and calls refreshCollections on the result. Every onResume switches back to
 * tab 0 and refreshes it the same way.
 */
package com.albevex.xifan.performance

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.databinding.FragmentClassBinding
import com.albevex.xifan.performance.adapter.CollectionPagerAdapter

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {
    /**
     * Set in initView and read again in onResume, so if onResume ran first the lateinit access
     * would throw.
     */
    private lateinit var collectionPagerAdapter: CollectionPagerAdapter

    override fun initView() {
        collectionPagerAdapter = CollectionPagerAdapter(this)

        binding.viewPager.adapter = collectionPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = collectionPagerAdapter.getTabTitle(position)
        }.attach()

        binding.viewPager.setCurrentItem(0)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The casts assume position 0 is a ComicCollectionFragment and position 1 is a
                    // DictCollectionFragment; a mismatch throws ClassCastException, and any other
                    // position does nothing.
                    when (it.position) {
                        0 -> {
                            val comicFragment = collectionPagerAdapter.createFragment(0) as ComicCollectionFragment
                            comicFragment.refreshCollections()
                        }
                        1 -> {
                            val dictFragment = collectionPagerAdapter.createFragment(1) as DictCollectionFragment
                            dictFragment.refreshCollections()
                        }
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselecting refreshes the current tab again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabSelected(tab)
            }
        })
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        binding.viewPager.setCurrentItem(0)
        val comicFragment = collectionPagerAdapter.createFragment(0) as ComicCollectionFragment
        comicFragment.refreshCollections()
    }
}
