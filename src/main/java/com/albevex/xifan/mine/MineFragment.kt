/*
 * Wires the rows of this tab to navigation: two rows open local screens and two open fixed web
 * pages in WebViewActivity, each through throttleClick.
 */
package com.albevex.xifan.mine

import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.base.throttleClick
import com.albevex.xifan.databinding.FragmentMineBinding
import com.albevex.xifan.splash.WebViewActivity

class MineFragment : EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    override fun initView() {
        binding.rlAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }
        binding.rlMessage.throttleClick {
            ContactActivity.start(requireContext())
        }
        binding.rlPrivacy.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.site.example/xf/privacy.html")
        }
        binding.rlClean.throttleClick {
            WebViewActivity.start(requireContext(), "https://www.site.example/xf/user.html")
        }
        // feedContainer is nullable in the binding, so the safe call skips the clear when the
        // current layout lacks that view; otherwise it removes any child views already in it.
        binding.feedContainer?.removeAllViews()
    }
    override fun initData() {
    }
}
