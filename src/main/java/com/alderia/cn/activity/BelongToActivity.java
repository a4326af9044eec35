/*
 * Shows the user's stored company, branch and department, and offers a button that opens
 * ApplyActivity to ask for a change.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alderia.cn.util.UserStore;

import cn.yby.xdz.R;

/**
 * My affiliation (company, branch, department); a change is asked for in ApplyActivity.
 */
public class BelongToActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belong_to;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTitleBar("我的归属");
        findViewById(R.id.btn_apply).setOnClickListener(v -> startActivity(new Intent(context, ApplyActivity.class)));
    }

    @Override
    protected void loadData() {
    }

    /**
     * The three texts are read from UserStore on every resume rather than once in initView, so
     * values changed while ApplyActivity was on top appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.tv_company)).setText(UserStore.getCFName());
        ((TextView) findViewById(R.id.tv_branch)).setText(UserStore.getCSName());
        ((TextView) findViewById(R.id.tv_department)).setText(UserStore.getCompanyName());
    }
}
