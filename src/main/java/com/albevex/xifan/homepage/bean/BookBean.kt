package com.albevex.xifan.homepage.bean

/**
 * One book (chapter) of a series, as the comics server lists it; its pages are numbered from 1 to
 * pagesCount.
 */
data class BookBean(
    val id: String,
    val number: String,
    val pagesCount: Int
)
