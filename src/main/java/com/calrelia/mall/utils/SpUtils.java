/*
 * Reads and writes string and boolean values in the app's private preferences file named mall
 * through one shared instance, looking the preferences up again from the application on each call.
 */
package com.calrelia.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrelia.mall.common.BaseApplication;

/**
 * 本地存储
 */
public class SpUtils {

    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("mall", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * apply() makes the value visible to later reads at once but writes it to disk in the
     * background.
     */
    public void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
