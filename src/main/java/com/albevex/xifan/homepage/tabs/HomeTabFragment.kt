/*
 * Shows a home tab with four book sections: an auto-scrolling banner, a reshuffled recommendation
 * grid, and romance and passion grids. Each section owns a list that its adapter reads directly.
 * fetchCollection fills a list from a collection key off the main thread, then on the main thread
 * calls the section's callback. It then calls a thumbnail step, which sets each book's cover URL
 * right away, and a detail step, which later swaps in the server's full entry. Clicks on any book
 * open ComicDetailActivity, and the "more" links open CollectionRankingActivity with the same key
 * used to load that section.
 */
package com.albevex.xifan.homepage.tabs

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.base.throttleClick
import com.albevex.xifan.databinding.FragmentHomeTabBinding
import com.albevex.xifan.homepage.CollectionRankingActivity
import com.albevex.xifan.homepage.ComicDetailActivity
import com.albevex.xifan.homepage.HomeSharedData
import com.albevex.xifan.homepage.adapter.BannerViewPagerAdapter
import com.albevex.xifan.homepage.adapter.RecommendBookAdapter
import com.albevex.xifan.homepage.bean.BookItemBean
import com.albevex.xifan.utils.ComicApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabFragment : EngineFragment<FragmentHomeTabBinding>(R.layout.fragment_home_tab) {

    /**
     * Backing lists are handed to the adapters by reference. They are only ever cleared, refilled
     * or changed in place, never reassigned, so each adapter keeps seeing the current contents.
     */
    private val bannerBooks = mutableListOf<BookItemBean>()
    private val recommendBooks = mutableListOf<BookItemBean>()
    private val romanceBooks = mutableListOf<BookItemBean>()
    private val passionBooks = mutableListOf<BookItemBean>()
    private lateinit var bannerAdapter: BannerViewPagerAdapter
    private lateinit var recommendBookAdapter: RecommendBookAdapter
    private lateinit var romanceBookAdapter: RecommendBookAdapter
    private lateinit var passionBookAdapter: RecommendBookAdapter
    /**
     * Holds the real banner slot (0 until size-1) derived from the pager position, which can run
     * past the list size as auto-scroll keeps adding one.
     */
    private var currentBannerIndex = 0
    /**
     * Holds the recommendations currently on screen, at most six picked from recommendBooks. The
     * recommend adapter is built on this list rather than on the full one.
     */
    private val shownRecommendBooks = mutableListOf<BookItemBean>()
    /**
     * The single auto-scroll loop. It is kept so a new start can cancel the old one and
     * onDestroyView can stop it.
     */
    private var bannerJob: Job? = null

    /**
     * The romance and passion loads finish by notifying romanceBookAdapter and passionBookAdapter.
     * Those are lateinit and set in initView, so initView must have run by the time either load
     * returns.
     */
    override fun initData() {
        getRomanceData()
        getPassionData()
    }

    override fun initView() {
        // The banner's adapter and page callback are set up before its load starts, since the
        // load's callback notifies bannerAdapter.
        initBanner()

        recommendBookAdapter = RecommendBookAdapter(shownRecommendBooks) { book ->
            Log.d("HomeTabFragment", "点击了漫画盲盒: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }

        binding.rvRemBookList.apply {
            // Three columns, so a full batch of six recommendations shows as two rows.
            layoutManager = GridLayoutManager(context, 3)
            adapter = recommendBookAdapter
            addItemDecoration(RemBookSpacingDecoration(this))
        }

        binding.tvChangeBatch.throttleClick {
            refreshRecommendShown()
        }

        // Started only after recommendBookAdapter exists, because the load ends in
        // refreshRecommendShown, which updates that adapter.
        getRecommendData()

        binding.tvRomanceMore.throttleClick {
            CollectionRankingActivity.start(requireContext(), "mw-mwwm-romance-all")
        }
        binding.tvPassionMore.throttleClick {
            CollectionRankingActivity.start(requireContext(), "mw-mwwm-passion-all")
        }

        romanceBookAdapter = RecommendBookAdapter(romanceBooks) { book ->
            Log.d("HomeTabFragment", "点击了言情书籍: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }

        binding.rvRomance.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = romanceBookAdapter
            addItemDecoration(RomanceSpacingDecoration(this))
        }

        passionBookAdapter = RecommendBookAdapter(passionBooks) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }
        binding.rvPassionBookList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = passionBookAdapter
            addItemDecoration(PassionSpacingDecoration(this))
        }

    }

    private fun initBanner() {
        bannerAdapter = BannerViewPagerAdapter(bannerBooks) { book ->
            Log.d("HomeTabFragment", "点击了轮播图: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }

        binding.vpBanner.adapter = bannerAdapter

        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (bannerBooks.isNotEmpty()) {
                    // Wraps the pager position onto the list. For example, with three banners,
                    // position 4 gives index 1, so the second indicator lights.
                    currentBannerIndex = position % bannerBooks.size
                    updateIndicator(currentBannerIndex)
                }
            }
        })

        getBannerData()
    }

    private fun getBannerData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchBannerBooks()
            }
        }
    }

    /**
     * Sets the cover URL on every banner entry with this id and redraws the banner. It runs on the
     * main thread inside fetchCollection, before any detail arrives.
     */
    private fun getSeriesThumbnail(seriesId: String) {
        // 构建封面URL
        val coverUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomeTabFragment", "设置封面URL: $coverUrl for seriesId: $seriesId")
        // 找到对应的书籍并更新封面URL
        bannerBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = coverUrl
                Log.d("HomeTabFragment", "已更新书籍 ${book.name} 的封面URL: $coverUrl")
                bannerAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getSeriesDetail(seriesId: String) {
        // 调用获取漫画盒子详情的接口
        CoroutineScope(Dispatchers.Main).launch {
            // Launched as a separate coroutine, so it runs after fetchCollection's main-thread
            // block ends. By then every cover in the batch has already been set.
            loadSeriesDetail(seriesId)
        }
    }

    private fun getRecommendData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchRecommendBooks()
            }
        }
    }

    private fun getRecommendSeriesThumbnail(seriesId: String) {
        // 构建封面URL
        val coverUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomeTabFragment", "设置推荐封面URL: $coverUrl for seriesId: $seriesId")
        // 找到对应的书籍并更新封面URL
        recommendBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = coverUrl
                Log.d("HomeTabFragment", "已更新漫画盲盒 ${book.name} 的封面URL: $coverUrl")
                // 更新适配器
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing until recommendations have loaded. Otherwise it shows a random pick of six, or
     * all of them when fewer than six exist, so each tap of "change batch" can show a different
     * set.
     */
    private fun refreshRecommendShown() {
        if (recommendBooks.isEmpty()) return
        val random = recommendBooks.shuffled().take(6)
        shownRecommendBooks.clear()
        shownRecommendBooks.addAll(random)
        recommendBookAdapter.updateData(shownRecommendBooks)
    }

    private fun getRecommendSeriesDetail(seriesId: String) {
        // 调用获取漫画盒子详情的接口
        CoroutineScope(Dispatchers.Main).launch {
            loadRecommendSeriesDetail(seriesId)
        }
    }

    private fun updateIndicator(selectedIndex: Int) {
        // Only three dots exist. A banner list longer than three still scrolls, but slots beyond
        // the third light no dot.
        val indicators = listOf(
            binding.indicator1,
            binding.indicator2,
            binding.indicator3
        )

        indicators.forEachIndexed { index, view ->
            if (index < bannerBooks.size) {
                view.visibility = View.VISIBLE
                if (index == selectedIndex) {
                    // The selected dot gets the filled drawable at full opacity, while the others
                    // use the white one at half opacity.
                    view.setBackgroundResource(R.drawable.circle_7d_r7)
                    view.alpha = 1f
                } else {
                    view.setBackgroundResource(R.drawable.circle_white_r7)
                    view.alpha = 0.5f
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    private fun startBannerAutoScroll() {
        // Cancelling first keeps a reload from running two loops, which would double the scroll
        // speed.
        bannerJob?.cancel()
        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(3000) // 3秒自动轮播
                if (bannerBooks.isNotEmpty()) {
                    // Always moves forward one page and never jumps back to 0. The page callback
                    // maps the growing position back onto the list with a modulo.
                    val nextItem = binding.vpBanner.currentItem + 1
                    binding.vpBanner.setCurrentItem(nextItem, true)
                }
            }
        }
    }

    private fun stopBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loop reads binding every three seconds, so it is stopped together with the view.
        stopBannerAutoScroll()
    }

    private fun getRomanceData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchRomanceBooks()
            }
        }
    }

    private fun getRomanceThumbnail(seriesId: String) {
        // 构建封面URL
        val coverUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomeTabFragment", "设置推荐封面URL: $coverUrl for seriesId: $seriesId")
        // 找到对应的书籍并更新封面URL
        romanceBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = coverUrl
                Log.d("HomeTabFragment", "已更新漫画盲盒 ${book.name} 的封面URL: $coverUrl")
                // 更新适配器
                romanceBookAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getRomanceDetail(seriesId: String) {
        // 调用获取漫画盒子详情的接口
        CoroutineScope(Dispatchers.Main).launch {
            loadRomanceDetail(seriesId)
        }
    }

    private fun getPassionData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                fetchPassionBooks()
            }
        }
    }

    private fun getPassionThumbnail(seriesId: String) {
        // 构建封面URL
        val coverUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomeTabFragment", "设置推荐封面URL: $coverUrl for seriesId: $seriesId")
        // 找到对应的书籍并更新封面URL
        passionBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = coverUrl
                Log.d("HomeTabFragment", "已更新漫画盲盒 ${book.name} 的封面URL: $coverUrl")
                // 更新适配器
                passionBookAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getPassionDetail(seriesId: String) {
        // 调用获取漫画盒子详情的接口
        CoroutineScope(Dispatchers.Main).launch {
            loadPassionDetail(seriesId)
        }
    }

    /**
     * After refilling, the banner redraws. It resets the dots to the first slot and starts
     * auto-scroll only when at least one banner loaded, so an empty banner never scrolls.
     */
    private suspend fun fetchBannerBooks() = fetchCollection(
        "mw-mwwm-banner", bannerBooks, ::getSeriesThumbnail, ::getSeriesDetail
    ) {
        bannerAdapter.notifyDataSetChanged()
        if (bannerBooks.isNotEmpty()) {
            updateIndicator(0)
            startBannerAutoScroll()
        }
    }

    private suspend fun fetchRecommendBooks() = fetchCollection(
        "mw-mwwm-recommend-all", recommendBooks, ::getRecommendSeriesThumbnail, ::getRecommendSeriesDetail
    ) {
        // Publishes the full recommendation list to HomeSharedData, then draws the first random
        // batch.
        HomeSharedData.recommendAll = recommendBooks
        refreshRecommendShown()
    }

    private suspend fun fetchRomanceBooks() = fetchCollection(
        "mw-mwwm-romance-all", romanceBooks, ::getRomanceThumbnail, ::getRomanceDetail
    ) { romanceBookAdapter.notifyDataSetChanged() }

    private suspend fun fetchPassionBooks() = fetchCollection(
        "mw-mwwm-passion-all", passionBooks, ::getPassionThumbnail, ::getPassionDetail
    ) { passionBookAdapter.notifyDataSetChanged() }

    /**
     * Fills [books] with the series of the collection [key] and runs [onLoaded] on the main thread,
     * then asks for each series' cover and detail. A failed request leaves the list empty.
     */
    private suspend fun fetchCollection(
        key: String,
        books: MutableList<BookItemBean>,
        thumbnail: (String) -> Unit,
        detail: (String) -> Unit,
        onLoaded: () -> Unit
    ) {
        val loaded = ComicApi.collectionSeries(key)
        withContext(Dispatchers.Main) {
            // Clearing before adding means a repeated load replaces the section instead of
            // appending duplicates.
            books.clear()
            books.addAll(loaded)
            onLoaded()
            // For each book the thumbnail step runs before its detail request is launched. That
            // order lets loadDetail copy the cover URL that is already in place.
            loaded.forEach { book ->
                thumbnail(book.id)
                detail(book.id)
            }
        }
    }

    private suspend fun loadSeriesDetail(seriesId: String) = loadDetail(seriesId, bannerAdapter, bannerBooks)

    /**
     * Both lists are passed because shownRecommendBooks holds the same entries as recommendBooks.
     * Replacing the entry only in recommendBooks would leave the visible grid with the older data.
     */
    private suspend fun loadRecommendSeriesDetail(seriesId: String) {
        loadDetail(seriesId, recommendBookAdapter, recommendBooks, shownRecommendBooks)
        // Reassigned after each detail so the shared value refers to the list holding the newest
        // entries.
        HomeSharedData.recommendAll = recommendBooks
    }

    private suspend fun loadRomanceDetail(seriesId: String) =
        loadDetail(seriesId, romanceBookAdapter, romanceBooks)

    private suspend fun loadPassionDetail(seriesId: String) =
        loadDetail(seriesId, passionBookAdapter, passionBooks)

    /**
     * Puts the server's detail of a series in place of its entry in each of [lists], keeping the cover
     * already set, and redraws [adapter].
     */
    private suspend fun loadDetail(
        seriesId: String,
        adapter: RecyclerView.Adapter<*>,
        vararg lists: MutableList<BookItemBean>
    ) {
        // A null detail returns here, leaving the entry, its cover and the adapter untouched.
        val detail = withContext(Dispatchers.IO) { ComicApi.seriesDetail(seriesId) } ?: return
        lists.forEach { books ->
            val index = books.indexOfFirst { it.id == seriesId }
            // The detail replaces only the first entry with this id. coverUrl is carried over from
            // the old entry, so a detail without a cover does not blank the image set earlier.
            if (index >= 0) books[index] = detail.copy(coverUrl = books[index].coverUrl)
        }
        // Redraws once per detail, after every list has been updated.
        adapter.notifyDataSetChanged()
    }
}
