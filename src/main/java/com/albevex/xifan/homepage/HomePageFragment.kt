package com.albevex.xifan.homepage

import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.databinding.FragmentHomepageBinding
import com.albevex.xifan.homepage.adapter.TabPagerAdapter

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    private lateinit var tabPagerAdapter: TabPagerAdapter

    override fun initView() {
        // The adapter is built on this fragment, so its pages live in its child manager and
        // follow its lifecycle.
        tabPagerAdapter = TabPagerAdapter(this)
        binding.viewPager.adapter = tabPagerAdapter

        // Tab titles come from the adapter by position, so tab count and order must match its
        // pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) {
            tab, position -> tab.text = tabPagerAdapter.getTabTitle(position)
        }.attach()
    }

    override fun initData() {
    }
}
