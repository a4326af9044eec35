/*
 * Shows a single app-wide loading dialog. getInstance returns one lazily created instance, and
 * startProgressDialog dismisses any dialog already showing, then builds a rounded dark panel with
 * a spinner and a message. stopProgressDialog dismisses the dialog and forgets it. Calls belong on
 * the UI thread, since they create and show views.
 */
package com.alderia.cn.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.yby.xdz.R;

/**
 * @desc 全局加载对话框，同一时间只显示一个
 */
public class ProgressDialog {
    private static ProgressDialog instance;
    /**
     * The only reference to the current dialog; it keeps the context it was built with reachable
     * until stopProgressDialog clears it.
     */
    private Dialog dialog;

    private ProgressDialog() {
    }

    public static synchronized ProgressDialog getInstance() {
        if (instance == null)
            instance = new ProgressDialog();
        return instance;
    }

    public void startProgressDialog(Context context) {
        startProgressDialog(context, "加载中...");
    }

    public void startProgressDialog(Context context, String msg) {
        // Dismissing first keeps at most one dialog on screen, even if start is called twice
        // without stop.
        stopProgressDialog();
        // A finishing activity gets no dialog, so nothing is shown for a screen that is going
        // away.
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        // 16 dp in pixels, e.g. 32 px at density 2. It is used for the padding, and half of it for
        // the corner radius and the gap above the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tv_msg = new TextView(context);
        tv_msg.setTextColor(Color.WHITE);
        tv_msg.setPadding(0, pad / 2, 0, 0);
        tv_msg.setText(msg);
        layout.addView(tv_msg);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        // Touches outside do not close it. The back key can still cancel it, and in that case the
        // field is cleared only on the next start or stop.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
