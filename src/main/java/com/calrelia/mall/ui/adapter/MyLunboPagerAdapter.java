/*
 * Pages a ViewPager through a fixed list of ready-made views, one page per view. Each view is
 * added to the container when its page is shown and removed when the page is dropped.
 */
package com.calrelia.mall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MyLunboPagerAdapter extends PagerAdapter {
	/*viewlist表示集合*/
	private ArrayList<View> viewlist;

	public MyLunboPagerAdapter(ArrayList<View> viewlist) {
		this.viewlist = viewlist;
	}

	public int getCount() {
		return viewlist.size();
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		// The size check skips removal when the list has shrunk to or below this position, which
		// avoids an out-of-range get.
		if (viewlist.size() > position) {
			container.removeView(viewlist.get(position));
		}
	}

	public Object instantiateItem(ViewGroup container, int position) {
		View views = viewlist.get(position);
		container.addView(views);
		return views;
	}

	public boolean isViewFromObject(View view, Object objcet) {
		return view == objcet;
	}
}
