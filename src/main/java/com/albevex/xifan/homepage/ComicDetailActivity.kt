/*
 * Shows one series taken from the intent and keeps the collect button's label in step with
 * CollectManager. initView reads the book, so it must run before initData and the click handlers,
 * which all use it. toggleCollect adds or removes the series and then re-reads the state.
 */
package com.albevex.xifan.homepage

import android.content.Context
import android.content.Intent
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.base.throttleClick
import com.albevex.xifan.databinding.ActivityComicDetailBinding
import com.albevex.xifan.homepage.bean.AnimeItem
import com.albevex.xifan.homepage.bean.BookItemBean
import com.albevex.xifan.performance.CollectManager
import com.albevex.xifan.utils.ImageLoadUtil

/**
 * A series' detail, with a button that collects it or takes it out of the collection, and one that
 * opens the reader.
 */
class ComicDetailActivity : EngineToolbarActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {
    companion object {
        private const val EXTRA_BOOK = "book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            // The book is read back with getSerializableExtra under the same key in initView.
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }

    private lateinit var book: BookItemBean
    private val collectManager by lazy { CollectManager.getInstance(this) }

    override fun initView() {
        @Suppress("DEPRECATION")
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean
        title = book.title
        ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)
        binding.tvTitle.text = book.title
        binding.tvAuthor.text = "作者：${book.author}"
        binding.tvStatus.text = book.status
        binding.tvTags.text = book.contentTags.joinToString(" ")
        binding.tvCounts.text = "浏览 ${book.viewCount} · 收藏 ${book.favCount} · 评论 ${book.commentCount}"
        binding.tvDescription.text = book.description
        binding.tvCollect.throttleClick { toggleCollect() }
        binding.tvRead.throttleClick { ReaderActivity.start(this@ComicDetailActivity, book.id, book.title) }
    }

    override fun initData() {
        showCollectState()
    }

    private fun toggleCollect() {
        // Only the title is passed to the collected check, so books sharing a title share one
        // state. For the year, a lastUpdate of 2021-05-03 gives 2021; one without a dash is kept
        // whole.
        if (!collectManager.isCollected(book.title)) {
            // The year is the first part of the series' last update date.
            collectManager.addCollect(
                AnimeItem(book.title, book.coverUrl),
                book.description,
                book.lastUpdate.substringBefore("-"),
                book.status,
                book.id
            )
        } else {
            collectManager.removeCollect(book.title)
        }
        // The label is read back from the manager instead of being flipped locally, so it shows
        // what the manager holds after the change.
        showCollectState()
    }

    private fun showCollectState() {
        binding.tvCollect.text = if (collectManager.isCollected(book.title)) "已收藏" else "收藏"
    }
}
