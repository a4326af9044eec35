/*
 * Opens every clicked link inside the same WebView.
 */
package com.alderia.cn.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 链接在当前 WebView 内打开
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any scheme is loaded here, not only http, and returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
