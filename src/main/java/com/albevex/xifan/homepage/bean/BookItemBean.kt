/*
 * Holds the data shown for one book entry; being Serializable, it can be written with standard
 * Java serialization.
 */
package com.albevex.xifan.homepage.bean

import java.io.Serializable

/**
 * Only id, title and description have no default, while name, coverUrl and tag are var so they can
 * be reassigned. The counts are strings that default to "0".
 */
data class BookItemBean(
    val id:String,
    var name: String="",
    val title: String,
    val description: String,// 简介
    var coverUrl: String="",
    var tag: String="", // 内容标签
    val tagVisible: Boolean=false,//标签是否可见
    val contentTags:List<String> = emptyList(),//标签列表
    val detailContent: String="",// 详细内容
    val viewCount: String = "0",   // 浏览量
    val favCount: String = "0", // 收藏数
    val commentCount: String="0", // 评论数
    val author: String = "",     // 额外信息
    val illustrator: String = "", // 额外信息
    val status: String = "",     // 额外信息
    val lastUpdate: String = "",  // 额外信息
    val libraryId: String = "" // 库ID
): Serializable
