package com.albevex.xifan

import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.albevex.xifan.homepage.HomePageFragment
import com.albevex.xifan.mine.AboutUsActivity
import com.albevex.xifan.mine.ContactActivity
import com.albevex.xifan.mine.MineFragment
import com.albevex.xifan.performance.ClassFragment
import com.albevex.xifan.splash.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun noServer() {
        // Set before the activity is built, since ComicApi reads the property on every request.
        System.setProperty("comics.server", "http://127.0.0.1:1")
    }

    @Test
    fun mainActivityOpensEachBottomTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.binding.tabLayout
        assertEquals(listOf("首页", "收藏", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = listOf(HomePageFragment::class.java, ClassFragment::class.java, MineFragment::class.java)
        // Going from the last tab down means every select changes the page, instead of reselecting
        // tab 0, which is already showing.
        for (index in pages.indices.reversed()) {
            tabs.getTabAt(index)!!.select()
            waitFor("tab $index") { activity.binding.viewPager.currentItem == index }
            // single fails when the fragment type is missing or appears twice; isShown also
            // requires every parent view to be visible.
            val shown = activity.supportFragmentManager.fragments.single { pages[index].isInstance(it) }
            assertTrue(shown.isResumed && shown.view!!.isShown)
        }
    }

    @Test
    fun mineRowsOpenAboutContactPrivacyAndUserPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.tabLayout.getTabAt(2)!!.select()
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        val rows = listOf(mine.binding.rlAbout, mine.binding.rlMessage, mine.binding.rlPrivacy, mine.binding.rlClean)
        val started = rows.map { row ->
            row.performClick()
            // nextStartedActivity takes one intent off the queue per click, so started[i] belongs
            // to rows[i]: about, contact, privacy, then the user page from rlClean.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(AboutUsActivity::class.java.name, started[0].component!!.className)
        assertEquals(ContactActivity::class.java.name, started[1].component!!.className)

        val about = Robolectric.buildActivity(AboutUsActivity::class.java, started[0]).setup().get()
        assertEquals(activity.getString(R.string.about_version), about.title)
        // Only containment is checked, so any text around the version number still passes.
        assertTrue(about.binding.versionName.text.contains("4.2.7"))
        // The toolbar's back arrow finishes the screen.
        val toolbar = about.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        // isFinishing is true once finish has been called from the arrow's click.
        assertTrue(about.isFinishing)
        val contact = Robolectric.buildActivity(ContactActivity::class.java, started[1]).setup().get()
        assertEquals(activity.getString(R.string.contact_text), (contact.binding.root as TextView).text.toString())

        val pages = started.drop(2).map { intent ->
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            val web: WebView = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().binding.webView
            // The URL each WebViewActivity loaded from its intent's data.
            shadowOf(web).lastLoadedUrl
        }
        assertEquals(listOf("https://www.site.example/xf/privacy.html", "https://www.site.example/xf/user.html"), pages)
    }
}
