/*
 * Shows a short toast, doing nothing when the context is null and logging instead of throwing if
 * the toast cannot be created or shown.
 */
package com.alderia.cn.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 显示吐司
     *
     * @param message 内容
     */
    public static void showToast(Context context, String message) {
        if (context != null) {
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                LogUtil.logDebug(e.toString());
            }
        }
    }
}
