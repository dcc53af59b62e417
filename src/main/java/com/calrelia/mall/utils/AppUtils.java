/*
 * Static helpers. Logs appear only when HttpUrl.Log_Flag is set. Toasts use the application
 * instance, so they can be shown without an Activity. A dp-to-pixel conversion and a version-name
 * lookup complete the set.
 */
package com.calrelia.mall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.calrelia.mall.common.BaseApplication;
import com.calrelia.mall.utils.http.HttpUrl;

public class AppUtils {

    public static void showLog(String msg) {
        if (HttpUrl.Log_Flag) {
            Log.i("mall", msg);
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel; 8dp at density 2.75 gives 22 + 0.5, which truncates to 22.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Throws NameNotFoundException if the package manager cannot find the running package.
     */
    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
