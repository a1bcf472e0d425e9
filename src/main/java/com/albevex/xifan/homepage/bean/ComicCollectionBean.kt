/*
 * Holds one collected comic with its reading position.
 */
package com.albevex.xifan.homepage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code. If collectTime is omitted, it records the construction
 * time in epoch milliseconds.
 */
@Parcelize
data class ComicCollectionBean(
    val id: String,
    val title: String,
    val coverUrl: String,
    val description: String,
    val viewCount: String,
    val chapterInfo: String,
    val status: String,
    val lastReadChapter: String,
    val readingProgress: Int,
    val collectTime: Long = System.currentTimeMillis()
): Parcelable
