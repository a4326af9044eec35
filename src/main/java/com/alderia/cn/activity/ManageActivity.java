/*
 * A menu screen whose two rows open ReportActivity and PromotionListActivity; it loads nothing
 * itself.
 */
package com.alderia.cn.activity;

import android.content.Intent;

import cn.yby.xdz.R;

/**
 * The manager's menu: reports and promotion requests.
 */
public class ManageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTitleBar("管理");
        // Bound in initView, after the layout is set by BaseActivity.
        findViewById(R.id.ll_report).setOnClickListener(v -> startActivity(new Intent(context, ReportActivity.class)));
        findViewById(R.id.ll_promotion).setOnClickListener(v -> startActivity(new Intent(context, PromotionListActivity.class)));
    }

    @Override
    protected void loadData() {
    }
}
