/*
 * SwipeRefreshLayout subclass with no added behaviour; it keeps the two standard constructors so
 * it can be built in code or inflated from XML.
 */
package com.calrelia.mall.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 首页和商城页外层的下拉刷新
 */
public class ComboSwipeRefreshLayout extends SwipeRefreshLayout {

    public ComboSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ComboSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
