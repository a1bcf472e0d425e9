/*
 * Shows quote dictionary entries on the collection page using item_dict_collection, with scene and
 * source each prefixed by a label. The heart icon's image and tint follow isFavorited. Only the
 * icon is clickable, and a tap passes the bound entry to onFavoriteClick. The adapter never
 * changes isFavorited itself, so a toggle appears only after the caller updates the entry and the
 * row is rebound, for example through updateData.
 */
package com.albevex.xifan.homepage.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.R
import com.albevex.xifan.homepage.bean.DictQuoteBean

/**
 * 语录词典列表适配器（收藏页使用）
 */
class DictCollectionAdapter(
    private val quotes: MutableList<DictQuoteBean>,
    private val onFavoriteClick: (DictQuoteBean) -> Unit
) : RecyclerView.Adapter<DictCollectionAdapter.QuoteViewHolder>() {

    class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuote: TextView = itemView.findViewById(R.id.tv_quote)
        val tvScene: TextView = itemView.findViewById(R.id.tv_scene)
        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvPopularity: TextView = itemView.findViewById(R.id.tv_popularity)
        val ivFavorite: ImageView = itemView.findViewById(R.id.iv_favorite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dict_collection, parent, false)
        return QuoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        val quote = quotes[position]

        holder.tvQuote.text = quote.quote
        holder.tvScene.text = "适用场景: ${quote.scene}"
        holder.tvSource.text = "来源: ${quote.source}"
        holder.tvPopularity.text = "热度 ${quote.popularity}"

        // Both branches set the drawable and the tint together. A reused row that last showed the
        // other state therefore never keeps a stale heart or color.
        if (quote.isFavorited) {
            holder.ivFavorite.setImageResource(R.mipmap.ic_hearted)
            holder.ivFavorite.setColorFilter(Color.parseColor("#2563EB"))
        } else {
            holder.ivFavorite.setImageResource(R.mipmap.ic_heart)
            holder.ivFavorite.setColorFilter(Color.parseColor("#6B7280"))
        }

        holder.ivFavorite.setOnClickListener {
            onFavoriteClick(quote)
        }
    }

    override fun getItemCount(): Int = quotes.size

    /**
     * This replaces the contents of the constructor's list in place and redraws all rows. Passing
     * an empty list leaves the RecyclerView with no items.
     */
    fun updateData(newQuotes: List<DictQuoteBean>) {
        quotes.clear()
        quotes.addAll(newQuotes)
        notifyDataSetChanged()
    }
}
