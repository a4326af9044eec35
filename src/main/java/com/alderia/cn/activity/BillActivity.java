package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

/**
 * The bills: wages, honour, gold conversions and withdrawals.
 */
public class BillActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView tv_title_bar = findViewById(R.id.tv_title_bar);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("账单");
        findViewById(R.id.ll_back_title).setOnClickListener(v -> finish());
        findViewById(R.id.ll_wage).setOnClickListener(v -> startActivity(new Intent(context, WageActivity.class)));
        findViewById(R.id.ll_honor).setOnClickListener(v -> startActivity(new Intent(context, HonorActivity.class)));
        findViewById(R.id.ll_conversion).setOnClickListener(v -> startActivity(new Intent(context, ConversionBillActivity.class)));
        findViewById(R.id.ll_withdrawal).setOnClickListener(v -> startActivity(new Intent(context, WithDrawalBillActivity.class)));
    }

    @Override
    protected void loadData() {
    }
}
