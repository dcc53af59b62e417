/*
 * Fills a ViewPager with one centre-cropped ImageView per URL, each loaded through GlideLoadUtils
 * with a placeholder. With more than one image a MyLunboPagerAdapter2 is used and the pager starts
 * deep into its pages; with one or none, a MyLunboPagerAdapter is used. A tap on any image reports
 * the current page modulo the image count to the listener.
 */
package com.calrelia.mall.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calrelia.mall.ui.adapter.MyLunboPagerAdapter;
import com.calrelia.mall.ui.adapter.MyLunboPagerAdapter2;
import com.calrelia.mall.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：多张图由 MyLunboPagerAdapter2 循环翻页，一张图由 MyLunboPagerAdapter 显示；
 * 点击一页报告它是第几张图（页号对张数取模）。
 */
public class FlyBannerNoCorner extends FrameLayout {
    private ViewPager viewPager;
    /**
     * Read only when an image is tapped, so it may be set before or after setImagesUrl; when null,
     * taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public FlyBannerNoCorner(Context context) {
        this(context, null);
    }

    public FlyBannerNoCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImagesUrl(List<String> urls) {
        GlideLoadUtils utils = new GlideLoadUtils(getContext());
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            utils.loadImage(urls.get(i), imageView, true);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // For 3 images, page 1000 reports index 1 and page 999 reports index 0;
                        // with one image the result is always 0.
                        onItemClickListener.onItemClick(viewPager.getCurrentItem() % urls.size());
                    }
                }
            });
            views.add(imageView);
        }
        if (views.size() > 1) {
            viewPager.setAdapter(new MyLunboPagerAdapter2(views));
            // 从中间开始，左右都能翻；这一页正是第一张图
            viewPager.setCurrentItem(1000 - 1000 % views.size());
        } else {
            // An empty URL list also lands here; no click listeners exist then, so the modulo in
            // the click handler is never reached with zero.
            viewPager.setAdapter(new MyLunboPagerAdapter(views));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
