package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import com.alderia.cn.widget.MyWebViewClient;

import cn.yby.xdz.R;

/**
 * A banner's web page: "url" is loaded, "name" is the title.
 */
public class BannerInfoActivity extends BaseWebActivity {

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
        tv_title_bar.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.ll_back_title).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
