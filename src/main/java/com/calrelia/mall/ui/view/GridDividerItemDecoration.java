/*
 * Works out the spacing around each cell of a GridLayoutManager grid, splitting space pixels
 * between neighbouring columns so every gap has the same width. onDraw calls the same
 * getItemOffsets for each visible child and paints only the ring of spacing around it. The first
 * headerCount adapter items get no spacing; the subclass sets that count.
 */
package com.calrelia.mall.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：格子之间留 space 像素并涂上 color；includeEdge 为 true 时四周也留。
 * 前 headerCount 行（头部）不留间距。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int space;
    private final Paint paint = new Paint();
    /**
     * Protected so the subclass can set it; 0 means every item is a grid cell.
     */
    protected int headerCount = 0;

    public GridDividerItemDecoration(boolean includeEdge, int space, int color) {
        this.includeEdge = includeEdge;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Counts from the first non-header item; header items come out negative and return with
        // the rect untouched.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        // The cast requires a GridLayoutManager; the column maths assumes each item takes one
        // span.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and space 30, columns get left/right of 30/10, 20/20 and 10/30, so
            // the outer edges are 30 and each inner gap is 10+20=30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, so rows are
            // separated by exactly one space.
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // With spanCount 3 and space 30, columns get left/right of 0/20, 10/10 and 20/0: no
            // outer margin, and each inner gap is 20+10=30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Only rows after the first get top spacing, and no bottom is set, so there is no
            // spacing above the first row or below the last.
            outRect.top = position >= spanCount ? space : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect rect = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Emptied each time because the header branch of getItemOffsets returns without
            // writing the rect.
            rect.setEmpty();
            getItemOffsets(rect, child, parent, state);
            // 只涂格子外的间距
            c.save();
            // Excludes the child's own bounds, so the rectangle drawn next fills only the spacing
            // around it.
            c.clipOutRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            c.drawRect(child.getLeft() - rect.left, child.getTop() - rect.top,
                    child.getRight() + rect.right, child.getBottom() + rect.bottom, paint);
            c.restore();
        }
    }
}
