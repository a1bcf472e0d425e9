/*
 * Lists every series of one collection, ranked by list position: the key arrives as an intent
 * extra, the series are fetched off the main thread, each one's cover is replaced by a thumbnail
 * URL built from its id, and a tap on a row opens ComicDetailActivity with that book. The books
 * list is shared by initData, which fills it once, and RankingAdapter, which reads it; initView
 * sets the adapter before initData runs, so the adapter is there to be notified.
 */
package com.albevex.xifan.homepage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.R
import com.albevex.xifan.base.EngineToolbarActivity
import com.albevex.xifan.databinding.ActivityCollectionRankingBinding
import com.albevex.xifan.databinding.ItemAllBookBinding
import com.albevex.xifan.homepage.bean.BookItemBean
import com.albevex.xifan.utils.ComicApi
import com.albevex.xifan.utils.ImageLoadUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every series of one collection, in rank order; a tap opens its detail.
 */
class CollectionRankingActivity :
    EngineToolbarActivity<ActivityCollectionRankingBinding>(R.layout.activity_collection_ranking) {
    companion object {
        private const val EXTRA_KEY = "key"

        @JvmStatic
        fun start(context: Context, key: String) {
            context.startActivity(Intent(context, CollectionRankingActivity::class.java).putExtra(EXTRA_KEY, key))
        }
    }

    private val books = mutableListOf<BookItemBean>()

    override fun initView() {
        title = "排行榜"
        binding.rvRanking.layoutManager = LinearLayoutManager(this)
        binding.rvRanking.adapter = RankingAdapter()
    }

    override fun initData() {
        // A missing key becomes an empty string and is passed on to collectionSeries as it is.
        val key = intent.getStringExtra(EXTRA_KEY).orEmpty()
        CoroutineScope(Dispatchers.Main).launch {
            // The fetch and the cover rewrite run on the IO dispatcher; books is changed only on
            // the main thread once that returns, so the adapter never reads a half-filled list.
            val loaded = withContext(Dispatchers.IO) {
                ComicApi.collectionSeries(key).map { it.copy(coverUrl = ComicApi.thumbnailUrl(it.id)) }
            }
            books.addAll(loaded)
            binding.rvRanking.adapter?.notifyDataSetChanged()
        }
    }

    private class RankingHolder(val binding: ItemAllBookBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class RankingAdapter : RecyclerView.Adapter<RankingHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankingHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_all_book, parent, false)
        )

        override fun onBindViewHolder(holder: RankingHolder, position: Int) {
            val book = books[position]
            // The rank comes from the row's place in the list, not from the data: the first row
            // shows 1, the tenth shows 10.
            holder.binding.tvRank.text = (position + 1).toString()
            holder.binding.tvName.text = book.name
            holder.binding.tvDescription.text = book.description
            ImageLoadUtil.showImgWithDefault(holder.binding.ivCover, book.coverUrl)
            // The listener is set again on each bind, so a recycled row opens the book it shows
            // now.
            holder.itemView.setOnClickListener { ComicDetailActivity.start(this@CollectionRankingActivity, book) }
        }

        override fun getItemCount() = books.size
    }
}
