/*
 * Item decoration that spaces out the cells of a RecyclerView grid. The horizontal gap is split
 * between each cell's left and right sides by column, so that all columns keep equal width.
 */
package com.solrolor.etccb_android.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目间隔：横向、纵向间隔，includeEdge 时四周也留出间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires a GridLayoutManager and items that each take one span; the column is the
        // position modulo the span count.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, a gap of 30 over 3 columns gives left/right of 30/10, 20/20 and 10/30;
            // only the first row gets a top gap, and every row gets a bottom gap.
            outRect.left = horizontal - column * horizontal / spanCount;
            outRect.right = (column + 1) * horizontal / spanCount;
            outRect.top = position < spanCount ? vertical : 0;
        } else {
            // Without edges, the same 30 over 3 columns gives 0/20, 10/10 and 20/0, so gaps appear
            // only between cells; every row except the first gets a top gap.
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            outRect.top = position >= spanCount ? vertical : 0;
        }
        outRect.bottom = includeEdge ? vertical : 0;
    }
}
