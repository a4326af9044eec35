/*
 * Opens the partner page in the layout's web view with JavaScript enabled, and sends the stored
 * user token as an Authorization header on the first load.
 */
package com.alderia.cn.activity;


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
        initTitleBar("合伙人");
        // Scripts are enabled before loadUrl so the first page already runs them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://www.partner-app.example/partner", Collections.singletonMap("Authorization", UserStore.getToken()));
    }
}
