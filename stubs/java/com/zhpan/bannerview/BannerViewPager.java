// Stand-in for BannerViewPager (com.zhpan.bannerview): one page per item from the adapter's layout, side by side in a horizontal scroll.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 每页宽度 = 控件宽度 - 左右露出宽度 - 页间距，所以右边露出下一页的一部分。
 * 页面样式、自动轮播和指示器的设置只为链式调用，这里不做处理。
 */
public class BannerViewPager<T> extends FrameLayout {
    private final LinearLayout pages;
    private BaseBannerAdapter<T> adapter;
    private int revealLeft;
    private int revealRight;
    private int pageMargin;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a plain HorizontalScrollView, so it can stop anywhere instead of snapping page
        // by page as the library's ViewPager2-based pager does, and the pages never loop.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(pages, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int left, int right) {
        revealLeft = left;
        revealRight = right;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        return this;
    }

    // 每次调用都重建全部页面
    public void create(List<T> data) {
        pages.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // getLayoutId always gets view type 0 here, while the library passes the view type the
            // adapter gives for each position.
            View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), pages, false);
            adapter.bindData(new BaseViewHolder<T>(page), data.get(i), i, data.size());
            pages.addView(page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pageWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - revealLeft - revealRight - pageMargin);
        for (int i = 0; i < pages.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pages.getChildAt(i).getLayoutParams();
            lp.width = pageWidth;
            lp.leftMargin = i == 0 ? revealLeft : pageMargin;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
