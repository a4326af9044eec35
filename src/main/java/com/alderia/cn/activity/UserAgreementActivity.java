/*
 * Shows the service agreement and privacy policy page in the webView inherited from
 * BaseWebActivity. The screen has a title bar and a back button that closes it. All setup happens
 * in initView; initData and loadData are empty.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.widget.MyWebViewClient;
import com.tendcloud.tenddata.TCAgent;

/**
 * 服务协议
 */
public class UserAgreementActivity extends BaseWebActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;


    @Override
    protected void onResume() {
        super.onResume();
        // This label must match the one passed to onPageEnd in onPause, or the page timing will
        // not pair up.
        TCAgent.onPageStart(this, "用户协议");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "用户协议");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("服务许可协议和隐私政策");
        // JavaScript is enabled before loadUrl so that the loaded page can run its scripts. The
        // matching lint warning is suppressed on this method.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.app.example/service");
        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back_title)
    public void back() {
        finish();
    }
}
