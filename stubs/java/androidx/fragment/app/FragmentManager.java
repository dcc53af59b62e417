// Stand-in for androidx FragmentManager: holds the added fragments of an activity or of a parent fragment.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    final List<Fragment> fragments = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    boolean resumed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    FragmentActivity host() {
        return parent != null ? parent.activity : activity;
    }

    boolean isResumed() {
        return parent != null ? parent.resumed : resumed;
    }

    // 子 FragmentManager 在父 Fragment 的视图建好前提交的事务，先排队
    void commit(FragmentTransaction t) {
        if (parent != null && parent.view == null) {
            pending.add(t);
        } else {
            // The transaction runs at once here, while androidx commit() only schedules it on the
            // main thread, and it takes commitNow() or executePendingTransactions() to run it
            // synchronously.
            t.run();
        }
    }

    void runPending() {
        List<FragmentTransaction> list = new ArrayList<>(pending);
        pending.clear();
        for (FragmentTransaction t : list) {
            t.run();
        }
    }

    ViewGroup findContainer(int id, Fragment f) {
        View v = parent != null && parent.view != null ? parent.view.findViewById(id) : null;
        if (v == null && host() != null) {
            v = host().findViewById(id);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment " + f);
        }
        return (ViewGroup) v;
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment f : getFragments()) {
            f.performResume();
        }
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment f : getFragments()) {
            f.performPause();
        }
    }

    void dispatchDestroy() {
        for (Fragment f : getFragments()) {
            f.performDestroy();
        }
    }
}
