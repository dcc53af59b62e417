/*
 * Registers itself as a process-wide singleton, then copies the saved user id and token pair from
 * SpUtils into Constants at startup.
 */
package com.calrelia.mall.common;

import android.app.Application;

import com.calrelia.mall.utils.SpUtils;

public class BaseApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null before the application is created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 读取上次保存的登录信息
        Constants.user_id = SpUtils.getInstance().getString("user_id", "");
        Constants.oauthToken = SpUtils.getInstance().getString("oauthToken", "");
        Constants.oauthTokenSecret = SpUtils.getInstance().getString("oauthTokenSecret", "");
    }
}
