/*
 * Counts down on a button with a CountDownTimer: each tick makes it unclickable, gray and labelled
 * with the seconds left, and finishing restores the theme background and makes it clickable and
 * enabled again.
 */
package com.alderia.cn.util;

import android.os.CountDownTimer;
import android.widget.Button;

import cn.yby.xdz.R;

public class CountDownButtonTimer extends CountDownTimer {
    private Button btn;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
    }


    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setEnabled(true);
        btn.setBackgroundResource(R.drawable.shape_theme);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setBackgroundResource(R.drawable.shape_gray);
        // Integer division truncates, so 59,800 ms left shows as 59s.
        btn.setText("重新获取" + "(" + millisUntilFinished / 1000 + "s)");

    }
}
