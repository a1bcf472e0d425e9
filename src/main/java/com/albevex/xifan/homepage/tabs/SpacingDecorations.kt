/*
 * Gives grid cells even gaps of a set size in dp, with none at the grid's outer edges. Each column
 * gives up the same total width, split between its left and right sides by its column index, and
 * every row after the first is pushed down by one gap. The three subclasses only fix the gap size.
 */
package com.albevex.xifan.homepage.tabs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacingDp] between the cells of a grid, none at its outer edges.
 */
open class GridSpacingDecoration(recyclerView: RecyclerView, spacingDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converted from dp to pixels once, at construction, and cut to an integer: 8 dp at density
     * 2.75 gives 22 px.
     */
    private val spacing = (spacingDp * recyclerView.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A layout manager that is not a GridLayoutManager counts as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With 3 columns and a 12 px gap, columns 0, 1 and 2 get left and right offsets of 0 and
        // 8, 4 and 4, and 8 and 0, so each column loses 8 px and every gap between neighbours is
        // 12 px.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // The first spanCount positions form the top row, which gets no top offset.
        outRect.top = if (position >= spanCount) spacing else 0
    }
}

class RemBookSpacingDecoration(recyclerView: RecyclerView) : GridSpacingDecoration(recyclerView, 8)

class RomanceSpacingDecoration(recyclerView: RecyclerView) : GridSpacingDecoration(recyclerView, 12)

class PassionSpacingDecoration(recyclerView: RecyclerView) : GridSpacingDecoration(recyclerView, 12)
