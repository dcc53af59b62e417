package com.calrelia.mall.utils.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Base of the one-tap login page configurations: holds the activity and the helper the page is
 * registered with.
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    protected UMVerifyHelper mAuthHelper;

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();
}
