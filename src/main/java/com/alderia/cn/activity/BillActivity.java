/*
 * A menu screen with no data of its own: each of four rows opens its own bill list activity.
 */
package com.alderia.cn.activity;

import android.content.Intent;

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
        // The listeners are bound in initView, which BaseActivity runs after setContentView, so
        // findViewById finds the inflated rows.
        initTitleBar("账单");
        findViewById(R.id.ll_wage).setOnClickListener(v -> startActivity(new Intent(context, WageActivity.class)));
        findViewById(R.id.ll_honor).setOnClickListener(v -> startActivity(new Intent(context, HonorActivity.class)));
        findViewById(R.id.ll_conversion).setOnClickListener(v -> startActivity(new Intent(context, ConversionBillActivity.class)));
        findViewById(R.id.ll_withdrawal).setOnClickListener(v -> startActivity(new Intent(context, WithDrawalBillActivity.class)));
    }

    @Override
    protected void loadData() {
    }
}
