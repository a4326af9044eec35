/*
 * Shows a fixed help web page in the inherited webView under a visible title. The back button
 * first walks back through the page history and closes the screen only when there is nothing left
 * to go back to. No list data is loaded, so initData and loadData are empty.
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

public class HowActivity extends BaseWebActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;


    @OnClick(R.id.ll_back_title)
    public void back(){
        // For example, after following two links, two taps go back and a third finishes the
        // activity.
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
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
        tv_title_bar.setText("如何复制");
        // JavaScript and the custom client are both set before loadUrl so they apply from the
        // first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://www.service.example/copy/index");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"如何复制");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"如何复制");
    }
}
