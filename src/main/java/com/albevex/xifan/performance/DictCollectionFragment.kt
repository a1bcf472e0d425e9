/*
 * Shows favorited dictionary quotes, each kept as JSON in the "dict_favorites" preferences under a
 * "quote_" plus id key. The list is rebuilt in initData, on every resume and through
 * refreshCollections, then sorted by popularity, highest first. The adapter callback flips a
 * quote's flag and saveFavoriteToLocal writes or deletes its key. When a quote is unfavorited, it
 * is also dropped from dictCollections, the list the adapter shows.
 */
package com.albevex.xifan.performance

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.databinding.FragmentDictCollectionBinding
import com.albevex.xifan.homepage.adapter.DictCollectionAdapter
import com.albevex.xifan.homepage.bean.DictQuoteBean

class DictCollectionFragment : EngineFragment<FragmentDictCollectionBinding>(
    com.albevex.xifan.R.layout.fragment_dict_collection
) {

    /**
     * Assigned in initView and notified by every load, so initView must run before any load.
     */
    private lateinit var dictAdapter: DictCollectionAdapter

    // 二次元词典收藏数据
    private val dictCollections = mutableListOf<DictQuoteBean>()

    override fun initView() {
        binding.rvDictCollection.layoutManager = LinearLayoutManager(context)

        // 初始化二次元词典适配器
        dictAdapter = DictCollectionAdapter(dictCollections) { quote ->
            // 切换收藏状态
            quote.isFavorited = !quote.isFavorited
            // This runs before the notify because it removes an unfavorited quote from the list
            // the adapter draws.
            saveFavoriteToLocal(quote)
            dictAdapter.notifyDataSetChanged()
            showEmptyState()
        }
        binding.rvDictCollection.adapter = dictAdapter
    }

    override fun initData() {
        // 从本地加载二次元词典收藏
        loadDictCollectionsFromLocal()
    }

    override fun onResume() {
        super.onResume()
        // 每次页面恢复时刷新二次元词典收藏数据
        loadDictCollectionsFromLocal()
    }

    private fun loadDictCollectionsFromLocal() {
        try {
            val dictSharedPref = requireContext().getSharedPreferences("dict_favorites", android.content.Context.MODE_PRIVATE)
            val allEntries = dictSharedPref.all

            // The list is cleared first so repeated loads on resume or refresh do not duplicate
            // entries.
            dictCollections.clear()

            // 遍历所有收藏项
            for ((key, value) in allEntries) {
                // Only String values under "quote_" keys are read, so other entries in the same
                // file are skipped.
                if (key.startsWith("quote_") && value is String) {
                    val quote = GsonUtils.fromJson(value, DictQuoteBean::class.java)
                    // 确保收藏状态为true
                    quote.isFavorited = true
                    dictCollections.add(quote)
                }
            }

            // 按人气降序排序
            if (dictCollections.size > 1) {
                // The sort is stable, so quotes with equal popularity keep their map iteration
                // order.
                dictCollections.sortByDescending { it.popularity }
            }

            // 更新UI
            dictAdapter.notifyDataSetChanged()

            showEmptyState()
        } catch (e: Exception) {
            // A failure, such as malformed JSON or requireContext on a detached fragment, is only
            // logged. The list may then be partly rebuilt and the adapter is not notified.
            e.printStackTrace()
        }
    }

    // 显示或隐藏空状态视图
    private fun showEmptyState() {
        if (dictCollections.isEmpty()) {
            binding.layoutEmptyDict.visibility = View.VISIBLE
            binding.rvDictCollection.visibility = View.GONE
        } else {
            binding.layoutEmptyDict.visibility = View.GONE
            binding.rvDictCollection.visibility = View.VISIBLE
        }
    }

    private fun saveFavoriteToLocal(quote: DictQuoteBean) {
        try {
            val dictSharedPref = requireContext().getSharedPreferences("dict_favorites", android.content.Context.MODE_PRIVATE)
            val editor = dictSharedPref.edit()

            if (quote.isFavorited) {
                val quoteJson = GsonUtils.toJson(quote)
                // The key depends only on id, so saving the same quote again overwrites it.
                editor.putString("quote_${quote.id}", quoteJson)
            } else {
                // Every entry sharing this id is dropped from the displayed list.
                editor.remove("quote_${quote.id}")
                // 从列表中移除
                dictCollections.removeAll { it.id == quote.id }
            }

            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 供外部调用刷新收藏列表
    fun refreshCollections() {
        // The same full reload from preferences that onResume runs.
        loadDictCollectionsFromLocal()
    }
}
