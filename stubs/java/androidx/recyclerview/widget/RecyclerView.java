// Stand-in for androidx RecyclerView: binds every item (no recycling), lays them out per its layout manager, scrolls by drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    // 与子 View 一一对应，下标即位置
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final Rect tmp = new Rect();
    private final int touchSlop;
    // 每个子 View 在内容中的位置：横轴、主轴（滚动方向）
    private int[] offsets = new int[0];
    private int contentSize;
    private int pendingPosition = -1;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        // Holders are created and bound at once, one per item, here, while androidx creates and
        // binds them during layout, only for items coming into view, and recycles the rest.
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        int i = indexOfChild(child);
        return i >= 0 && i < holders.size() ? holders.get(i).position : -1;
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        pendingPosition = position;
        if (getWidth() > 0 && !isLayoutRequested()) {
            applyPendingPosition();
        } else {
            requestLayout();
        }
    }

    // 把条目（连同装饰和外边距）滚进可见区域，与 LinearLayoutManager 一样只滚最少的距离
    private void applyPendingPosition() {
        View c = getChildAt(pendingPosition);
        pendingPosition = -1;
        Rect in = new Rect();
        insets(c, in);
        int start = isVertical() ? c.getTop() - in.top - getPaddingTop() : c.getLeft() - in.left - getPaddingLeft();
        int end = isVertical() ? c.getBottom() + in.bottom + getPaddingBottom() - getHeight()
                : c.getRight() + in.right + getPaddingRight() - getWidth();
        if (start < scrolled()) {
            scrollAlong(start);
        } else if (end > scrolled()) {
            scrollAlong(end);
        }
    }

    // 每次数据变化都重新绑定全部条目；同位置同类型的 ViewHolder 复用
    void rebuild() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.viewType != type) {
                if (h != null) {
                    holders.remove(i);
                    removeViewAt(i);
                }
                h = adapter.createViewHolder(this, type);
                holders.add(i, h);
                addView(h.itemView, i);
            }
            adapter.bindViewHolder(h, i);
        }
        while (holders.size() > n) {
            // Dropped holders are discarded without onViewRecycled, which androidx calls when it
            // moves a holder into its recycled pool.
            holders.remove(n);
            removeViewAt(n);
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.VERTICAL;
    }

    // 装饰的偏移加上条目的外边距
    private void insets(View c, Rect out) {
        out.set(0, 0, 0, 0);
        for (ItemDecoration d : decorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, c, this, state);
            out.left += tmp.left;
            out.top += tmp.top;
            out.right += tmp.right;
            out.bottom += tmp.bottom;
        }
        if (c.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) c.getLayoutParams();
            out.left += m.leftMargin;
            out.top += m.topMargin;
            out.right += m.rightMargin;
            out.bottom += m.bottomMargin;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int mainAvail = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? -1
                : Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad);
        int n = getChildCount();
        offsets = new int[n * 2];
        int pos = 0, col = 0, rowSize = 0, crossMax = 0;
        Rect in = new Rect();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) {
                continue;
            }
            insets(c, in);
            int inCross = vertical ? in.left + in.right : in.top + in.bottom;
            int inMain = vertical ? in.top + in.bottom : in.left + in.right;
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            int lpMain = vertical ? lp.height : lp.width;
            int at = 0;
            int cs;
            if (span > 1) {
                // 网格：每列等宽，跨 s 列的条目占 s 列宽（跨满一行即整行宽）
                int s = Math.max(1, Math.min(span, ((GridLayoutManager) layoutManager).spanSizeLookup.getSpanSize(i)));
                if (col + s > span) {
                    pos += rowSize;
                    col = 0;
                    rowSize = 0;
                }
                at = cross * col / span;
                int w = cross * (col + s) / span - at;
                cs = MeasureSpec.makeMeasureSpec(Math.max(0, w - inCross), MeasureSpec.EXACTLY);
                col += s;
            } else {
                cs = getChildMeasureSpec(crossSpec, crossPad + inCross, vertical ? lp.width : lp.height);
            }
            int ms;
            if (lpMain >= 0) {
                ms = MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY);
            } else if (lpMain == LayoutParams.MATCH_PARENT && mainAvail >= 0) {
                ms = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - inMain), MeasureSpec.EXACTLY);
            } else {
                ms = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                c.measure(cs, ms);
            } else {
                c.measure(ms, cs);
            }
            int cSize = (vertical ? c.getMeasuredWidth() : c.getMeasuredHeight()) + inCross;
            int mSize = (vertical ? c.getMeasuredHeight() : c.getMeasuredWidth()) + inMain;
            offsets[2 * i] = at + (vertical ? in.left : in.top);
            offsets[2 * i + 1] = pos + (vertical ? in.top : in.left);
            crossMax = Math.max(crossMax, at + cSize);
            if (span > 1) {
                rowSize = Math.max(rowSize, mSize);
                if (col >= span) {
                    pos += rowSize;
                    col = 0;
                    rowSize = 0;
                }
            } else {
                pos += mSize;
            }
        }
        contentSize = pos + rowSize + mainPad;
        int crossResult = resolveSize(crossMax + crossPad, crossSpec);
        int mainResult = resolveSize(contentSize, mainSpec);
        if (vertical) {
            setMeasuredDimension(crossResult, mainResult);
        } else {
            setMeasuredDimension(mainResult, crossResult);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        for (int i = 0; i < getChildCount() && 2 * i + 1 < offsets.length; i++) {
            View c = getChildAt(i);
            int x = getPaddingLeft() + offsets[vertical ? 2 * i : 2 * i + 1];
            int y = getPaddingTop() + offsets[vertical ? 2 * i + 1 : 2 * i];
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        scrollAlong(scrolled());
        if (pendingPosition >= 0 && pendingPosition < getChildCount()) {
            applyPendingPosition();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Only onDraw of each decoration runs here, while androidx also calls onDrawOver after the
        // children are drawn.
        for (ItemDecoration d : decorations) {
            d.onDraw(c, this, state);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private int maxScroll() {
        return Math.max(0, contentSize - (isVertical() ? getHeight() : getWidth()));
    }

    private int scrolled() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private void scrollAlong(int to) {
        int v = Math.max(0, Math.min(to, maxScroll()));
        if (isVertical()) {
            // Scrolling here changes the view's own scroll offset through scrollTo, while androidx
            // keeps getScrollX and getScrollY at 0, moves the children instead and ignores
            // scrollTo.
            scrollTo(0, v);
        } else {
            scrollTo(v, 0);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return isVertical() && (direction < 0 ? getScrollY() > 0 : getScrollY() < maxScroll());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !isVertical() && (direction < 0 ? getScrollX() > 0 : getScrollX() < maxScroll());
    }

    // 沿滚动方向移动超过 touch slop 且内容可滚动时开始拖动
    private void track(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = lastY = e.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            float along = isVertical() ? dy : dx;
            // A drag starts here only when movement along the axis passes the slop, exceeds the
            // cross movement and the content overflows, while androidx needs only movement past
            // the touch slop along an axis the layout manager can scroll.
            if (along > touchSlop && along > (isVertical() ? dx : dy) && maxScroll() > 0) {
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
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            scrollAlong(scrolled() + (int) (isVertical() ? lastY - e.getY() : lastX - e.getX()));
            lastX = e.getX();
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger only stops the drag here, while androidx also starts a fling from
            // the release velocity.
            dragging = false;
        }
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        // ViewPager2 丢弃页面（换适配器）时调用
        public void onViewRecycled(VH holder) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            // The rebuild happens synchronously here, while androidx only marks the data as
            // changed and rebinds in the next layout pass.
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
