package com.calrelia.mall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MyLunboPagerAdapter2 extends PagerAdapter {
	/*viewlist表示集合*/
	private ArrayList<View> viewlist;

	public MyLunboPagerAdapter2(ArrayList<View> viewlist) {
		this.viewlist = viewlist;
	}
	public int getCount() {
		// Reports 2000 pages over a shorter list; positions map by modulo, so with 3 views page 7
		// shows view 1.
		return 2000;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		if (viewlist.size() > position%viewlist.size()) {
			container.removeView(viewlist.get(position%viewlist.size()));
		}
	}

	public Object instantiateItem(ViewGroup container, int position) {

		if (viewlist.size() > 0) {
			View view = viewlist.get(position%viewlist.size());
			// A view can have only one parent and several positions share a view, so it is taken
			// from the page that held it before adding.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		} else {
			// With an empty list no page is created.
			return null;
		}

	}

	public boolean isViewFromObject(View view, Object objcet) {
		return view == objcet;
	}
}
