/*
 * Shows one of three FAQ web pages in the WebView inherited from BaseWebActivity. initData reads
 * the int extra "flag" (default 0) into pageType. initView enables JavaScript, installs
 * MyWebViewClient and loads the page that pageType selects. TCAgent page events bracket each visit
 * in onResume and onPause.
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

public class AFQActivity extends BaseWebActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    private int pageType;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "常见问题及解答");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "常见问题及解答");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        pageType = getIntent().getIntExtra("flag", 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("常见问题及解答");
        // 支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loadUrl, so MyWebViewClient also handles this first load.
        webView.setWebViewClient(new MyWebViewClient());
        // pageType comes from initData; the values 0, 1 and 2 each pick a page, and any other
        // value loads nothing.
        switch (pageType) {
            case 0:
                webView.loadUrl("https://www.app.example/faq");
                break;
            case 1:
                webView.loadUrl("https://www.app.example/share_faq");
                break;
            case 2:
                webView.loadUrl("https://www.app.example/partner_faq");
                break;
        }

    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.ll_back_title)
    public void back() {
        finish();
    }

}
