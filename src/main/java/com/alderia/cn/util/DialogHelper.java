/*
 * Builds and shows an alert dialog with a title, a message, a positive button bound to the
 * caller's listener, and a negative button whose empty listener only lets the dialog close;
 * showMessageDialog is the same call with the title preset.
 */
package com.alderia.cn.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    public void showMessageDialog(Context context, String message,
                                  DialogInterface.OnClickListener onClickListener) {
        showDialog(context, "", message, onClickListener);
    }

    public void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("", onClickListener);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Each call makes a new dialog and keeps no reference to it, so this class cannot dismiss
        // it later.
        builder.show();
    }
}
