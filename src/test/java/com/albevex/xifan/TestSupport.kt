package com.albevex.xifan

import android.os.Looper
import comics.ComicsServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [condition] holds, while the app's background work goes on. */
fun waitFor(what: String, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(200) {
        looper.idle()
        if (condition()) return
        Thread.sleep(25)
    }
    assertTrue("timed out waiting for $what", condition())
}

/** Moves the clock on past the throttle of a click, and runs what came due. */
fun passTime(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Starts the comics server stand-in on its sample library and points the app at it. */
fun startComicsServer(): ComicsServer = ComicsServer().start().also { System.setProperty("comics.server", it.baseUrl) }
