package com.albevex.xifan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.albevex.xifan.databinding.ActivityMainBinding
import com.albevex.xifan.homepage.HomePageFragment
import com.albevex.xifan.mine.MineFragment
import com.albevex.xifan.performance.ClassFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The start: three bottom tabs, 首页, 收藏 and 我的.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is inflated without a parent and then set as the content view, so the binding
        // exists before any view is touched.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        setContentView(binding.root)

        // The pages switch by tab only, so the home page's own pager keeps its swipes; all three stay
        // alive, and a page is resumed while it is the one shown.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size

            // Positions follow TAB_TITLES: 0 is 首页, 1 is 收藏, and any other position is 我的.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomePageFragment()
                1 -> ClassFragment()
                else -> MineFragment()
            }
        }
        // Tabs are rebuilt if the adapter changes. A tab tap jumps straight to its page without
        // scrolling through the pages between.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    private companion object {
        val TAB_TITLES = listOf("首页", "收藏", "我的")
    }
}
