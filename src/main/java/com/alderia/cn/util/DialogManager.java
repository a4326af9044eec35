/*
 * Keeps at most one alert dialog open through a single shared instance. showDialog dismisses the
 * last dialog it created before building and showing a new one, and dismissDialog closes that
 * dialog and forgets it. The context passed in must be an Activity, because it is cast to check
 * whether the activity is finishing.
 */
package com.alderia.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogManager {

    private static volatile DialogManager instance;
    private DialogManager() {
    }
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The dialog last created by showDialog, or null after dismissDialog; all callers of the
     * singleton share it.
     */
    private AlertDialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
            }
            // Cleared even when the dialog was already hidden, so the next showDialog starts
            // fresh.
            dialog = null;
        }
    }

    /*展示对话框*/
    public void showDialog(final Context context, String content, boolean hasNegativeButton, boolean canceledOnTouchOutside, DialogInterface.OnClickListener positiveCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(content);
        // The flag goes to setCancelable; false blocks cancelling by the back key as well as by
        // touches outside the dialog.
        builder.setCancelable(canceledOnTouchOutside);
        builder.setPositiveButton("", positiveCallback);
        if (hasNegativeButton) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            /*无动作*/
                        }
                    }
            );
        }
        if (dialog != null) {
            dismissDialog();
        }
        dialog = builder.create();
        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped, though the created dialog is still stored; the catch logs anything show still
        // throws.
        if (!((Activity) context).isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtil.logDebug(e.toString());
            }
        }
    }
}
