// Stand-in for androidx ViewPager2: the ViewPager stand-in over a RecyclerView.Adapter, one page at a time, full size; a horizontal swipe turns the page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ViewPager2 extends ViewPager {
    private RecyclerView.Adapter adapter;
    // 页面在首次选中时才创建，之后保留，不是当前页时隐藏
    private RecyclerView.ViewHolder[] pages = new RecyclerView.ViewHolder[0];
    private boolean firstPending;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        for (RecyclerView.ViewHolder h : pages) {
            if (h != null) {
                this.adapter.onViewRecycled(h);
            }
        }
        removeAllViews();
        this.adapter = adapter;
        // The page count is fixed when the adapter is set: later notify calls on the
        // RecyclerView.Adapter are not observed here, unlike the real ViewPager2.
        pages = new RecyclerView.ViewHolder[adapter == null ? 0 : adapter.getItemCount()];
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (pages[position] == null) {
                    pages[position] = adapter.createViewHolder(container, adapter.getItemViewType(position));
                    container.addView(pages[position].itemView);
                    adapter.bindViewHolder(pages[position], position);
                }
                pages[position].itemView.setVisibility(VISIBLE);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((RecyclerView.ViewHolder) object).itemView.setVisibility(GONE);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == ((RecyclerView.ViewHolder) object).itemView;
            }
        });
        // 与真实控件一样，首页的 onPageSelected(0) 稍后（布局时）才回调，之后注册的回调也能收到
        firstPending = pages.length > 0;
        if (firstPending) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (firstPending) {
                        pageSelected(getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        if (firstPending) {
            pageSelected(getCurrentItem());
        }
    }

    // smoothScroll is ignored and the page changes at once, whereas the real ViewPager2 animates
    // when it is true.
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    @Override
    protected void pageSelected(int position) {
        firstPending = false;
        super.pageSelected(position);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        addOnPageChangeListener(callback);
    }

    // Only onPageSelected is ever called in this stub; the real callback also gets onPageScrolled
    // and onPageScrollStateChanged.
    public abstract static class OnPageChangeCallback implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }
    }
}
