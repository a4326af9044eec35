package com.alderia.cn.util;

import android.content.Context;

public class ToastUtils {
    /**
     * 显示吐司
     *
     * @param message 内容
     */
    public static void showToast(Context context, String message) {
        // A null context is silently ignored. Errors from the toast library are logged, not
        // thrown.
        if (context != null) {
            try {
                com.mic.etoast2.b.a(context, message, 0).a();
            } catch (Exception e) {
                LogUtil.logDebug(e.toString());
            }
        }
    }
}
