package com.albevex.xifan.base

import android.os.SystemClock
import android.view.View

/**
 * Runs [block] on a click, ignoring further clicks within [interval] milliseconds of the last one run.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    // Starts one interval back, so the first click always runs; each throttleClick call keeps its
    // own lastRun.
    var lastRun = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastRun >= interval) {
            lastRun = now
            block()
        }
    }
}
