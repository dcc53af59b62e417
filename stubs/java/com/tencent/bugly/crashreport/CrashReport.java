// Stand-in for Bugly (com.tencent.bugly): crash reporting start-up; nothing is reported here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
