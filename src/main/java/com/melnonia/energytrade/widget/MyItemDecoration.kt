package com.melnonia.energytrade.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around every item of a RecyclerView, in pixels: left, right, top and bottom.
 */
class MyItemDecoration(
    private val leftSpace: Int,
    private val rightSpace: Int,
    private val topSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the same offsets, so neighbours are separated by the sum, e.g. bottom 8
        // plus top 8 gives 16.
        outRect.set(leftSpace, topSpace, rightSpace, bottomSpace)
    }
}
