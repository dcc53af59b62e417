// Stand-in for Umeng one-tap login (com.umeng.umverify): shows the registered custom page and runs its delegate; no carrier number here, so it delivers no token.
package com.umeng.umverify;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {

    private UMAuthRegisterXmlConfig xmlConfig;

    public static UMVerifyHelper getInstance(Context context) {
        return new UMVerifyHelper();
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
        // 没有注册自定义View的入口，无可移除
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        // 号码授权页本身不显示（没有运营商号码），其样式无处可用
    }

    /**
     * 把注册的自定义页面设为 context（Activity）的内容并回调其 delegate；不会返回 token。
     */
    public void getLoginToken(Context context, int timeout) {
        if (xmlConfig != null) {
            ((Activity) context).setContentView(xmlConfig.createView(context));
        }
    }
}
