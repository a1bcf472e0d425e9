package com.albevex.xifan.homepage.bean

/**
 * What CollectManager takes of a series when it is collected.
 */
data class AnimeItem(
    val title: String,
    val imageUrl: String?,
    val id: Int = 0,
    val episodeCount: Int = 0
)
