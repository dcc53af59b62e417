/*
 * Sets the layout and status bar, wires the optional back button, and then calls initView followed
 * by initData. Clicks sent through onClick are dropped if they come within one second of the last
 * accepted click. Permission requests store a callback, which gets one boolean either right away
 * or after the user answers. Page analytics events start in onResume and end in onPause, keyed by
 * page name plus class name.
 */
package com.calrelia.mall.ui.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.calrelia.mall.R;

/**
 * Base for app screens: subclasses supply the layout, page name, view setup and data loading;
 * clicks routed through onClick are throttled before reaching onNoDoubleClick, as in BaseFragment.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    // 两次点击时间间隔，单位毫秒
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This request code tells onRequestPermissionsResult which answers belong to this class.
     */
    private static final int PERMISSION_REQUEST = 4001;
    /**
     * Starting at 0 means the first click always passes.
     */
    private long lastClickTime = 0;
    private PermissionResultIF permissionResultIF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that every findViewById call after it, including the ones in
        // subclasses, can find its views.
        setContentView(initLayout());
        setStatusBar();
        // Only layouts that contain titleBackIv get a back action. Other layouts skip this step.
        View back = findViewById(R.id.titleBackIv);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // initView runs before initData, so views and adapters exist by the time loading code
        // fills them.
        initView();
        initData();
    }

    public abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    public abstract String getPageName();

    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The layout must contain titleTv.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.titleTv)).setText(title);
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // Example: a click at 5000 ms passes against 0. A click at 5800 ms gives 800 and is
        // dropped. A click at 6100 ms gives 1100 and passes. A gap of exactly 1000 ms is also
        // dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public void onNoDoubleClick(View view) {

    }

    /**
     * 申请权限，用户答复后回调；已全部授予时直接回调
     */
    public void verifyStoragePermissions(String[] permissions, PermissionResultIF permissionResultIF) {
        // The callback is stored so that the answer can reach it. A later call replaces it.
        this.permissionResultIF = permissionResultIF;
        for (String permission : permissions) {
            // If any one permission is missing, the whole array is requested and the callback
            // waits for the user's answer.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        // This runs only when all permissions are already granted, so the callback gets true at
        // once and no dialog is shown.
        permissionResultIF.permissionResult(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST && permissionResultIF != null) {
            // An empty result, as when the request is cancelled, counts as denied. Otherwise every
            // result must be GRANTED.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissionResultIF.permissionResult(granted);
        }
    }

    @Override
    protected void onResume() {
        // The page key is the page name followed by the class name, so pages that share a name are
        // still told apart.
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(this.getPageName() + getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(this.getPageName() + getClass().getName());
    }

    public interface PermissionResultIF {
        void permissionResult(boolean quanxian);
    }
}
