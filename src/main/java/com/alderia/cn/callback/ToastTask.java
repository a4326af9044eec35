/*
 * Runnable that stores a context and a message at construction and shows that message as a toast
 * each time run is called.
 */
package com.alderia.cn.callback;

import android.content.Context;

import com.alderia.cn.util.ToastUtils;

public class ToastTask implements Runnable {
    private String message;
    private Context context;

    public ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast(context, message);
    }
}
