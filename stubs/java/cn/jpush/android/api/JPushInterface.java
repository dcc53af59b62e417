// Stand-in for JPush (cn.jpush): no push service here; keeps the alias last set or deleted.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    // 当前别名，deleteAlias 后为 null
    static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
