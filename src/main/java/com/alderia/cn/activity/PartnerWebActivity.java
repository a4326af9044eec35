package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyWebViewClient;

import java.util.Collections;

import cn.yby.xdz.R;

/**
 * The partner web page: sign-up as a partner, then the partner's income.
 */
public class PartnerWebActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView tv_title_bar = findViewById(R.id.tv_title_bar);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("合伙人");
        findViewById(R.id.ll_back_title).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://www.partner-app.example/partner", Collections.singletonMap("Authorization", UserStore.getToken()));
    }
}
