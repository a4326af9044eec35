package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
        TextView tv_title_bar = findViewById(R.id.tv_title_bar);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("管理");
        findViewById(R.id.ll_back_title).setOnClickListener(v -> finish());
        findViewById(R.id.ll_report).setOnClickListener(v -> startActivity(new Intent(context, ReportActivity.class)));
        findViewById(R.id.ll_promotion).setOnClickListener(v -> startActivity(new Intent(context, PromotionListActivity.class)));
    }

    @Override
    protected void loadData() {
    }
}
