package com.albevex.xifan

import android.view.View
import com.albevex.xifan.homepage.HomeSharedData
import com.albevex.xifan.homepage.tabs.HomeTabFragment
import comics.ComicsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private var server: ComicsServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    private fun homeTab(): Pair<MainActivity, HomeTabFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.fragment<HomeTabFragment>()
    }

    @Test
    fun homeTabShowsBannerRecommendationsAndCollectionsFromTheServer() {
        // Also stored in the field, so @After stops it even when an assertion fails.
        val server = startComicsServer().also { server = it }
        val (_, tab) = homeTab()
        val binding = tab.binding
        waitFor("the four sections") {
            // Six recommendations show at a time, out of the eight held in HomeSharedData.
            binding.rvRemBookList.adapter!!.itemCount == 6 && binding.rvRomance.adapter!!.itemCount == 4 &&
                binding.rvPassionBookList.adapter!!.itemCount == 4 && binding.indicator3.visibility == View.VISIBLE
        }
        assertEquals(8, HomeSharedData.recommendAll.size)
        // Authors arrive after the lists, so this waits again until every item has one.
        waitFor("the details") { HomeSharedData.recommendAll.all { it.author.isNotEmpty() } }
        assertTrue(HomeSharedData.recommendAll.all { it.coverUrl == "${server.baseUrl}/api/v1/series/${it.id}/thumbnail" })

        // The banner runs on by itself, and its indicator follows it.
        val first = binding.vpBanner.currentItem
        // Three seconds of looper time let the banner's timer advance it at least once.
        passTime(3)
        waitFor("the next banner page") { binding.vpBanner.currentItem > first }
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)
        // The indicator with alpha 1 is the current page modulo 3, e.g. page 4 lights index 1; the
        // other two sit at 0.5.
        assertEquals(binding.vpBanner.currentItem % 3, indicators.indexOfFirst { it.alpha == 1f })
        assertEquals(2, indicators.count { it.alpha == 0.5f })

        binding.tvChangeBatch.performClick()
        assertEquals(6, binding.rvRemBookList.adapter!!.itemCount)
    }

    @Test
    fun homeTabStaysUpAndEmptyWithoutTheServer() {
        System.setProperty("comics.server", "http://127.0.0.1:1")
        val (activity, tab) = homeTab()
        // Real time for the failing background requests, then four seconds of looper time to run
        // whatever they posted.
        Thread.sleep(500)
        passTime(4)
        assertEquals(0, tab.binding.rvRemBookList.adapter!!.itemCount)
        assertEquals(0, tab.binding.rvRomance.adapter!!.itemCount)
        // With no banner pages loaded, the first indicator stays gone.
        assertEquals(View.GONE, tab.binding.indicator1.visibility)
        assertFalse(activity.isFinishing)
    }
}
