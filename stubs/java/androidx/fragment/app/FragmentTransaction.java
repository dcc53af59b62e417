// Stand-in for androidx FragmentTransaction: add/show/hide/remove, run in order at commit.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                fragment.activity = manager.host();
                fragment.destroyed = false;
                manager.fragments.add(fragment);
                fragment.performCreateView(manager.findContainer(containerViewId, fragment));
                if (manager.isResumed()) {
                    fragment.performResume();
                }
            }
        });
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                setHidden(fragment, false);
            }
        });
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                setHidden(fragment, true);
            }
        });
        return this;
    }

    // 供 FragmentStateAdapter 换适配器时移除旧页面
    public FragmentTransaction remove(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                if (manager.fragments.remove(fragment)) {
                    // Removal calls only onPause and onDestroy here, while androidx also runs
                    // onStop, onDestroyView and onDetach.
                    fragment.performDestroy();
                    if (fragment.view != null && fragment.view.getParent() != null) {
                        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
                    }
                }
            }
        });
        return this;
    }

    public int commit() {
        // No saved-state check is made here, while androidx commit() throws IllegalStateException
        // after onSaveInstanceState.
        manager.commit(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    void run() {
        for (Runnable op : ops) {
            op.run();
        }
    }

    private static void setHidden(Fragment f, boolean hidden) {
        if (f.hidden == hidden) {
            return;
        }
        f.hidden = hidden;
        if (f.view != null) {
            f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }
}
