package com.albevex.xifan

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.performance.CollectManager
import comics.ComicsServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper a frame at a time until [condition] holds, while background work goes on. */
fun waitFor(what: String, condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    // 200 rounds of 16 ms looper time and 25 ms of real sleep: about 3.2 s on the looper's clock
    // and at least 5 s of real time before it gives up.
    repeat(200) {
        looper.idleFor(Duration.ofMillis(16))
        if (condition()) return
        // idleFor only moves the looper's clock, so a real sleep gives background requests time to
        // finish.
        Thread.sleep(25)
    }
    // One last check, so the message names what never came.
    assertTrue("timed out waiting for $what", condition())
}

/** Moves the clock on past the throttle of a click, and runs what came due. */
fun passTime(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Starts the comics server stand-in on its sample library and points the app at it. */
fun startComicsServer(): ComicsServer = ComicsServer().start().also { System.setProperty("comics.server", it.baseUrl) }

/** The text of view [id] in each row of [list], all of whose rows are laid out. */
fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map {
    // Fails on !! when a row is not laid out.
    list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
}

/** The fragments of [manager] and, in turn, of their child managers. */
fun allFragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** The activity's fragment of type [T], at any depth, once it exists. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T {
    // Waits for the fragment's view as well, since callers read its binding at once.
    waitFor(T::class.java.simpleName) { allFragments(supportFragmentManager).any { it is T && it.view != null } }
    // single() fails when the tree holds more than one fragment of that type.
    return allFragments(supportFragmentManager).filterIsInstance<T>().single()
}

/** CollectManager outlives a test's application, so each test starts it empty. */
fun clearCollections() {
    val manager = CollectManager.getInstance(RuntimeEnvironment.getApplication())
    // Removal is by title, which takes every entry with that title; a null title is passed as "".
    manager.getCollectList().forEach { manager.removeCollect(it.title.orEmpty()) }
}
