/*
 * Shows a fixed list of quotes and lets the user mark each as a favorite, keeping favorites in a
 * private preferences file keyed by quote id. The adapter shares the quotes list, so edits to it
 * show after notifyDataSetChanged. initView must run before initData and onResume, which use the
 * lateinit adapter. Favorite flags are rebuilt from stored keys on load and on every resume.
 */
package com.albevex.xifan.dict

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.databinding.FragmentDictBinding
import com.albevex.xifan.homepage.adapter.DictQuoteAdapter
import com.albevex.xifan.homepage.bean.DictQuoteBean

class DictFragment : EngineFragment<FragmentDictBinding>(R.layout.fragment_dict) {

    private val quotes = ArrayList<DictQuoteBean>()
    private lateinit var dictAdapter: DictQuoteAdapter

    override fun initView() {
        binding.rvDictList.layoutManager = LinearLayoutManager(context)
        // Each tap flips the flag, writes or removes its stored entry, then redraws the whole
        // list.
        dictAdapter = DictQuoteAdapter(quotes) { item ->
            item.isFavorited = !item.isFavorited
            saveFavoriteToLocal(item)
            dictAdapter.notifyDataSetChanged()
        }
        binding.rvDictList.adapter = dictAdapter
    }

    override fun initData() {
        val testList = listOf(
            DictQuoteBean("1", "我还没输!", "主角陷入绝境时的信念宣言，多伴随反击伏笔", "火影忍者", 98, false),
            DictQuoteBean("2", "心跳漏了一拍", "角色对异性产生好感的瞬间，多配合脸红、瞳孔震动分镜", "好想告诉你", 86, false),
            DictQuoteBean("3", "这背后一定有阴谋", "主角发现事件违和感，开始深入调查的转折点", "名侦探柯南", 92, false),
            DictQuoteBean("4", "燃烧吧! 小宇宙", "战斗时爆发潜力，突破自我极限的关键时刻", "圣斗士星矢", 95, false),
            DictQuoteBean("5", "这种感觉是什么", "少男少女初次体验心动感觉时的内心独白", "君主论", 88, false),
            DictQuoteBean("6", "你已经察觉到了吧", "推理对决中，侦探即将揭示真相的预告台词", "名侦探柯南", 89, false),
            DictQuoteBean("7", "这就是我的忍道", "表达个人信念和决心，常用于重要抉择时刻", "火影忍者", 96, false)
        )

        // Clearing first keeps repeated calls from duplicating entries.
        quotes.clear()
        quotes.addAll(testList)

        loadFavoriteFromLocal()
        dictAdapter.notifyDataSetChanged()
    }

    private fun saveFavoriteToLocal(item: DictQuoteBean) {
        try {
            val sharedPref = requireContext().getSharedPreferences("dict_favorites", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            if (item.isFavorited) {
                // For id "3" the key is "quote_3"; unfavoriting removes that same key.
                editor.putString("quote_${item.id}", GsonUtils.toJson(item))
            } else {
                editor.remove("quote_${item.id}")
            }
            // apply writes asynchronously, so the flag in memory changes before the file does.
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadFavoriteFromLocal() {
        try {
            val sharedPref = requireContext().getSharedPreferences("dict_favorites", Context.MODE_PRIVATE)
            val all = sharedPref.all
            quotes.forEach { item ->
                val json = all["quote_${item.id}"] as? String
                // Only the key's presence counts; the stored JSON is never parsed, so the quote
                // texts come from the fixed list.
                item.isFavorited = json != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on resume brings the flags back in line with the stored keys.
        loadFavoriteFromLocal()
        dictAdapter.notifyDataSetChanged()
    }
}
