/*
 * Base for the app's fragments: onCreateView inflates the subclass layout into the view field,
 * applies the status-bar style, then calls initView, so subclasses can look up their views there.
 * Clicks routed through onClick are debounced before they reach onNoDoubleClick. Resume and pause
 * report page start and end to MobclickAgent.
 */
package com.calrelia.mall.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.umeng.analytics.MobclickAgent;

abstract public class BaseFragment extends SimpleImmersionFragment implements View.OnClickListener {
    protected View view;
    // 两次点击时间间隔，单位毫秒
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public boolean isRefreshed=false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root gets no layout params from container; view
        // must be assigned before initView, which reads it.
        view = inflater.inflate(getLayoutId(), null);
        setStatusBar();
        initView();
        return view;
    }

    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // The first click always passes because lastClickTime starts at 0; a dropped click does
        // not reset the timer, e.g. clicks at 5000, 5800, 6100 deliver 5000 and 6100.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    @Override
    public void initImmersionBar() {
    }

    protected abstract int getLayoutId();

    public abstract String getPageName();

    public abstract void initView();

    public void onNoDoubleClick(View view) {

    }
    public void refresh(){

    }

    @Override
    public void onResume() {
        // The key joins getPageName with the class name, so start and end match and fragments
        // sharing a page name stay distinct.
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(this.getPageName()+getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(this.getPageName()+getClass().getName());
    }
}
