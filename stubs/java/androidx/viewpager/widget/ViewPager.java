// Stand-in for androidx ViewPager: shows the current PagerAdapter page full size (itself is the container); a horizontal swipe turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private int current;
    // instantiateItem 返回的当前页对象；同一时刻只保留一页
    private Object page;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        destroyPage();
        if (this.adapter != null) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            showPage();
        }
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) {
            return;
        }
        boolean changed = item != current;
        destroyPage();
        current = item;
        showPage();
        if (changed) {
            pageSelected(item);
        }
    }

    protected void pageSelected(int position) {
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(position);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // 数据变化：当前页还在就保留，否则重建
    void dataSetChanged() {
        // Unlike the real ViewPager, which asks the adapter's getItemPosition for each page, this
        // keeps the current page whenever its index is still below the new count.
        int count = adapter.getCount();
        if (page != null && current < count) {
            return;
        }
        destroyPage();
        current = Math.max(0, Math.min(current, count - 1));
        showPage();
    }

    private void showPage() {
        if (adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, current);
        }
    }

    private void destroyPage() {
        if (page != null) {
            Object old = page;
            page = null;
            adapter.destroyItem(this, current, old);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        // The real ViewPager takes its size from the specs alone and does not wrap its pages, so
        // this content-height measuring is the stub's own behaviour.
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // 高度不定（如在 ScrollView 里）时取显示着的页面内容的高度
            h = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightSpec);
                    h = Math.max(h, getChildAt(i).getMeasuredHeight());
                }
            }
        }
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    // 水平移动超过 touch slop 即为翻页手势，抬起时翻到上一页或下一页
    private void track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(e.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            // Any drag past touch slop turns exactly one page at once, with no distance or
            // velocity check and no animation; the real ViewPager snaps back after a short, slow
            // drag.
            setCurrentItem(current + (e.getX() < downX ? 1 : -1));
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
