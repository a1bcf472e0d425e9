/*
 * Stores the user's collected anime as one JSON array under a single key in private
 * SharedPreferences. Access goes through a lazily created singleton tied to the application
 * context. Each operation reads the whole list with getCollectList, changes a mutable copy and
 * writes it back through saveCollectList, so the class holds no list of its own between calls. New
 * entries go to the front. Duplicates are found by seriesId, or by title for entries that have
 * none, while removal and lookup match by title only.
 */
package com.albevex.xifan.performance

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.xifan.homepage.bean.AnimeItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 收藏管理器
 * 负责管理用户收藏的动漫列表，使用SharedPreferences持久化存储
 */
class CollectManager private constructor(context: Context) {

    companion object {
        private const val PREF_NAME = "collect_prefs"
        private const val KEY_COLLECT_LIST = "collect_list"

        /**
         * Volatile makes an instance written inside the lock visible to threads that take the
         * unlocked fast path.
         */
        @Volatile
        private var instance: CollectManager? = null

        fun getInstance(context: Context): CollectManager {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances. The application context keeps the singleton from holding
                // an Activity.
                instance ?: CollectManager(context.applicationContext).also { instance = it }
            }
        }
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * 添加收藏
     * @param animeItem 动漫信息
     * @param description 简介
     * @param year 年份
     * @param status 状态
     * @param seriesId 番剧ID
     * @return 是否添加成功（如果已收藏则返回false）
     */
    fun addCollect(
        animeItem: AnimeItem,
        description: String = "",
        year: String = "",
        status: String = "",
        seriesId: String = ""
    ): Boolean {
        val collectList = getCollectList().toMutableList()

        // 检查是否已经收藏（通过seriesId或标题去重）
        val alreadyExists = collectList.any { item ->
            // 已收藏条目有seriesId且与之相同
            if (!item.seriesId.isNullOrEmpty() && item.seriesId == seriesId) {
                true
            } else {
                // 否则对没有seriesId的条目通过标题判断
                item.seriesId.isNullOrEmpty() && item.title == animeItem.title
            }
        }

        // The existing list is returned unchanged and nothing is written.
        if (alreadyExists) {
            return false
        }

        // 添加新收藏（添加到开头）
        val collectItem = CollectItem(
            title = animeItem.title,
            coverUrl = animeItem.imageUrl ?: "",
            collectTime = getCurrentDate(),
            updateInfo = if (animeItem.episodeCount > 0) "更新至 ${animeItem.episodeCount} 集" else "",
            id = animeItem.id,
            episodeCount = animeItem.episodeCount,
            description = description,
            year = year,
            status = status,
            seriesId = seriesId
        )

        // Inserting at index 0 keeps the saved list ordered newest first.
        collectList.add(0, collectItem)
        saveCollectList(collectList)
        return true
    }

    /**
     * 移除收藏
     * @param animeTitle 动漫标题
     * @return 是否移除成功
     */
    fun removeCollect(animeTitle: String): Boolean {
        val collectList = getCollectList().toMutableList()
        // Every entry with this title is removed, including same-title entries that were stored
        // with different seriesIds.
        val removed = collectList.removeAll { it.title == animeTitle }

        // Preferences are written only when at least one entry was removed.
        if (removed) {
            saveCollectList(collectList)
        }

        return removed
    }

    /**
     * 检查是否已收藏
     * @param animeTitle 动漫标题
     * @return 是否已收藏
     */
    fun isCollected(animeTitle: String): Boolean {
        return getCollectList().any { it.title == animeTitle }
    }

    /**
     * 获取收藏列表
     * @return 收藏列表
     */
    fun getCollectList(): List<CollectItem> {
        // A missing key falls back to "[]", which parses to an empty list.
        val json = sharedPreferences.getString(KEY_COLLECT_LIST, "[]")
        val type = object : TypeToken<List<CollectItem>>() {}.type
        return try {
            // Gson returns null for JSON "null", which becomes an empty list here. Any parse
            // failure also shows as an empty list, and the next add overwrites the stored value.
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 保存收藏列表
     * @param list 收藏列表
     */
    private fun saveCollectList(list: List<CollectItem>) {
        val json = gson.toJson(list)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getCollectList already sees the change.
        sharedPreferences.edit().putString(KEY_COLLECT_LIST, json).apply()
    }

    /**
     * 获取当前日期
     * @return 当前日期字符串
     */
    private fun getCurrentDate(): String {
        // The date is formatted as year-month-day, with zero-padded month and day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
