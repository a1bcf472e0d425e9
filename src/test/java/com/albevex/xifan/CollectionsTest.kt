/*
 * Robolectric tests of favourites: quotes hearted in the dictionary tab, comics added through
 * CollectManager, and CollectManager's own rules for duplicates and removal. Each test starts with
 * no server answering and with empty collections, because CollectManager's instance outlives a
 * test's application. The h1600dp qualifier gives a tall screen, so more rows fit and get laid out
 * at once, which texts needs in order to read every row. The first test checks state both in the
 * lists and in the dict_favorites preferences file.
 */
package com.albevex.xifan

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.dict.DictFragment
import com.albevex.xifan.homepage.ComicDetailActivity
import com.albevex.xifan.homepage.HomePageFragment
import com.albevex.xifan.homepage.bean.AnimeItem
import com.albevex.xifan.performance.ClassFragment
import com.albevex.xifan.performance.CollectManager
import com.albevex.xifan.performance.ComicCollectionFragment
import com.albevex.xifan.performance.DictCollectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CollectionsTest {

    @Before
    fun setUp() {
        System.setProperty("comics.server", "http://127.0.0.1:1")
        clearCollections()
    }

    /**
     * Taps the favourite heart of the row at adapter position.
     */
    private fun heart(list: RecyclerView, position: Int) = heartIcon(list, position).performClick()

    private fun heartIcon(list: RecyclerView, position: Int): ImageView {
        // The view holder stays null until the row is laid out, so this runs frames until it
        // exists.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.iv_favorite)
    }

    @Test
    fun heartedQuotesShowUnderCollectionsAndUnheartingThereRemovesThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.fragment<HomePageFragment>().binding.tabLayout.getTabAt(1)!!.select()
        // Moves the clock one second past the click throttle before hearting rows.
        passTime()
        val dictList = main.fragment<DictFragment>().binding.rvDictList
        // Rows 2 and 3 are hearted; the collection then lists their quotes in that order.
        heart(dictList, 2)
        heart(dictList, 3)

        main.binding.tabLayout.getTabAt(1)!!.select()
        main.fragment<ClassFragment>().binding.tabLayout.getTabAt(1)!!.select()
        val collection = main.fragment<DictCollectionFragment>().binding
        waitFor("two favourites") { collection.rvDictCollection.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("燃烧吧! 小宇宙", "这背后一定有阴谋"), texts(collection.rvDictCollection, R.id.tv_quote))

        // Unhearting the collection's first entry removes row 2's quote, leaving only the key
        // quote_3 in the preferences file.
        heart(collection.rvDictCollection, 0)
        waitFor("one favourite") { collection.rvDictCollection.adapter!!.itemCount == 1 }
        assertEquals(setOf("quote_3"), main.getSharedPreferences("dict_favorites", 0).all.keys)

        // Back on 首页, the dictionary reads its hearts again.
        main.binding.tabLayout.getTabAt(0)!!.select()
        // Only row 3 should still show ic_hearted; createdFromResId tells which mipmap each heart
        // drawable was made from.
        waitFor("the dictionary's hearts") {
            (0..3).map { shadowOf(heartIcon(dictList, it).drawable).createdFromResId } ==
                listOf(R.mipmap.ic_heart, R.mipmap.ic_heart, R.mipmap.ic_hearted, R.mipmap.ic_heart)
        }
    }

    @Test
    fun comicsTabShowsEmptyStatesThenACollectedComic() {
        // The controller is kept so the test can pause and resume the activity later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.tabLayout.getTabAt(1)!!.select()
        val comics = main.fragment<ComicCollectionFragment>().binding
        // With nothing collected, the empty-state layouts of both collection tabs show.
        assertEquals(View.VISIBLE, comics.layoutEmptyComic.visibility)
        main.fragment<ClassFragment>().binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, main.fragment<DictCollectionFragment>().binding.layoutEmptyDict.visibility)

        // Added through the manager rather than the UI, so the comics tab only shows it after it
        // reads the manager again.
        CollectManager.getInstance(main).addCollect(AnimeItem("樱花日记", null), "简介", "2024", "连载中", "s1")
        // Pausing and resuming runs the fragments' lifecycle again, which is where the comics list
        // is expected to reload the manager's entries.
        controller.pause().resume()
        waitFor("the collected comic") { comics.rvComicCollection.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, comics.layoutEmptyComic.visibility)
        assertEquals(listOf("樱花日记"), texts(comics.rvComicCollection, R.id.tv_title))
        comics.rvComicCollection.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the row starts the comic's detail screen.
        assertEquals(ComicDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun collectManagerRefusesDuplicatesAndRemovesByTitle() {
        val manager = CollectManager.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(manager.addCollect(AnimeItem("A", null), seriesId = "s1"))
        assertFalse(manager.addCollect(AnimeItem("A2", null), seriesId = "s1"))
        assertTrue(manager.addCollect(AnimeItem("B", null)))
        assertFalse(manager.addCollect(AnimeItem("B", null), seriesId = "s9"))
        assertTrue(manager.addCollect(AnimeItem("A", null), seriesId = "s2"))
        assertEquals(listOf("A", "B", "A"), manager.getCollectList().map { it.title })

        // Removing by title takes every entry with that title: both A entries go in one call, and
        // a second call finds none and returns false.
        assertTrue(manager.removeCollect("A"))
        assertEquals(listOf("B"), manager.getCollectList().map { it.title })
        assertFalse(manager.removeCollect("A"))
    }
}
