/*
 * Shows an inflated layout in a Dialog pinned to the bottom of the screen, full width and as tall
 * as its content. The constructor builds the dialog and its content once. setAnimation must be
 * called before showBottomView to take effect, and the same instance can be shown and dismissed
 * repeatedly.
 */
package com.alderia.cn.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @desc 底部弹出的全宽对话框
 */
public class BottomView {
    private Dialog dialog;
    private View view;
    /**
     * Window animation style resource; 0 means none was set, and the theme's default animation is
     * kept.
     */
    private int animation;

    public BottomView(Context context, int theme, int layout) {
        dialog = new Dialog(context, theme);
        // Inflated with no parent, so the root's layout_width and layout_height from the layout
        // file are not applied; showBottomView sets the size on the window instead.
        view = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(view);
    }

    public View getView() {
        return view;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    /**
     * @param canceledOnTouchOutside 点击外部是否关闭
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (animation != 0)
            window.setWindowAnimations(animation);
        dialog.show();
        // The window's attributes are rewritten after show() so the dialog spans the full width
        // and wraps its content's height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void dismissBottomView() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
