/*
 * Lists the entries CollectManager holds and shows either the list or an empty view. The
 * collections list is handed once to CollectAdapter and refilled in place by refreshCollections,
 * so the adapter always reads the current entries. A tap builds a BookItemBean from the stored
 * entry and opens ComicDetailActivity with it.
 */
package com.albevex.xifan.performance

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineFragment
import com.albevex.xifan.databinding.FragmentComicCollectionBinding
import com.albevex.xifan.homepage.ComicDetailActivity
import com.albevex.xifan.homepage.bean.BookItemBean

/**
 * The collected comics, newest first; a tap opens the comic's detail.
 */
class ComicCollectionFragment : EngineFragment<FragmentComicCollectionBinding>(R.layout.fragment_comic_collection) {

    /**
     * The adapter keeps this same list object, so it must be cleared and refilled, never replaced.
     */
    private val collections = mutableListOf<CollectItem>()

    override fun initView() {
        binding.rvComicCollection.layoutManager = LinearLayoutManager(context)
        binding.rvComicCollection.adapter = CollectAdapter(collections) { item ->
            val title = item.title.orEmpty()
            ComicDetailActivity.start(
                requireContext(),
                BookItemBean(
                    id = item.seriesId.orEmpty(),
                    name = title,
                    title = title,
                    description = item.description.orEmpty(),
                    coverUrl = item.coverUrl.orEmpty(),
                    status = item.status.orEmpty(),
                    lastUpdate = item.year.orEmpty()
                )
            )
        }
    }

    override fun initData() {
        refreshCollections()
    }

    /** Shows what CollectManager holds now; before the view exists there is nothing to show it in. */
    fun refreshCollections() {
        if (view == null) return
        collections.clear()
        // The entries come in the order getCollectList returns them.
        collections.addAll(CollectManager.getInstance(requireContext()).getCollectList())
        binding.rvComicCollection.adapter?.notifyDataSetChanged()
        // The two visibilities are set from the same test, so exactly one of the empty view and
        // the list is shown.
        binding.layoutEmptyComic.visibility = if (collections.isEmpty()) View.VISIBLE else View.GONE
        binding.rvComicCollection.visibility = if (collections.isEmpty()) View.GONE else View.VISIBLE
    }
}
