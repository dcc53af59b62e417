// Stand-in for androidx FragmentStateAdapter: each ViewPager2 page is a FrameLayout into which the position's fragment is added.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager manager;
    private final Map<RecyclerView.ViewHolder, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    public FragmentStateAdapter(Fragment fragment) {
        manager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setId(View.generateViewId());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    // 页面容器进入窗口后（容器可按 id 找到）才加入 Fragment
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final View page = holder.itemView;
        // A new fragment is created on every bind and no saved state is restored, unlike the real
        // adapter, which keeps fragments by item id and restores their state.
        final Fragment fragment = createFragment(position);
        fragments.put(holder, fragment);
        if (page.isAttachedToWindow()) {
            place(page, fragment);
        } else {
            page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    page.removeOnAttachStateChangeListener(this);
                    place(page, fragment);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void place(View page, Fragment fragment) {
        if (fragments.containsValue(fragment)) {
            manager.beginTransaction().add(page.getId(), fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Fragment f = fragments.remove(holder);
        if (f != null && manager.getFragments().contains(f)) {
            manager.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
}
