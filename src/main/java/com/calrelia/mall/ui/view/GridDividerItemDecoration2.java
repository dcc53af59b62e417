/*
 * Adds a public setter for the inherited headerCount, so that many leading items are left without
 * spacing.
 */
package com.calrelia.mall.ui.view;

/**
 * 带头部的网格间距：setHeaderCount 个头部之后的格子才留间距
 */
public class GridDividerItemDecoration2 extends GridDividerItemDecoration {

    public GridDividerItemDecoration2(boolean includeEdge, int space, int color) {
        super(includeEdge, space, color);
    }

    /**
     * With 2 headers, adapter position 2 becomes grid position 0, the first column of the first
     * row.
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }
}
