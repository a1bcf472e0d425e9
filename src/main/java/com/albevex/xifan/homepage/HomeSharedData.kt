package com.albevex.xifan.homepage

import com.albevex.xifan.homepage.bean.BookItemBean
import java.util.concurrent.CopyOnWriteArrayList

object HomeSharedData {
    private val recommendAllInternal = CopyOnWriteArrayList<BookItemBean>()

    var recommendAll: List<BookItemBean>
        get() = recommendAllInternal.toList()
        set(value) {
            // Clear then addAll is two steps; a reader between them can see an empty list.
            recommendAllInternal.clear()
            recommendAllInternal.addAll(value)
        }
}
