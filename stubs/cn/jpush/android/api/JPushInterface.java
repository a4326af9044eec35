// Stand-in for the JPush client: the push service is not rebuilt; init and settings are kept.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static boolean initialized;
    static boolean debugMode;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
