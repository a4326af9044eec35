/*
 * Reads a HistoryTask.WechatBean from the intent and copies its fields into text views. With no
 * such extra, only the title bar is set up.
 */
package com.alderia.cn.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alderia.cn.model.HistoryTask;

import cn.yby.xdz.R;

/**
 * The post shared for one history task ("key" = HistoryTask.WechatBean).
 */
public class HistoryTaskInfoActivity extends BaseActivity {

    private HistoryTask.WechatBean wechat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_task_info;
    }

    @Override
    protected void initData() {
        wechat = (HistoryTask.WechatBean) getIntent().getSerializableExtra("key");
    }

    @Override
    protected void initView() {
        initTitleBar("任务详情");
        if (wechat == null) {
            return;
        }
        String name = wechat.getName();
        ((TextView) findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? wechat.getAd_name() : name);
        ((TextView) findViewById(R.id.tv_type)).setText(wechat.getTypes());
        ((TextView) findViewById(R.id.tv_price)).setText(wechat.getPrice() + wechat.getCurrency());
        ((TextView) findViewById(R.id.tv_time)).setText(wechat.getCreated_at());
        ((TextView) findViewById(R.id.tv_status)).setText(wechat.getStatus());
    }

    @Override
    protected void loadData() {
    }
}
