/*
 * Binds a fixed list of CollectItem to item_collect rows, fills their text fields and loads each
 * cover with Glide, and reports a row tap to onItemClick with that row's item.
 */
package com.albevex.xifan.performance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.albevex.xifan.databinding.ItemCollectBinding

class CollectAdapter(
    private val list: List<CollectItem>,
    private val onItemClick: (CollectItem) -> Unit
) : RecyclerView.Adapter<CollectAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCollectBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCollectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvTitle.text = item.title
            tvDescription.text = item.description
            tvYear.text = item.year
            tvStatus.text = item.status
            tvCollectTime.text = "收藏时间：${item.collectTime}"
            
            // A non-blank updateInfo wins; otherwise a positive episodeCount gives a count label,
            // so updateInfo null with episodeCount 12 gives 更新至 12 集; otherwise a fixed
            // in-progress label is shown.
            val displayUpdateInfo = when {
                !item.updateInfo.isNullOrBlank() -> item.updateInfo
                item.episodeCount > 0 -> "更新至 ${item.episodeCount} 集"
                else -> "更新中"
            }
            tvUpdate.text = displayUpdateInfo

            Glide.with(holder.itemView.context).load(item.coverUrl).into(ivCover)

            // The listener is set on every bind so that a recycled row reports its current item.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun getItemCount() = list.size
}
