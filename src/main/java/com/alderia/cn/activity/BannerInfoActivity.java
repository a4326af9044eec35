/*
 * Fills the webView inherited from BaseWebActivity. The client and the JavaScript setting are
 * applied in initView before loadUrl, so the first page already uses them. initData and the
 * inherited loadData do nothing.
 */
package com.alderia.cn.activity;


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
        initTitleBar(getIntent().getStringExtra("name"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
