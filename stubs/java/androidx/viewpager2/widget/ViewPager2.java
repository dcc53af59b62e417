// Stand-in for androidx ViewPager2: shows one adapter page at a time, full size; a horizontal swipe turns the page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ViewPager2 extends ViewGroup {
    private RecyclerView.Adapter adapter;
    // 页面在首次选中时才创建
    private RecyclerView.ViewHolder[] pages = new RecyclerView.ViewHolder[0];
    private int current;
    private boolean firstPending;
    private boolean userInputEnabled = true;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        for (RecyclerView.ViewHolder h : pages) {
            if (h != null) {
                this.adapter.onViewRecycled(h);
            }
        }
        removeAllViews();
        this.adapter = adapter;
        pages = new RecyclerView.ViewHolder[adapter == null ? 0 : adapter.getItemCount()];
        current = 0;
        if (pages.length == 0) {
            return;
        }
        showPage(0);
        // 与真实控件一样，首页的 onPageSelected(0) 稍后（布局时）才回调，之后注册的回调也能收到
        firstPending = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (firstPending) {
                    firstPending = false;
                    dispatchSelected();
                }
            }
        });
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pages.length == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, pages.length - 1));
        if (item == current && !firstPending) {
            return;
        }
        firstPending = false;
        current = item;
        showPage(item);
        dispatchSelected();
    }

    public int getCurrentItem() {
        return current;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    // 只显示当前页，不预建相邻页
    public void setOffscreenPageLimit(int limit) {
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    private void showPage(int position) {
        if (pages[position] == null) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(this, adapter.getItemViewType(position));
            pages[position] = h;
            addView(h.itemView);
            adapter.bindViewHolder(h, position);
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].itemView.setVisibility(i == position ? VISIBLE : GONE);
            }
        }
    }

    private void dispatchSelected() {
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) {
            c.onPageSelected(current);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);
        View page = pages.length > 0 && pages[current] != null ? pages[current].itemView : null;
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && page != null) {
            // 高度不定（如在 ScrollView 里）时取当前页内容的高度
            page.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightSpec);
            h = page.getMeasuredHeight();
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
        if (!userInputEnabled) {
            return false;
        }
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!userInputEnabled) {
            return false;
        }
        track(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            setCurrentItem(current + (e.getX() < downX ? 1 : -1));
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
