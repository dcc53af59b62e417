// Stand-in for androidx Fragment: a plain object whose view and lifecycle its FragmentManager drives.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    boolean hidden;
    boolean resumed;
    boolean destroyed;
    private Bundle arguments;
    private FragmentManager childManager;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Resources getResources() {
        // With no activity this throws NullPointerException, whereas androidx throws
        // IllegalStateException for a fragment not attached to a context.
        return activity.getResources();
    }

    public View getView() {
        return view;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    // 结果经宿主 Activity 回到本 Fragment 的 onActivityResult
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityFromFragment(this, intent, requestCode);
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
        }
        return childManager;
    }

    // 视图建好后，执行子 Fragment 在此之前提交的事务
    void performCreateView(ViewGroup container) {
        // savedInstanceState is always null here, and this stub never calls onCreate,
        // onViewCreated or onStart, which androidx calls around view creation.
        view = onCreateView(LayoutInflater.from(activity), container, null);
        if (view != null) {
            if (hidden) {
                view.setVisibility(View.GONE);
            }
            container.addView(view);
        }
        if (childManager != null) {
            childManager.runPending();
        }
    }

    void performResume() {
        if (resumed || destroyed) {
            return;
        }
        resumed = true;
        onResume();
        if (childManager != null) {
            childManager.dispatchResume();
        }
    }

    void performPause() {
        if (!resumed) {
            return;
        }
        if (childManager != null) {
            childManager.dispatchPause();
        }
        resumed = false;
        onPause();
    }

    void performDestroy() {
        if (destroyed) {
            return;
        }
        performPause();
        if (childManager != null) {
            childManager.dispatchDestroy();
        }
        destroyed = true;
        onDestroy();
    }
}
