/*
 * Lists books as chapter rows that show each item's number, highlighting the row whose id equals
 * selectedBookId. The selection is kept in the adapter. A tap records the tapped id, requests a
 * rebind of all rows so the old highlight clears and the new one appears, then passes the item to
 * onChapterClick.
 */
package com.albevex.xifan.homepage.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.xifan.R
import com.albevex.xifan.homepage.bean.BookBean

class ReaderChapterAdapter(
    private val bookSortedList: List<BookBean>,
    private var selectedBookId: String?,
    private val onChapterClick: (BookBean) -> Unit
) : RecyclerView.Adapter<ReaderChapterAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapter_reader, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = bookSortedList[position]
        holder.title.text = item.number

        // 选中态白色字，未选中深灰色字
        val selected = item.id == selectedBookId
        // isSelected exposes the selected state to any state-list resources in the row. The text
        // color is set explicitly, and both are reassigned on every bind so a reused row drops an
        // old highlight.
        holder.title.isSelected = selected
        holder.title.setTextColor(if (selected) Color.WHITE else 0xFF222222.toInt())

        holder.itemView.setOnClickListener {
            // The new id is recorded and a full rebind requested before the callback runs. The
            // selection has already moved inside the adapter when onChapterClick receives the
            // item.
            selectedBookId = item.id
            notifyDataSetChanged()
            onChapterClick(item)  // 把选中的章节回传
        }
    }

    override fun getItemCount(): Int = bookSortedList.size
}
