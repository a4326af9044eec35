/*
 * A non-cancelable red-packet dialog that shows an amount and a type label. Tapping the open image
 * notifies openListener and starts a looping Y-axis spin on it while blocking further taps. The
 * caller then calls showPrice to stop the spin and reveal the amount and rank, or pauseAnim to
 * stop it and let the image be tapped again. The dismiss listener set in the constructor also
 * stops the spin.
 */
package com.alderia.cn.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.daimajia.androidanimations.library.YoYo;
import com.alderia.cn.util.RotateYAnimator;

import java.text.DecimalFormat;

public class LHBDialog extends Dialog {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.tv_rank)
    TextView tv_rank;

    private YoYo.YoYoString yoYoString;

    /***开启红包监听*/
    public interface openListener {

        /***开启红包监听*/
        void onOpenRed();

        void onOpenRank();
    }

    private openListener openListener;


    public void setOpenListener(openListener openListener) {
        this.openListener = openListener;
    }

    /**
     * price must be a numeric string, or parseDouble throws. The amount is formatted as a whole
     * number, and any type other than 金币 is shown as 积分; for example, ("3.7", "现金") shows 4 积分.
     */
    public LHBDialog(@NonNull Context context, String price,String price_type) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_lhb);
        ButterKnife.bind(this);
        setCancelable(false);
        double singlePrice = Double.parseDouble(price);
        DecimalFormat df = new DecimalFormat("#0");
        if (!"金币".equals(price_type)) {
            price_type = "积分";
        }
        tv_price.setText(df.format(singlePrice));
        tv_price_type.setText(price_type);

        setOnDismissListener((DialogInterface di) -> stopAnim());
    }


    /***开启红包*/
    @OnClick(R.id.iv_open)
    public void openRed() {
        if (openListener!=null)
            openListener.onOpenRed();
        startAnim();

    }
    /***取消*/
    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    /***排行数量*/
    @OnClick(R.id.tv_rank)
    public void openRank() {
        if (openListener!=null)
            openListener.onOpenRank();
    }

    /***背景金币显示*/
    public void showPrice() {
        stopAnim();
        rl.setBackgroundResource(R.mipmap.hb_shinne_ch);
        ll_price.setVisibility(View.VISIBLE);
        tv_rank.setVisibility(View.VISIBLE);
        iv_open.setVisibility(View.GONE);
    }

    /***开始动画*/
    public void startAnim() {
        // Disabling the click first stops a second tap from starting another looping animation on
        // the same view.
        iv_open.setClickable(false);
        // repeat(YoYo.INFINITE) loops until it is stopped, e.g. 300 ms per turn, without end.
        yoYoString = YoYo.with(new RotateYAnimator()).duration(300).repeat(YoYo.INFINITE).playOn(iv_open);
    }

    public void stopAnim() {
        // The null check covers a dismiss before any spin has started; stop(false) halts the spin
        // without resetting the view, unlike the plain stop() in pauseAnim.
        if (null != yoYoString)
            yoYoString.stop(false);
    }

    public void pauseAnim() {
        // Re-enables the image so the user can tap it to start the spin again.
        iv_open.setClickable(true);
        if (null != yoYoString)
            yoYoString.stop();
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
