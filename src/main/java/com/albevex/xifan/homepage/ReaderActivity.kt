/*
 * Reads a series: its chapters are fetched off the main thread, sorted by number, and the first is
 * shown. showChapter rebuilds the page column and the title for one chapter, and the chapter
 * dialog calls it with the chapter picked. books and currentBook are the state that loading,
 * showing and the dialog share; until loading ends the dialog lists nothing.
 */
package com.albevex.xifan.homepage

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.base.throttleClick
import com.albevex.xifan.databinding.ActivityReaderBinding
import com.albevex.xifan.databinding.DialogReaderChaptersBinding
import com.albevex.xifan.homepage.adapter.ReaderChapterAdapter
import com.albevex.xifan.homepage.bean.BookBean
import com.albevex.xifan.utils.ComicApi
import com.albevex.xifan.utils.ImageLoadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads a series: a chapter's pages one under another, starting at the first chapter, and a chapter
 * list to switch chapters.
 */
class ReaderActivity : EngineToolbarActivity<ActivityReaderBinding>(R.layout.activity_reader) {
    companion object {
        private const val EXTRA_SERIES_ID = "seriesId"
        private const val EXTRA_SERIES_TITLE = "seriesTitle"

        @JvmStatic
        fun start(context: Context, seriesId: String, seriesTitle: String) {
            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putExtra(EXTRA_SERIES_ID, seriesId)
                    .putExtra(EXTRA_SERIES_TITLE, seriesTitle)
            )
        }
    }

    /**
     * Replaced as a whole once loading ends, never changed in place; an empty list until then.
     */
    private var books = listOf<BookBean>()
    /**
     * Null until the first chapter is shown; the dialog passes its id on to ReaderChapterAdapter.
     */
    private var currentBook: BookBean? = null

    override fun initView() {
        title = intent.getStringExtra(EXTRA_SERIES_TITLE)
        binding.tvChapters.throttleClick { showChapterList() }
    }

    override fun initData() {
        val seriesId = intent.getStringExtra(EXTRA_SERIES_ID).orEmpty()
        CoroutineScope(Dispatchers.Main).launch {
            val loaded = withContext(Dispatchers.IO) { ComicApi.books(seriesId) }
            // Numbers are compared as numbers, so chapter 10 comes after chapter 9.
            books = loaded.sortedBy { it.number.toDoubleOrNull() ?: Double.MAX_VALUE }
            // With no chapters nothing is shown and the page column stays empty.
            books.firstOrNull()?.let(::showChapter)
        }
    }

    private fun showChapter(book: BookBean) {
        currentBook = book
        // The title is the series title from the intent plus the chapter number, e.g. the series
        // title followed by 3.
        title = "${intent.getStringExtra(EXTRA_SERIES_TITLE)} ${book.number}"
        // The old chapter's pages are removed first; without this the new pages would be added
        // below them.
        binding.llPages.removeAllViews()
        // Pages run from 1 to pagesCount inclusive, so a count of 3 loads pages 1, 2 and 3 and a
        // count of 0 loads none.
        for (page in 1..book.pagesCount) {
            val pageView = ImageView(this)
            pageView.adjustViewBounds = true
            binding.llPages.addView(
                pageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            ImageLoadUtil.showImgWithDefault(pageView, ComicApi.pageUrl(book.id, page))
        }
    }

    private fun showChapterList() {
        // A new dialog is built on each open, so its list always holds the books loaded by then.
        val dialog = Dialog(this)
        val dialogBinding = DataBindingUtil.inflate<DialogReaderChaptersBinding>(
            layoutInflater, R.layout.dialog_reader_chapters, null, false
        )
        dialogBinding.rvChapters.layoutManager = LinearLayoutManager(this)
        // A pick shows that chapter, then closes the dialog.
        dialogBinding.rvChapters.adapter = ReaderChapterAdapter(books, currentBook?.id) { book ->
            showChapter(book)
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }
}
