/*
 * Shows a non-cancelable popup for a task built from a HistoryTask.WechatBean. It picks a currency
 * label and number format, shows the task's price, and reveals the price row only when the status
 * text contains 完成. The details link opens TaskDetailsActivity with the bean as the extra "key";
 * close and back only dismiss.
 */
package com.alderia.cn.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.activity.TaskDetailsActivity;
import com.alderia.cn.model.HistoryTask;

import java.text.DecimalFormat;

/**
 * @desc 任务完成时提示
 */
public class CompleteDialog extends Dialog {
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_price)
    TextView tv_price;//价格
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;//价格类型
    private Context context;
    private HistoryTask.WechatBean wechatBean;
    private double singlePrice;

    public CompleteDialog(@NonNull Context context, HistoryTask.WechatBean wechatBean) {
        super(context, R.style.dialog);
        this.context = context;
        this.wechatBean = wechatBean;
        setContentView(R.layout.dialog_complete);
        ButterKnife.bind(this);
        setCancelable(false);

        // 人民币 is shown as 元 with two decimals and 荣誉值 as 积分 with none; any other currency keeps
        // its own label and is formatted as a whole number. Example: 2.5 becomes "2.50" under
        // #0.00 but "2" under #0, since DecimalFormat rounds half-even by default.
        DecimalFormat df;
        String currency = wechatBean.getCurrency();
        if ("人民币".equals(currency)) {
            currency = "元";
            df = new DecimalFormat("#0.00");
        } else if ("荣誉值".equals(currency)) {
            df = new DecimalFormat("#0");
            currency = "积分";
        } else {
            df = new DecimalFormat("#0");
        }
        tv_price_type.setText(currency);

        // singlePrice stays 0 when price is null or empty.
        String price = wechatBean.getPrice();
        if (!TextUtils.isEmpty(price))
            singlePrice = Double.parseDouble(price);
        // A nonzero wechat id shows the total price instead of the single price, and total_price
        // must then be a numeric string or parseDouble throws.
        if (wechatBean.getWechat_id() != 0)
            tv_price.setText(df.format(Double.parseDouble(wechatBean.getTotal_price())));
        else
            tv_price.setText(df.format(singlePrice));

        String status = wechatBean.getStatus();
        if (status.contains("完成")) {
            ll_price.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_details)
    public void click() {
        dismiss();
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("key", wechatBean);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }


    /**
     * Back dismisses directly and consumes the key, so the dialog closes even though it was made
     * non-cancelable.
     */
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
