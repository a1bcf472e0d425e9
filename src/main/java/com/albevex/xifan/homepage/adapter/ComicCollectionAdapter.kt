/*
 * Binds a caller-owned mutable list of comic collection entries to RecyclerView rows built from
 * item_comic_collection. Each bind fills the row from the entry at its position: cover, text
 * fields, reading progress and last-read chapter. The list given to the constructor is held by
 * reference and is the only source for getItemCount and binding. updateData therefore rewrites
 * that list in place and then asks for a full rebind. Row taps hand the bound entry to
 * onComicClick.
 */
package com.albevex.xifan.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csdn.roundview.RoundImageView
import com.albevex.xifan.R
import com.albevex.xifan.homepage.bean.ComicCollectionBean
import com.albevex.xifan.utils.ImageLoadUtil

/**
 * 漫画收藏列表适配器
 */
class ComicCollectionAdapter(
    private val comics: MutableList<ComicCollectionBean>,
    private val onComicClick: (ComicCollectionBean) -> Unit
) : RecyclerView.Adapter<ComicCollectionAdapter.ComicViewHolder>() {

    /**
     * Every child view is looked up once, when the holder is created, so rebinding a recycled row
     * only assigns values and never searches the layout again.
     */
    class ComicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivComicCover: RoundImageView = itemView.findViewById(R.id.iv_comic_cover)
        val tvStatusBadge: TextView = itemView.findViewById(R.id.tv_status_badge)
        val tvComicTitle: TextView = itemView.findViewById(R.id.tv_comic_title)
        val tvComicDesc: TextView = itemView.findViewById(R.id.tv_comic_desc)
        val tvViewCount: TextView = itemView.findViewById(R.id.tv_view_count)
        val tvChapterInfo: TextView = itemView.findViewById(R.id.tv_chapter_info)
        val progressReading: ProgressBar = itemView.findViewById(R.id.progress_reading)
        val tvLastRead: TextView = itemView.findViewById(R.id.tv_last_read)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comic_collection, parent, false)
        return ComicViewHolder(view)
    }

    /**
     * The entry is read by position from the shared list, and the click listener at the end
     * captures that same entry. A recycled row therefore reports the comic it was most recently
     * bound to, not one it showed earlier.
     */
    override fun onBindViewHolder(holder: ComicViewHolder, position: Int) {
        val comic = comics[position]

        // 加载封面图片
        ImageLoadUtil.showImgWithDefault(holder.ivComicCover, comic.coverUrl)

        // 设置漫画标题
        holder.tvComicTitle.text = comic.title

        // 设置漫画描述
        holder.tvComicDesc.text = comic.description

        // 设置浏览量
        holder.tvViewCount.text = comic.viewCount

        // 设置章节信息
        holder.tvChapterInfo.text = comic.chapterInfo

        // 设置状态标签
        holder.tvStatusBadge.text = comic.status

        // 设置阅读进度
        holder.progressReading.progress = comic.readingProgress

        // 设置上次阅读章节
        holder.tvLastRead.text = "上次读到: ${comic.lastReadChapter}"

        // 点击事件
        holder.itemView.setOnClickListener {
            onComicClick(comic)
        }
    }

    override fun getItemCount(): Int = comics.size

    /**
     * 更新数据
     */
    fun updateData(newComics: List<ComicCollectionBean>) {
        // This clears and refills the constructor's list object instead of keeping newComics, so
        // any other holder of that list reference sees the new contents too. notifyDataSetChanged
        // is needed because the list is changed directly and no per-item change is reported.
        comics.clear()
        comics.addAll(newComics)
        notifyDataSetChanged()
    }
}
