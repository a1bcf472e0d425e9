package com.albevex.xifan.homepage

import com.albevex.xifan.homepage.bean.BookItemBean

object HomeSharedData {
    @Volatile
    private var recommendAllInternal: List<BookItemBean> = emptyList()

    var recommendAll: List<BookItemBean>
        get() = recommendAllInternal.toList()
        set(value) {
            // One copy swapped in at once, so a reader sees the old list or the new one.
            recommendAllInternal = value.toList()
        }
}
