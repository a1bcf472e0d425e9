package com.albevex.xifan

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.homepage.CollectionRankingActivity
import com.albevex.xifan.homepage.ComicDetailActivity
import com.albevex.xifan.homepage.ReaderActivity
import com.albevex.xifan.homepage.tabs.HomeTabFragment
import com.albevex.xifan.performance.CollectManager
import comics.ComicsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ComicScreensTest {

    private lateinit var server: ComicsServer

    @Before
    fun startServer() {
        clearCollections()
        server = startComicsServer()
    }

    @After
    fun stopServer() = server.stop()

    /** Opens the romance section's "more" list and taps its first series; returns the detail's intent. */
    private fun openFirstRomanceDetail(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fragment<HomeTabFragment>().binding.tvRomanceMore.performClick()
        // Robolectric only records the started intent, so the ranking activity is built from it
        // here.
        val ranking = Robolectric.buildActivity(CollectionRankingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = ranking.binding.rvRanking
        // Waits for the fourth row to be laid out as well, because texts reads every row's view
        // holder.
        waitFor("the ranking") { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null }
        assertEquals(listOf("樱花日记", "星河恋曲", "夏日微风", "月下约定"), texts(list, R.id.tv_name))
        // Ranks count from 1.
        assertEquals(listOf("1", "2", "3", "4"), texts(list, R.id.tv_rank))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(ranking).nextStartedActivity.also {
            assertEquals(ComicDetailActivity::class.java.name, it.component!!.className)
        }
    }

    @Test
    fun rankingOpensDetailWhoseCollectButtonToggles() {
        val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, openFirstRomanceDetail()).setup().get()
        val manager = CollectManager.getInstance(detail)
        assertEquals("樱花日记", detail.binding.tvTitle.text.toString())
        assertEquals("收藏", detail.binding.tvCollect.text.toString())

        detail.binding.tvCollect.performClick()
        // The click adds exactly one entry, carrying the first romance series' id s1 and year
        // 2024.
        val collected = manager.getCollectList().single()
        assertEquals("s1", collected.seriesId)
        assertEquals("2024", collected.year)
        // collectTime is today's date as yyyy-MM-dd in the default locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), collected.collectTime)
        assertEquals("已收藏", detail.binding.tvCollect.text.toString())

        // The second click comes a second later, past the click throttle.
        passTime()
        detail.binding.tvCollect.performClick()
        assertFalse(manager.isCollected("樱花日记"))
        assertEquals("收藏", detail.binding.tvCollect.text.toString())
    }

    @Test
    fun readerShowsTheFirstChapterAndSwitchesFromTheChapterList() {
        val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, openFirstRomanceDetail()).setup().get()
        detail.binding.tvRead.performClick()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Two child views in llPages mark chapter 1 as loaded.
        waitFor("chapter 1") { reader.binding.llPages.childCount == 2 }

        reader.binding.tvChapters.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val chapters = dialog.findViewById<RecyclerView>(R.id.rv_chapters)
        waitFor("the chapter list") { chapters.findViewHolderForAdapterPosition(2) != null }
        assertEquals(listOf("1", "2", "3"), texts(chapters, R.id.tv_chapter_title))
        // Only the chapter being read, the first, is marked selected.
        assertEquals(listOf(true, false, false), (0..2).map { chapters.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })

        chapters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Checked without waiting, so the switch must add chapter 2's three page views within the
        // click itself.
        assertEquals(3, reader.binding.llPages.childCount)
        // The title joins the series name and the book number.
        assertEquals("樱花日记 2", reader.title.toString())
        assertTrue(!dialog.isShowing)
    }
}
