/*
 * Loads three bundled fonts from the assets folder on first request and caches each in a static
 * field, so later calls return the same Typeface instance.
 */
package com.calrelia.mall.utils;

import android.graphics.Typeface;

import com.calrelia.mall.common.BaseApplication;

/**
 * assets/fonts 下的字体，各加载一次
 */
public class TypeFaceUtil {

    /**
     * Null until the matching getter first runs, then held for the life of the process.
     */
    private static Typeface dinAlternateBold;
    private static Typeface youSheBiaoTiHei;
    private static Typeface rubikMedium;

    public static Typeface getTypeFaceDINAlternateBold() {
        if (dinAlternateBold == null) {
            // The path is relative to assets, so the file must sit at
            // assets/fonts/DINAlternateBold.ttf.
            dinAlternateBold = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/DINAlternateBold.ttf");
        }
        return dinAlternateBold;
    }

    public static Typeface getTypeFaceYouSheBiaoTiHei() {
        if (youSheBiaoTiHei == null) {
            youSheBiaoTiHei = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/YouSheBiaoTiHei.ttf");
        }
        return youSheBiaoTiHei;
    }

    public static Typeface getTypeFaceRubikMedium() {
        if (rubikMedium == null) {
            rubikMedium = Typeface.createFromAsset(BaseApplication.getInstance().getAssets(), "fonts/RubikMedium.ttf");
        }
        return rubikMedium;
    }
}
