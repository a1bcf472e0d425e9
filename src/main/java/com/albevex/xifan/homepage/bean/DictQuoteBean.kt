package com.albevex.xifan.homepage.bean

/**
 * A dictionary quote; stored as JSON under "quote_<id>" while it is a favourite.
 */
data class DictQuoteBean(
    val id: String,
    val quote: String,
    val scene: String,
    val source: String,
    val popularity: Int,
    var isFavorited: Boolean
)
