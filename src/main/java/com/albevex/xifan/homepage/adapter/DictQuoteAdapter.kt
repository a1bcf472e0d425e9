/*
 * Binds quote dictionary entries to rows inflated from item_dict_quote, showing scene and source
 * as bare values and putting a label only on popularity. A caller-owned mutable list drives both
 * getItemCount and binding, and updateData swaps its contents in place before a full rebind. Only
 * the heart icon reacts to taps, handing the bound entry to onFavoriteClick. The favorite state is
 * drawn from the entry but never changed here.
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
 * 语录词典列表适配器
 */
class DictQuoteAdapter(
    private val quotes: MutableList<DictQuoteBean>,
    private val onFavoriteClick: (DictQuoteBean) -> Unit
) : RecyclerView.Adapter<DictQuoteAdapter.QuoteViewHolder>() {

    class QuoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuote: TextView = itemView.findViewById(R.id.tv_quote)
        val tvScene: TextView = itemView.findViewById(R.id.tv_scene)
        val tvSource: TextView = itemView.findViewById(R.id.tv_source)
        val tvPopularity: TextView = itemView.findViewById(R.id.tv_popularity)
        val ivFavorite: ImageView = itemView.findViewById(R.id.iv_favorite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dict_quote, parent, false)
        return QuoteViewHolder(view)
    }

    /**
     * Every field is set on every bind because holders are reused. Popularity goes through a
     * string template, so a popularity of 42 is shown as 热度 42.
     */
    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        val quote = quotes[position]

        holder.tvQuote.text = quote.quote
        holder.tvScene.text = quote.scene
        holder.tvSource.text = quote.source
        holder.tvPopularity.text = "热度 ${quote.popularity}"

        // The favorite flag chooses the drawable and its tint together. Setting only one of them
        // would let a reused row mix the favorited image with the unfavorited color.
        if (quote.isFavorited){
            holder.ivFavorite.setImageResource(R.mipmap.ic_hearted)
            holder.ivFavorite.setColorFilter(Color.parseColor("#2563EB"))
        }else{
            holder.ivFavorite.setImageResource(R.mipmap.ic_heart)
            holder.ivFavorite.setColorFilter(Color.parseColor("#6B7280"))
        }

        holder.ivFavorite.setOnClickListener {
            onFavoriteClick(quote)
        }
    }

    override fun getItemCount(): Int = quotes.size

    /**
     * This mutates the list passed to the constructor instead of storing newQuotes, then forces a
     * full rebind because no per-item change is reported.
     */
    fun updateData(newQuotes: List<DictQuoteBean>) {
        quotes.clear()
        quotes.addAll(newQuotes)
        notifyDataSetChanged()
    }
}
