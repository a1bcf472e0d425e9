// Bindings for the layouts that DataBinderMapperImpl names, written by hand because no data binding
// compiler is served here: each XBinding holds the views of its layout that the code uses, and
// XBindingImpl is the class the mapper builds for the layout's root.
package com.albevex.xifan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.albevex.xifan.R
import com.google.android.material.tabs.TabLayout

/**
 * Each view field is looked up once, when the binding is built; ViewCompat.requireViewById throws
 * IllegalArgumentException if the root's hierarchy holds no view with that id, so every layout
 * must keep the ids its binding names.
 */
abstract class ActivityAboutUsBinding(root: View) : ViewDataBinding(root) {
    val versionName: TextView = ViewCompat.requireViewById(root, R.id.version_name)
}
/**
 * The component argument is taken and ignored; only the root view reaches the base binding.
 */
class ActivityAboutUsBindingImpl(component: DataBindingComponent?, root: View) : ActivityAboutUsBinding(root)

/**
 * Holds only the list that CollectionRankingActivity fills with ranked rows.
 */
abstract class ActivityCollectionRankingBinding(root: View) : ViewDataBinding(root) {
    val rvRanking: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_ranking)
}
class ActivityCollectionRankingBindingImpl(component: DataBindingComponent?, root: View) : ActivityCollectionRankingBinding(root)

/**
 * ComicDetailActivity fills every one of these views in its initView; tvCollect and tvRead are
 * used as throttled buttons rather than plain text.
 */
abstract class ActivityComicDetailBinding(root: View) : ViewDataBinding(root) {
    val ivCover: ImageView = ViewCompat.requireViewById(root, R.id.iv_cover)
    val tvTitle: TextView = ViewCompat.requireViewById(root, R.id.tv_title)
    val tvAuthor: TextView = ViewCompat.requireViewById(root, R.id.tv_author)
    val tvStatus: TextView = ViewCompat.requireViewById(root, R.id.tv_status)
    val tvTags: TextView = ViewCompat.requireViewById(root, R.id.tv_tags)
    val tvCounts: TextView = ViewCompat.requireViewById(root, R.id.tv_counts)
    val tvDescription: TextView = ViewCompat.requireViewById(root, R.id.tv_description)
    val tvCollect: TextView = ViewCompat.requireViewById(root, R.id.tv_collect)
    val tvRead: TextView = ViewCompat.requireViewById(root, R.id.tv_read)
}
class ActivityComicDetailBindingImpl(component: DataBindingComponent?, root: View) : ActivityComicDetailBinding(root)

/**
 * Has no view fields, so this binding gives callers nothing beyond its root.
 */
abstract class ActivityContactBinding(root: View) : ViewDataBinding(root)
class ActivityContactBindingImpl(component: DataBindingComponent?, root: View) : ActivityContactBinding(root)

/**
 * MainActivity attaches an adapter to viewPager and then joins it to tabLayout with a
 * TabLayoutMediator, so the layout must hold both.
 */
abstract class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.view_pager)
    val tabLayout: TabLayout = ViewCompat.requireViewById(root, R.id.tab_layout)
}
class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ActivityMainBinding(root)

/**
 * ReaderActivity empties llPages and refills it with one ImageView per page on each chapter
 * change; tvChapters opens the chapter list.
 */
abstract class ActivityReaderBinding(root: View) : ViewDataBinding(root) {
    val llPages: LinearLayout = ViewCompat.requireViewById(root, R.id.ll_pages)
    val tvChapters: TextView = ViewCompat.requireViewById(root, R.id.tv_chapters)
}
class ActivityReaderBindingImpl(component: DataBindingComponent?, root: View) : ActivityReaderBinding(root)

abstract class ActivitySplashBinding(root: View) : ViewDataBinding(root)
class ActivitySplashBindingImpl(component: DataBindingComponent?, root: View) : ActivitySplashBinding(root)

abstract class ActivityUpgradeBinding(root: View) : ViewDataBinding(root)
class ActivityUpgradeBindingImpl(component: DataBindingComponent?, root: View) : ActivityUpgradeBinding(root)

/**
 * WebViewActivity sets this view's client before it loads the URL from its intent.
 */
abstract class ActivityWebviewBinding(root: View) : ViewDataBinding(root) {
    val webView: WebView = ViewCompat.requireViewById(root, R.id.web_view)
}
class ActivityWebviewBindingImpl(component: DataBindingComponent?, root: View) : ActivityWebviewBinding(root)

/**
 * ReaderActivity inflates this with no parent and hands the root to a new Dialog each time the
 * chapter list is opened.
 */
abstract class DialogReaderChaptersBinding(root: View) : ViewDataBinding(root) {
    val rvChapters: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_chapters)
}
class DialogReaderChaptersBindingImpl(component: DataBindingComponent?, root: View) : DialogReaderChaptersBinding(root)

/**
 * Pairs a tab row with a pager, as the home page binding does, with the fields declared in the
 * other order.
 */
abstract class FragmentClassBinding(root: View) : ViewDataBinding(root) {
    val tabLayout: TabLayout = ViewCompat.requireViewById(root, R.id.tab_layout)
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.view_pager)
}
class FragmentClassBindingImpl(component: DataBindingComponent?, root: View) : FragmentClassBinding(root)

/**
 * ComicCollectionFragment shows exactly one of these two at a time: the list when it has entries,
 * the empty view when it has none.
 */
abstract class FragmentComicCollectionBinding(root: View) : ViewDataBinding(root) {
    val rvComicCollection: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_comic_collection)
    val layoutEmptyComic: View = ViewCompat.requireViewById(root, R.id.layout_empty_comic)
}
class FragmentComicCollectionBindingImpl(component: DataBindingComponent?, root: View) : FragmentComicCollectionBinding(root)

abstract class FragmentDictBinding(root: View) : ViewDataBinding(root) {
    val rvDictList: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_dict_list)
}
class FragmentDictBindingImpl(component: DataBindingComponent?, root: View) : FragmentDictBinding(root)

/**
 * Pairs the dictionary favourites list with its empty-state view, in the same way as the comic
 * collection binding.
 */
abstract class FragmentDictCollectionBinding(root: View) : ViewDataBinding(root) {
    val rvDictCollection: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_dict_collection)
    val layoutEmptyDict: View = ViewCompat.requireViewById(root, R.id.layout_empty_dict)
}
class FragmentDictCollectionBindingImpl(component: DataBindingComponent?, root: View) : FragmentDictCollectionBinding(root)

/**
 * The banner's indicators are three separate fields, so this binding fixes their count at three
 * whatever the banner holds.
 */
abstract class FragmentHomeTabBinding(root: View) : ViewDataBinding(root) {
    val vpBanner: ViewPager2 = ViewCompat.requireViewById(root, R.id.vp_banner)
    val indicator1: View = ViewCompat.requireViewById(root, R.id.indicator1)
    val indicator2: View = ViewCompat.requireViewById(root, R.id.indicator2)
    val indicator3: View = ViewCompat.requireViewById(root, R.id.indicator3)
    val rvRemBookList: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_rem_book_list)
    val tvChangeBatch: TextView = ViewCompat.requireViewById(root, R.id.tv_change_batch)
    val tvRomanceMore: TextView = ViewCompat.requireViewById(root, R.id.tv_romance_more)
    val tvPassionMore: TextView = ViewCompat.requireViewById(root, R.id.tv_passion_more)
    val rvRomance: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_romance)
    val rvPassionBookList: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_passion_book_list)
}
class FragmentHomeTabBindingImpl(component: DataBindingComponent?, root: View) : FragmentHomeTabBinding(root)

/**
 * The home page's tab row and its pager, which holds the 推荐 and 词典 pages.
 */
abstract class FragmentHomepageBinding(root: View) : ViewDataBinding(root) {
    val tabLayout: TabLayout = ViewCompat.requireViewById(root, R.id.tab_layout)
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.view_pager)
}
class FragmentHomepageBindingImpl(component: DataBindingComponent?, root: View) : FragmentHomepageBinding(root)

/**
 * The rl fields are typed as plain View, so the layout may use any view class for these rows as
 * long as the ids stay.
 */
abstract class FragmentMineBinding(root: View) : ViewDataBinding(root) {
    val rlAbout: View = ViewCompat.requireViewById(root, R.id.rl_about)
    val rlMessage: View = ViewCompat.requireViewById(root, R.id.rl_message)
    val rlPrivacy: View = ViewCompat.requireViewById(root, R.id.rl_privacy)
    val rlClean: View = ViewCompat.requireViewById(root, R.id.rl_clean)
    /**
     * Unlike the other fields, this one uses findViewById and is nullable, so a layout without
     * feed_container still builds the binding and callers must check for null.
     */
    val feedContainer: FrameLayout? = root.findViewById(R.id.feed_container)
}
class FragmentMineBindingImpl(component: DataBindingComponent?, root: View) : FragmentMineBinding(root)

abstract class FragmentRatioBinding(root: View) : ViewDataBinding(root)
class FragmentRatioBindingImpl(component: DataBindingComponent?, root: View) : FragmentRatioBinding(root)

abstract class FragmentTabContentBinding(root: View) : ViewDataBinding(root)
class FragmentTabContentBindingImpl(component: DataBindingComponent?, root: View) : FragmentTabContentBinding(root)

/**
 * One row of the ranking list: cover, rank number, name and description.
 */
abstract class ItemAllBookBinding(root: View) : ViewDataBinding(root) {
    val ivCover: ImageView = ViewCompat.requireViewById(root, R.id.iv_cover)
    val tvRank: TextView = ViewCompat.requireViewById(root, R.id.tv_rank)
    val tvName: TextView = ViewCompat.requireViewById(root, R.id.tv_name)
    val tvDescription: TextView = ViewCompat.requireViewById(root, R.id.tv_description)
}
class ItemAllBookBindingImpl(component: DataBindingComponent?, root: View) : ItemAllBookBinding(root)

/**
 * One row of a collection list; tvCollectTime is a field of its own beside tvUpdate.
 */
abstract class ItemCollectBinding(root: View) : ViewDataBinding(root) {
    val ivCover: ImageView = ViewCompat.requireViewById(root, R.id.iv_cover)
    val tvTitle: TextView = ViewCompat.requireViewById(root, R.id.tv_title)
    val tvDescription: TextView = ViewCompat.requireViewById(root, R.id.tv_description)
    val tvYear: TextView = ViewCompat.requireViewById(root, R.id.tv_year)
    val tvStatus: TextView = ViewCompat.requireViewById(root, R.id.tv_status)
    val tvUpdate: TextView = ViewCompat.requireViewById(root, R.id.tv_update)
    val tvCollectTime: TextView = ViewCompat.requireViewById(root, R.id.tv_collect_time)

    companion object {
        // Goes through DataBindingUtil with item_collect, so the result is whatever binding
        // DataBindingUtil builds for that layout; with attachToParent true the row is added to
        // parent straight away.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCollectBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_collect, parent, attachToParent)
    }
}
class ItemCollectBindingImpl(component: DataBindingComponent?, root: View) : ItemCollectBinding(root)

/**
 * EngineToolbarActivity inflates this first and puts each subclass's layout inside flContent,
 * below toolbar, which it makes the support action bar.
 */
abstract class LayoutEngineToolbarBinding(root: View) : ViewDataBinding(root) {
    val toolbar: Toolbar = ViewCompat.requireViewById(root, R.id.toolbar)
    val flContent: FrameLayout = ViewCompat.requireViewById(root, R.id.fl_content)
}
class LayoutEngineToolbarBindingImpl(component: DataBindingComponent?, root: View) : LayoutEngineToolbarBinding(root)
