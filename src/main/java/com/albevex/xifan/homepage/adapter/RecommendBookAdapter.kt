/*
 * Binds a mutable list of books into cells of a cover and a name, and passes the tapped book to
 * onClick. BookViewHolder finds its views by id, which lets the banner adapter reuse it with its
 * own layout. updateData replaces the list's contents in place and redraws all cells.
 */
package com.albevex.xifan.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.R
import com.albevex.xifan.homepage.bean.BookItemBean
import com.albevex.xifan.utils.ImageLoadUtil

/**
 * A grid of books, each a cover with its name.
 */
class RecommendBookAdapter(
    private val books: MutableList<BookItemBean>,
    private val onClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.BookViewHolder>() {

    /**
     * Any layout with iv_cover and tv_name can back this holder, as both item_recommend_book and
     * item_banner do.
     */
    class BookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val name: TextView = itemView.findViewById(R.id.tv_name)

        fun bind(book: BookItemBean, onClick: (BookItemBean) -> Unit) {
            ImageLoadUtil.showImgWithDefault(cover, book.coverUrl)
            name.text = book.name
            // Set on each bind, so a recycled cell reports the book it shows now.
            itemView.setOnClickListener { onClick(book) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_book, parent, false)
    )

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) = holder.bind(books[position], onClick)

    override fun getItemCount() = books.size

    /** Shows [newBooks]; they are copied first, so the adapter's own list may be passed. */
    fun updateData(newBooks: List<BookItemBean>) {
        // If newBooks is the adapter's own list, clearing it without this copy would also empty
        // newBooks, and nothing would be added back.
        val copy = newBooks.toList()
        books.clear()
        books.addAll(copy)
        notifyDataSetChanged()
    }
}
