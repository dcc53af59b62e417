// Stand-in for Umeng one-tap login's page style: the number page is never shown here, so the settings are accepted and dropped.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

public class UMAuthUIConfig {

    /**
     * Each setter ignores its argument and create() returns an empty config, whereas in the Umeng
     * SDK these values style the number authorization page.
     */
    public static class Builder {
        public Builder setPrivacyBefore(String s) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoImgDrawable(Drawable d) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setSwitchAccHidden(boolean b) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setCheckboxHidden(boolean b) { return this; }
        public Builder setUncheckedImgDrawable(Drawable d) { return this; }
        public Builder setCheckedImgDrawable(Drawable d) { return this; }
        public Builder setLightColor(boolean b) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setStatusBarUIFlag(int flag) { return this; }
        public Builder setWebNavTextSizeDp(int size) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setVendorPrivacyPrefix(String s) { return this; }
        public Builder setVendorPrivacySuffix(String s) { return this; }
        public Builder setWebNavTextColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setWebNavReturnImgDrawable(Drawable d) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnToastHidden(boolean b) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
