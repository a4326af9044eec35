package com.alderia.cn.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Base of the screens that show a web page in {@link #webView}.
 */
public abstract class BaseWebActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after initView and loadData, and also when initData finished the screen.
        initListeners();
    }

    @Override
    protected void loadData() {
    }

    protected void initListeners() {
    }
}
