package com.albevex.xifan.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.R
import com.albevex.xifan.homepage.bean.BookItemBean

/**
 * The banner's pages, a cover and name per book. The pages run on round the list without end, so the
 * pager can always move to the next one.
 */
class BannerViewPagerAdapter(
    private val books: List<BookItemBean>,
    private val onClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.BookViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecommendBookAdapter.BookViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
    )

    override fun onBindViewHolder(holder: RecommendBookAdapter.BookViewHolder, position: Int) =
        holder.bind(books[position % books.size], onClick)

    /**
     * An empty list gives no pages, so the modulo never divides by zero.
     */
    override fun getItemCount() = if (books.isEmpty()) 0 else Int.MAX_VALUE
}
