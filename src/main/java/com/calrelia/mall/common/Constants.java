/*
 * Holds app-wide settings and mutable runtime state as public static fields that any class can
 * read or overwrite, with no synchronisation. SplashActivity fills several of them at start-up,
 * such as the user agent, the channel and the OAID.
 */
package com.calrelia.mall.common;

import androidx.fragment.app.FragmentActivity;

import com.calrelia.mall.bean.SelfMessageBean;

import java.util.ArrayList;

public class Constants {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String UmAppKey = "YOUR_UMENG_APP_KEY";

    //SUCCESS_CODE和url路径
    public static final int SUCCESS_CODE = 200;
    public static String mfchurl = "";


    public static SelfMessageBean selfMessageBean;
    public static ArrayList<FragmentActivity> activitys = new ArrayList<FragmentActivity>();

    public static String user_id;
    public static String Umkey = "YOUR_UMENG_SECRET";
    public static String oauthToken;
    public static String oauthTokenSecret;
    /**
     * This is the default channel; SplashActivity replaces it with a non-empty CHANNEL value from
     * the manifest meta-data.
     */
    public static String CHANNEL = "1";
    public static String imei;
    public static String mac;
    public static String androidId;
    public static String uuid;
    public static String versionAndroid;
    public static int sequence = 1;

    public static String AppType = "1";

    public static boolean noshowFxTip = true;//是否显示返现拿货的tip
    public static boolean isShowH5 = false;//是否展示h5页面
    public static String USER_AGENT = "";

    public static boolean isShowAct = true;
    public static boolean isShowYhq = true;
    public static boolean isUpdate = true;
    /**
     * Null until SplashActivity loads it from SpUtils, and it may stay empty until an asynchronous
     * OAID callback fills it.
     */
    public static String oaid;

}
